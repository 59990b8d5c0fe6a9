package app.network.adapter

import app.network.di.SessionManager
import app.preferences.AppPreferences
import com.torrorix.hotdeals.core.network.model.RestResponse
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.Request
import retrofit2.HttpException
import z7.E_2
import z7.b_2
import z7.d_2
import java.io.IOException

/**
 * Wraps a [b_2] in a [b_2] of [Result] s.
 */
class ResultCall<T: Any>(
    private val delegate: b_2<RestResponse<T>>
) : b_2<Result<T>> {
  override fun cancel() {
    delegate.cancel()
  }

  /**
   * Only the callback path through k is supported; a synchronous call always throws.
   */
  override fun execute(): E_2<Result<T>> {
    throw UnsupportedOperationException("ResultCall doesn't support execute")
  }

  override fun isCanceled(): Boolean {
    return delegate.isCanceled()
  }

  /**
   * Results are translated by ResultCallback and always reported with this wrapper as the call.
   */
  override fun k(callback: d_2<Result<T>>) {
    return delegate.k(ResultCallback(callback, this@ResultCall))
  }

  override fun request(): Request {
    return delegate.request()
  }

  public override fun clone(): b_2<Result<T>> {
    return ResultCall(delegate = delegate.clone())
  }

  @Suppress("UNCHECKED_CAST")
  private class ResultCallback<T: Any> (
      private val callback: d_2<Result<T>>,
      private val outerCall : ResultCall<T>
  ) : d_2<RestResponse<T>> {

    /**
     * Failures are delivered even after cancellation. IOException and HttpException get fixed
     * messages; others keep their localized message, which may be null. The original throwable
     * stays as the cause.
     */
    override fun onFailure(call: b_2<RestResponse<T>>, t: Throwable) {
      val message = when (t) {
        is IOException -> "No internet connection"
        is HttpException -> "Something went wrong!"
        else -> t.localizedMessage
      }
      callback.onResponse(outerCall, E_2.g(Result.failure(RuntimeException(message, t))))
    }

    override fun onResponse(call: b_2<RestResponse<T>>, response: E_2<RestResponse<T>>) {
      if (response.e()) {
        AppPreferences.addViewedStoryId(System.currentTimeMillis())
        val body = response.a()
        if (body == null) {
          callback.onResponse(outerCall, E_2.g(Result.failure<T>(Exception("response body null"))))
        } else {
          // Status code 0 means success. A null status or any other code fails with the user
          // message or the generic text.
          if (body.status?.code == 0) {
            callback.onResponse(outerCall, E_2.g<Result<T>>(Result.success(body.content) as Result<T>))
          } else {
            val errorByAppResponse = body.errorContent?.userMessage ?: "Bir hata oluştu"
            val exception = Exception(errorByAppResponse)
            callback.onResponse(
              outerCall,
              E_2.g<Result<T>>(Result.failure<T>(exception))
            )
          }
        }
      } else {

        val errorBody = response.d()

        val statusCode = response.b()

        // Both 401 and 801 notify the session handler before the failure is delivered.
        if(statusCode == 401 || statusCode == 801){
          SessionManager.getInstance().onUnauthorized()
        }

        var message: String?

        val restResponse = try {
          // Unknown fields are ignored, and any exception while parsing yields null.
          ObjectMapper()
              .apply { configure(
                  DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false
              ) }
              .readValue(errorBody?.charStream(), RestResponse::class.java) as RestResponse<T>?
        } catch (e: Exception) {
          null
        }

        message = restResponse?.status?.message

        // Without a status message from the body, the failure is an HttpException built from the
        // raw response, so its code stays readable.
        val exception = if (message != null) Exception(message) else HttpException(response)
        callback.onResponse(
            outerCall,
            E_2.g<Result<T>>(Result.failure<T>(exception))
        )
      }
    }
  }
}
