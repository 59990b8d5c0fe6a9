/*
 * Holds the search query and the chosen tag as nullable observable values that SearchActivity
 * posts into.
 */
package com.torrorix.hotdeals.ui.searchResult

import androidx.lifecycle.MutableLiveData
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.ui.DisposableViewModel

class SearchActViewModel : DisposableViewModel() {

    val queryLiveData = MutableLiveData<String?>()

    val tagLiveData = MutableLiveData<TagDto?>()
}
