package app.datasource

import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.ImageUploadType
import com.torrorix.hotdeals.core.model.response.AvatarListResponseDto
import com.torrorix.hotdeals.core.model.response.AwsS3PreSignedUrlResponseDto
import com.torrorix.hotdeals.core.model.response.EmptyResponseDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Image calls: pre-signed upload URLs, base64 deal images, the profile image and the avatar list.
 */
interface ImageDataSource : BaseRepository {
    fun getPresignedUrl(
        imageUploadType: ImageUploadType,
        contentType: String,
        fileName: String? = null,
    ): Flow<ResponseState<AwsS3PreSignedUrlResponseDto>>

    suspend fun fetchPresignedUrl(
        type: ImageUploadType,
        contentType: String,
        fileName: String? = null,
    ): AwsS3PreSignedUrlResponseDto?

    /** Saves base64 images and returns their URLs. */
    suspend fun saveDealImages(scope: CoroutineScope, list: List<String>): List<String>

    /** Sets the profile image. */
    fun setProfileImage(imageUrl: String): Flow<ResponseState<EmptyResponseDto>>

    /** The avatar list. */
    fun getAvatarList(): Flow<ResponseState<AvatarListResponseDto>>
}
