/*
 * Keeps deal lists, detail, comments, images, categories, tags, search results and status flags as
 * private LiveData, plus paging settings, with the data source passed in through the constructor.
 */
package com.torrorix.hotdeals.viewModel

import androidx.lifecycle.MutableLiveData
import com.torrorix.hotdeals.ui.DisposableViewModel
import app.repository.DataSourceAccess

/**
 * ViewModel holding deal data.
 * @property dealRepository repository for deal data
 */
class DealViewModel(private var dealRepository: DataSourceAccess) : DisposableViewModel() {

  private val deals = MutableLiveData<List<Any>>()
  private val dealDetail = MutableLiveData<Any>()
  private val dealComments = MutableLiveData<List<Any>>()
  private val dealError = MutableLiveData<String>()
  private val dealLoading = MutableLiveData<Boolean>()
  private val dealImages = MutableLiveData<List<Any>>()
  private val dealCategories = MutableLiveData<List<Any>>()
  private val dealTags = MutableLiveData<List<Any>>()
  private val dealSearch = MutableLiveData<List<Any>>()
  private var pageSize = 10
  private var hasMore = true
  /**
   * Pairs a list with a Boolean flag in one value, so observers receive both together.
   */
  private val dealRefresh = MutableLiveData<Pair<List<Any>, Boolean>>()
  private val dealSubmit = MutableLiveData<Any>()
  /**
   * Starts with an empty list, so its value is non-null before anything is posted, unlike the
   * other holders.
   */
  private val dealHistory = MutableLiveData<List<Any>>(arrayListOf())
  private val dealUpdate = MutableLiveData<List<Boolean>>()
  private val dealDelete = MutableLiveData<Any>()

  companion object {
    const val ITEM_LIMIT = 8
  }
}
