package com.torrorix.hotdeals.viewModel

import com.torrorix.hotdeals.ui.DisposableViewModel
import app.remote.CommentRepository

/**
 * ViewModel for comments.
 * @property commentRepository repository for comment data
 */
class CommentViewModel(private var commentRepository: CommentRepository) : DisposableViewModel()
