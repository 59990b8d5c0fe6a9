/*
 * Reads the deal id argument from the saved navigation state on construction, throwing
 * IllegalStateException if it is missing, then calls loadDeal.
 */
package com.torrorix.hotdeals.ui.compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.nav.dealdetail.DealDetailRoutes

class DealDetailViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val dealId = checkNotNull(savedStateHandle.get<String>(DealDetailRoutes.dealIdArgName))

    init {
        loadDeal()
    }

    fun loadDeal() {

    }

}
