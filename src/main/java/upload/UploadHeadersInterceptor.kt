package upload

import okhttp3.Interceptor
import okhttp3.Response

// Sets the headers needed to upload a publicly readable JPEG image.
class UploadHeadersInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // header() replaces any existing value of the same name instead of adding a second one.
        request.header("Content-Type", "image/jpeg")
        request.header("x-amz-acl", "public-read")
        return chain.proceed(request.build())
    }
}
