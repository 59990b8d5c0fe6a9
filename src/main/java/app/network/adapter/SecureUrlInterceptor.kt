package app.network.adapter

import app.policy.AccessPolicy
import app.user.UserSession
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import com.torrorix.hotdeals.core.network.model.UrlConstants

/**
 * Runs on every request: the policy check comes first, so a rejected call never reaches
 * chain.proceed or the network.
 */
class SecureUrlInterceptor(private val userManager: UserSession) : Interceptor {

    // Inserts "/secure" after the base URL's path: HotDealsApi's paths begin with "/", so the
    // request path starts right after the host.
    private fun addSecureSegment(url: HttpUrl): HttpUrl =
        url.newBuilder().encodedPath(UrlConstants.SECURE_PREFIX + url.encodedPath).build()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Answers locally with an empty JSON body and code 801 instead of calling the server
        if (AccessPolicy.shouldReject(userManager.hasUser())) {
            return Response.Builder()
                .protocol(Protocol.HTTP_1_1)
                .body(ResponseBody.create("application/json".toMediaTypeOrNull(), "{}"))
                .code(UrlConstants.RESPONSE_CODE_TIMEOUT)
                .request(chain.request()).message("").build()
        }

        val request = chain.request()
        val newRequest = if (userManager.hasUser()) {
            request.newBuilder()
                .url(addSecureSegment(request.url))
                .build()
        } else {
            request
        }

        return chain.proceed(newRequest)
    }
}
