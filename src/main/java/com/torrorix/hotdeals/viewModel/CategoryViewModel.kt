/*
 * Holds category lists, a single category detail, and result, update and insert values as private
 * LiveData, with a repository that is assigned after construction rather than passed in.
 */
package com.torrorix.hotdeals.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torrorix.hotdeals.ui.DisposableViewModel
import app.repository.CategoryRepository

/**
 * ViewModel holding category data.
 * @property categoryRepository repository for category data
 */
class CategoryViewModel : DisposableViewModel() {

  private val categories = MutableLiveData<List<Any>>()
  private val allCategories = MutableLiveData<List<Any>>()
  private val categoryDetail = MutableLiveData<Any>()
  private val categoryResult = MutableLiveData<List<Any>>()
  /**
   * Refers to the same object as categoryResult, but typed as LiveData so values can only be read
   * through it.
   */
  private val categoryResults: LiveData<List<Any>> = categoryResult
  private val categoryUpdate = MutableLiveData<Any>()
  private val categoryUpdates: LiveData<Any> = categoryUpdate
  private val categoryInsert = MutableLiveData<String>()
  private val categoryInserts: LiveData<String> = categoryInsert
  /**
   * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException.
   */
  lateinit var categoryRepository: CategoryRepository
}
