/*
 * Retrofit API that PUTs a request body to the pre-signed URL passed in each call.
 */
package upload

import com.torrorix.hotdeals.core.model.ResponseState
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface ImageUploadService {
    @PUT
    suspend fun upload(
        @Url preSignedUrl: String,
        @Body requestBody: RequestBody
    ): ResponseState<Void>
}
