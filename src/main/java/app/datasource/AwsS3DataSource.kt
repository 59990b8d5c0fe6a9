/*
 * Declares the upload twice: as a Flow of ResponseState for collectors, and as a suspend call
 * whose Boolean result callers check directly.
 */
package app.datasource

import android.graphics.Bitmap
import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.ResponseState
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * Uploads image bytes to a pre-signed URL.
 */
interface AwsS3DataSource : BaseRepository {
    fun uploadImageFlow(preSignedUrl: String, uri: Bitmap?, file: File?): Flow<ResponseState<Void>>

    suspend fun uploadImage(preSignedUrl: String, uri: Bitmap?, file: File?): Boolean
}
