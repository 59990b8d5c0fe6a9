/*
 * Wraps a Retrofit call of RestResponse<T> so callers receive Kotlin Result<T> values, delivered
 * through onResponse as Response.success in every case. enqueue passes a ResultCallback to the
 * inner call. It turns transport failures, null bodies, envelope errors and HTTP errors into
 * Result.failure, and a status code of 0 into Result.success of the content. Cancellation,
 * request, timeout and execution state come from the inner call, and clone wraps a clone of it. As
 * in NetworkResponseCall, a 2xx answer records the time in AppPreferences, and a 401 or the
 * timeout code calls SessionManager.onUnauthorized.
 */
package app.network.adapter

import app.network.di.SessionManager
import app.preferences.AppPreferences
import com.torrorix.hotdeals.core.network.model.RestResponse
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import okhttp3.Request
import okio.Timeout
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import java.io.IOException
import com.torrorix.hotdeals.core.network.model.UrlConstants

/**
 * Wraps a [Call] in a [Call] of [Result] s.
 */
class ResultCall<T: Any>(
    private val delegate: Call<RestResponse<T>>
) : Call<Result<T>> {
  override fun cancel() {
    delegate.cancel()
  }

  /**
   * Only the callback path through enqueue is supported; a synchronous call always throws.
   */
  override fun execute(): Response<Result<T>> {
    throw UnsupportedOperationException("ResultCall doesn't support execute")
  }

  override fun isCanceled(): Boolean {
    return delegate.isCanceled()
  }

  override fun isExecuted(): Boolean {
    return delegate.isExecuted()
  }

  override fun timeout(): Timeout {
    return delegate.timeout()
  }

  override fun enqueue(callback: Callback<Result<T>>) {
    return delegate.enqueue(ResultCallback(callback, this@ResultCall))
  }

  override fun request(): Request {
    return delegate.request()
  }

  public override fun clone(): Call<Result<T>> {
    return ResultCall(delegate = delegate.clone())
  }

  @Suppress("UNCHECKED_CAST")
  private class ResultCallback<T: Any> (
      private val callback: Callback<Result<T>>,
      private val outerCall : ResultCall<T>
  ) : Callback<RestResponse<T>> {

    override fun onFailure(call: Call<RestResponse<T>>, t: Throwable) {
      // Unlike NetworkResponseCall, failures are reported even after cancel. Example: an
      // IOException gives a failure with "No internet connection" and the original throwable as
      // cause; other throwables keep their localized message, which may be null.
      val message = when (t) {
        is IOException -> "No internet connection"
        is HttpException -> "Something went wrong!"
        else -> t.localizedMessage
      }
      callback.onResponse(outerCall, Response.success(Result.failure(RuntimeException(message, t))))
    }

    override fun onResponse(call: Call<RestResponse<T>>, response: Response<RestResponse<T>>) {
      if (response.isSuccessful) {
        AppPreferences.setLastSuccessNetworkCall(System.currentTimeMillis())
        val body = response.body()
        if (body == null) {
          callback.onResponse(outerCall, Response.success(Result.failure<T>(Exception("response body null"))))
        } else {
          // Only code 0 succeeds; a null status falls to failure with errorContent's userMessage
          // or the generic text.
          if (body.status?.code == 0) {
            callback.onResponse(outerCall, Response.success<Result<T>>(Result.success(body.content) as Result<T>))
          } else {
            val errorByAppResponse = body.errorContent?.userMessage ?: "Bir hata oluştu"
            val exception = Exception(errorByAppResponse)
            callback.onResponse(
              outerCall,
              Response.success<Result<T>>(Result.failure<T>(exception))
            )
          }
        }
      } else {

        val errorBody = response.errorBody()

        val statusCode = response.code()

        if(statusCode == 401 || statusCode == UrlConstants.RESPONSE_CODE_TIMEOUT){
          SessionManager.getInstance().onUnauthorized()
        }

        var message: String?

        val restResponse = try {
          jacksonObjectMapper()
              .apply { configure(
                  DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false
              ) }
              .readValue(errorBody?.charStream(), RestResponse::class.java) as RestResponse<T>?
        } catch (e: Exception) {
          null
        }

        message = restResponse?.status?.message

        // Example: a 500 whose body has status.message "X" fails with Exception("X"); without a
        // readable message it fails with HttpException, which carries the response.
        val exception = if (message != null) Exception(message) else HttpException(response)
        callback.onResponse(
            outerCall,
            Response.success<Result<T>>(Result.failure<T>(exception))
        )
      }
    }
  }
}
