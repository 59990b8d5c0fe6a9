/*
 * Uploads an image to a pre-signed URL through the upload service, offered in two forms: one wraps
 * the upload in toFlow and yields the service's response state, the other suspends and reduces
 * that state to a Boolean. Both build the request body the same way, taking the bitmap's PNG bytes
 * first and falling back to the file.
 */
package app.datasource.service

import android.graphics.Bitmap
import app.bitmap.toPngBytes
import app.datasource.AwsS3DataSource
import com.torrorix.hotdeals.core.model.ResponseState
import java.io.File
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import upload.ImageUploadService

open class ImageUploadRepository (
    val awsService: ImageUploadService): AwsS3DataSource {

    override fun uploadImageFlow(
        preSignedUrl: String,
        uri: Bitmap?,
        file: File?): Flow<ResponseState<Void>> = toFlow {
        var requestBody: RequestBody? = null
        // The bitmap's PNG bytes become a body with no media type set.
        uri?.toPngBytes()?.let { bytes ->
            requestBody = bytes.toRequestBody()
        }
        // the file is only used when the bitmap gives no body
        if( requestBody == null ){
            file?.let {
                // The file is sent labeled as JPEG, whatever its actual format.
                requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            }
        }
        var res: ResponseState<Void>? = null
        if( requestBody != null ){
            res = awsService.upload(preSignedUrl, requestBody!!)
        }
        res!!
    }

    override suspend fun uploadImage(
        preSignedUrl: String,
        uri: Bitmap?,
        file: File?,
    ): Boolean {
        var requestBody: RequestBody? = null
        uri?.toPngBytes()?.let { bytes ->
            requestBody = bytes.toRequestBody()
        }
        // the file is only used when the bitmap gives no body
        if( requestBody == null ){
            file?.let {
                requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            }
        }
        if( requestBody != null ){
            val res = awsService.upload(preSignedUrl, requestBody!!)
            // Only Success returns true; Error, Loading, any other state, or having neither a
            // bitmap nor a file all return false.
            if( res is ResponseState.Success ){
                return true
            }else if( res is ResponseState.Error ){
                return false
            }else if( res is ResponseState.Loading ){
                return false
            }else{
                return false
            }
        }else{
            return false
        }
    }


}
