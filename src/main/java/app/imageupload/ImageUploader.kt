package app.imageupload

import android.graphics.Bitmap
import app.remote.ImageRepository
import com.torrorix.hotdeals.core.model.model.ImageUploadType
import java.io.File

/**
 * Uploads images of the given [ImageUploadType] through the [ImageRepository].
 */
class ImageUploader(
    private val imageRepository: ImageRepository
) {
    /**
     * Either bitmap or file may be null; both go to the repository unchanged.
     */
    fun upload(type: ImageUploadType, bitmap: Bitmap? = null, file: File? = null) =
        imageRepository.upload(type, bitmap, file)
}
