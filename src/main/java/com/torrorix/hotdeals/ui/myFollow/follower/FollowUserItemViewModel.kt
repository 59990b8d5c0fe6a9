/*
 * Declares a view model that receives the profile repository and user session but defines no
 * members.
 */
package com.torrorix.hotdeals.ui.myFollow.follower

import app.repository.UserProfileRepository
import app.user.UserSession
import com.torrorix.hotdeals.ui.DisposableViewModel

class FollowUserItemViewModel(
    private val userRepository: UserProfileRepository,
    private val userManager: UserSession,
) : DisposableViewModel()
