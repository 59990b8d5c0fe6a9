package app.remote

import android.graphics.Bitmap
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.ImageUploadType
import com.torrorix.hotdeals.core.model.response.AvatarListResponseDto
import com.torrorix.hotdeals.core.model.response.EmptyResponseDto
import com.torrorix.hotdeals.core.model.response.ImageUploadResponseDto
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Images as the screens use them: uploads, the avatar list and the profile image.
 */
interface ImageRepository {
    /** The avatar list. */
    fun imageListFlow(): Flow<ResponseState<AvatarListResponseDto>>

    /** Uploads one image through a pre-signed URL; Success carries its public URL. */
    fun upload(
        type: ImageUploadType,
        bitmap: Bitmap?,
        file: File?,
        contentType: String = "image/jpeg",
    ): Flow<ResponseState<ImageUploadResponseDto>>

    suspend fun uploadAwsImages(
        scope: CoroutineScope,
        type: ImageUploadType,
        files: List<File>,
        contentType: String = "image/jpeg",
    ): List<String>

    suspend fun uploadBase64Images(scope: CoroutineScope, base64Images: List<String>): List<String>

    /** Sets the profile image. */
    fun saveImageUrl(imageUrl: String): Flow<ResponseState<EmptyResponseDto>>

    suspend fun uploadImageToS3(
        uploadType: ImageUploadType,
        bitmap: Bitmap?,
        file: File?,
        contentType: String,
    ): String?
}
