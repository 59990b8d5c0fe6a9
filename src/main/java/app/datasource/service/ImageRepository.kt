/*
 * Handles image requests to HotDealsApi: presigned upload URLs, saving deal images, profile images
 * and the avatar list. Most calls are wrapped in toFlow, while fetchPresignedUrl and
 * saveDealImages suspend and unwrap ResponseState themselves, so failed or loading results become
 * null or are left out.
 */
package app.datasource.service

import app.network.adapter.HotDealsApi
import app.datasource.ImageDataSource
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.ImageUploadType
import com.torrorix.hotdeals.core.model.request.AwsS3PreSignedUrlRequestDto
import com.torrorix.hotdeals.core.model.request.ImageUploadRequestDto
import com.torrorix.hotdeals.core.model.request.SetProfileImageRequestDto
import com.torrorix.hotdeals.core.model.response.AwsS3PreSignedUrlResponseDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ImageRepository(private var service: HotDealsApi) : ImageDataSource {

    override fun getPresignedUrl(type: ImageUploadType, contentType: String, fileName: String?) =
        toFlow {
            service.createAwsS3PreSignedUrl(
                AwsS3PreSignedUrlRequestDto(
                    contentType = contentType,
                    filename = fileName,
                    type = type
                )
            )
        }

    /**
     * Unlike getPresignedUrl, this suspends and returns the DTO itself.
     */
    override suspend fun fetchPresignedUrl(
        type: ImageUploadType, contentType: String,
        fileName: String?,
    ): AwsS3PreSignedUrlResponseDto? {
        // Error and Loading both map to null, so callers cannot tell them apart from the return
        // value alone.
        return when (val state = service.createAwsS3PreSignedUrl(
            AwsS3PreSignedUrlRequestDto(
                contentType = contentType,
                filename = fileName,
                type = type
            )
        )) {
            is ResponseState.Error -> null
            is ResponseState.Loading -> null
            is ResponseState.Success -> state.data
        }
    }

    /**
     * Starts one async request per temporary URI in the caller's scope and waits for all of them;
     * only successful responses with a non-null imageUrl are kept.
     */
    override suspend fun saveDealImages(scope: CoroutineScope, list: List<String>): List<String> {
        val imageList = ArrayList<String>()
        list.map { tempUriString ->
            scope.async {
                when (val state = service.saveDealImage(ImageUploadRequestDto(tempUriString))) {
                    is ResponseState.Error -> {}
                    is ResponseState.Success -> {
                        // The lock is needed because the async blocks may add to the shared list
                        // at the same time; entries land in completion order, which may differ
                        // from the input order.
                        state.data.imageUrl?.let { synchronized(imageList) { imageList.add(it) } }
                    }
                    is ResponseState.Loading -> {}
                }
            }
        }.awaitAll()
        return imageList
    }

    override fun setProfileImage(imageUrl: String) =
        toFlow { service.setProfileImage(SetProfileImageRequestDto(imageUrl = imageUrl)) }

    override fun getAvatarList() = toFlow { service.getAvatarList() }
}
