/*
 * Backs the add-deal screen: on creation it loads categories and tags into a shared UiState, and
 * saveDeal validates the form, uploads the chosen images, builds a DealDto and sends it to the
 * deal repository. All results reach the screen only through _uiState, which each step replaces
 * with a copy. Validation runs synchronously and stops at the first failure. Image upload and
 * saving then run in that order inside one viewModelScope coroutine, because the DTO needs the
 * uploaded image list.
 */
package com.torrorix.hotdeals.ui.addDeal.compose

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.bindingutils.getConfigBoolean
import app.bindingutils.getConfigInt as getConfigIntWithDefault
import app.bindingutils.getConfigString
import app.bindingutils.getFilePath
import app.bindingutils.toBase64Png
import app.remote.ImageRepository
import app.remote.TagRepository
import app.repository.CategoryRepository
import app.repository.DataSourceAccess
import app.logging.Logger
import ui.adddeal.compose.UiState
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.ImageUploadType
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.request.CategoryRequestDto
import com.torrorix.hotdeals.core.model.response.CategoryListResponseDto
import com.torrorix.hotdeals.core.model.response.TagListResponseDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar

class AddDealViewModel(
    var categoryRepository: CategoryRepository,
    var tagRepository: TagRepository,
    var dealRepository: DataSourceAccess,
    val imageRepository: ImageRepository
) : DisposableViewModel() {

    /**
     * Every write copies the current value, so fields set by other calls survive; for example,
     * tagList set by fetchTags is kept when fetchCategories stores categoryList.
     */
    private val _uiState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Limits attempts per load. The first call passes 1, so a load that keeps failing is tried
     * with counts 1, 2 and 3, and the Error at count 3 starts no further retry.
     */
    val maxRetries = 3

    /**
     * Both loads start at construction and run concurrently; their order does not matter because
     * each writes a different field.
     */
    init {
        fetchCategories()
        fetchTags()
    }

    private fun fetchCategories(retryCount: Int = 1) {
        viewModelScope.launch {
            // Each Error emission starts a fresh collection in a new coroutine with the count
            // raised by one, while this collection keeps running until its flow ends.
            categoryRepository.observeCategories(CategoryRequestDto()).collect {
                when (it) {
                    is ResponseState.Error -> {
                        if (retryCount < maxRetries) {
                            fetchCategories(retryCount + 1)
                        }
                    }

                    is ResponseState.Loading -> {

                    }

                    is ResponseState.Success -> {
                        _uiState.value = _uiState.value.copy(
                            categoryList = (it.data as CategoryListResponseDto).categoryDtoList,
                        )
                    }
                }
            }
        }
    }

    fun fetchTags(retryCount: Int = 1) {
        viewModelScope.launch {
            tagRepository.observeTags().collect {
                when (it) {
                    is ResponseState.Error -> {
                        if (retryCount < maxRetries) {
                            fetchTags(retryCount + 1)
                        }
                    }

                    is ResponseState.Loading -> {

                    }

                    is ResponseState.Success -> {
                        _uiState.value = _uiState.value.copy(
                            tagList = (it.data as TagListResponseDto).tagDtoList,
                        )
                    }
                }
            }
        }
    }

    /**
     * Resets only the four field-level validation messages; saveDeal calls it first so a message
     * from an earlier attempt does not remain once the user corrects that field.
     */
    fun clearErrors() {
        _uiState.value = _uiState.value.copy(
            errorTitle = null,
            errorDescription = null,
            errorCategory = null,
            errorTag = null
        )
    }

    fun saveDeal(
        link: String,
        title: String,
        description: String,
        price: String,
        marketPrice: String,
        freeCargo: Boolean,
        cargoFee: String,
        discountCode: String,
        category: CategoryDto?,
        tagList: List<TagDto>,
        imageUriList: List<Uri>,
        startDate: Calendar?,
        expireDate: Calendar?,
        contentResolver: ContentResolver
    ) {
        clearErrors()

        val configManager = PageManager.ADDDEALPAGEMANAGER

        // Checks run in a fixed order, and each failure sets one message and returns, so at most
        // one field error shows at a time. Example: a 5-character title with a configured minimum
        // of 10 sets errorTitle, and the description is never checked.
        val titleLength = getConfigIntWithDefault("add.deal.length.title", configManager)
        if (title.length < titleLength) {
            _uiState.value = _uiState.value.copy(
                errorTitle = getConfigString("add.deal.error.title.length", configManager)
            )
            return
        }

        val descriptionLength = getConfigIntWithDefault("add.deal.length.description", configManager)
        if (description.length < descriptionLength) {
            _uiState.value = _uiState.value.copy(
                errorDescription = getConfigString("add.deal.error.description.length", configManager)
            )
            return
        }

        if (category == null) {
            _uiState.value = _uiState.value.copy(
                errorCategory = getConfigString("add.deal.error.unselected.category", configManager)
            )
            return
        }

        if (tagList.isEmpty()) {
            _uiState.value = _uiState.value.copy(
                errorTag = getConfigString("add.deal.error.unselected.tag", configManager)
            )
            return
        }

        viewModelScope.launch {
            // Loading is set only after validation has passed, so a rejected form never shows the
            // progress state.
            _uiState.value = _uiState.value.copy(loading = true)

            // Images go to AWS as files when the config flag is set, otherwise as base64 strings
            val imageList = if (getConfigBoolean("adddeal.android.saveimages.onaws.from.client", PageManager.ADDDEALPAGEMANAGER)) {
                Logger.tree.tag("imageUpload").info("upload over aws started")
                // mapNotNull drops any URI whose file path cannot be resolved, and the size check
                // below detects that.
                val imageFiles = imageUriList.mapNotNull {
                    it.getFilePath(contentResolver)
                }
                val uploadedImageList = imageRepository.uploadAwsImages(scope = this, type = ImageUploadType.DEAL, files = imageFiles)
                Logger.tree.tag("imageUpload").info("upload over aws end")
                Logger.tree.tag("imageUpload").info(uploadedImageList.toString())
                uploadedImageList
            } else {
                Logger.tree.tag("imageUpload").info("convert base64 started")
                val imageList = imageUriList.mapNotNull {
                    it.toBase64Png(contentResolver)
                }
                Logger.tree.tag("imageUpload").info("convert base64 end")
                Logger.tree.tag("imageUpload").info("upload started")
                val imageUrlList = imageRepository.uploadBase64Images(scope = this, base64Images = imageList)
                Logger.tree.tag("imageUpload").info("upload end")
                imageUrlList
            }

            // Compares the upload results with the selected URIs. With 3 selected and one lost in
            // conversion, or with fewer entries returned by the upload, 2 != 3, so saving is
            // aborted with the fixed error message and loading is turned off.
            if (imageList.size != imageUriList.size) {
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    saveDealError = "Bir hata oluştu. Lütfen tekrar deneyiniz."
                )
                return@launch
            }

            Logger.tree.tag("imageUpload").info(imageList.toString())

            val dealDto = DealDto().apply {
                this.title = title
                this.description = description
                // Category is non-null here because of the earlier check, and the DTO holds it as
                // a one-element set.
                this.categoryList = mutableSetOf(category)
                // toMutableSet creates a new set, so later changes to the caller's list do not
                // affect the DTO.
                this.tagList = tagList.toMutableSet()
                this.imageList = imageList.toMutableList()
                this.link = link
                // Calendar.time gives a Date, and a null Calendar leaves the field null.
                this.startDate = startDate?.time
                this.expireDate = expireDate?.time

                // A blank price field leaves the DTO's own default. A non-blank value must parse
                // as a decimal such as 19.99, since toBigDecimal throws NumberFormatException
                // otherwise; the same rule applies to marketPrice and cargoFee.
                if(price.isNotBlank()) {
                    this.price = price.toBigDecimal()
                }

                if(marketPrice.isNotBlank()) {
                    this.marketPrice = marketPrice.toBigDecimal()
                }

                this.freeCargo = freeCargo

                if(cargoFee.isNotBlank()) {
                    this.cargoFee = cargoFee.toBigDecimal()
                }

                this.discountCode = discountCode
            }

            // The single result of this call decides the final state, and a Loading result leaves
            // loading set to true.
            val saveDealResponse = dealRepository.saveDeal(dealDto)
            when (saveDealResponse) {
                is ResponseState.Error -> {
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        saveDealError = "Bir hata oluştu. Lütfen tekrar deneyiniz."
                    )
                }

                is ResponseState.Loading -> {

                }

                is ResponseState.Success -> {
                    // Both Error and Success turn loading off, and only Success sets
                    // saveDealSuccess.
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        saveDealSuccess = true
                    )
                }
            }
        }
    }
}
