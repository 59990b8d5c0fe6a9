/*
 * A ViewModel that only keeps the SavedStateHandle it is built with.
 */
package com.torrorix.hotdeals.ui.compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class HomeViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {



}
