/*
 * Wraps a Retrofit call of RestResponse<T> so callers receive ResponseState<T> values instead of
 * transport failures. enqueue hands the inner call a NetworkResponseCallback. That callback sorts
 * network failure, a Void upload, a null body, the envelope status and HTTP errors into Success or
 * Error, and delivers the result through onResponse wrapped in Response.success. Cancellation,
 * request, timeout and execution state are all read from the inner call, and clone carries the
 * type and executor over to a clone of it. A successful HTTP answer records the current time in
 * AppPreferences, and a 401 or the timeout code is reported to SessionManager.
 */
package app.network.adapter

import app.network.di.SessionManager
import app.preferences.AppPreferences
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.PopupDto
import com.torrorix.hotdeals.core.network.model.RestResponse
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.Executor
import com.torrorix.hotdeals.core.network.model.UrlConstants

/**
 * Wraps a [Call] in a [Call] of [ResponseState] s.
 */
internal class NetworkResponseCall<T: Any>(
  private val delegate: Call<RestResponse<T>>,
  private val successType: Type,
  private val callbackExecutor: Executor?
) : Call<ResponseState<T>> {
  override fun clone(): NetworkResponseCall<T> {
    return NetworkResponseCall(delegate.clone(), successType, callbackExecutor)
  }

  override fun cancel() {
    delegate.cancel()
  }

  /**
   * Only the callback path through enqueue is supported; a synchronous call always throws.
   */
  override fun execute(): Response<ResponseState<T>> {
    throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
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

  override fun enqueue(callback: Callback<ResponseState<T>>) {
    return delegate.enqueue(NetworkResponseCallback(callback, this@NetworkResponseCall))
  }

  override fun request(): Request {
    return delegate.request()
  }

  @Suppress("UNCHECKED_CAST")
  private class NetworkResponseCallback<T: Any> (
    private val callback: Callback<ResponseState<T>>,
    private val outerCall: NetworkResponseCall<T>
  ) : Callback<RestResponse<T>> {
    override fun onFailure(call: Call<RestResponse<T>>, t: Throwable) {
      // A cancelled call reports nothing to the caller; otherwise any throwable becomes the same
      // generic Error with a popup.
      if(!outerCall.isCanceled()) {

        val popupDto = PopupDto(description = "Bir hata oluştu")
        callback.onResponse(outerCall, Response.success(
          ResponseState.Error("Bir hata oluştu", popupDto)
        ))
      }

    }

    override fun onResponse(call: Call<RestResponse<T>>, response: Response<RestResponse<T>>) {
      if(response.isSuccessful) {
        // The timestamp is written for every 2xx answer before the body is checked, so an envelope
        // that reports an error still counts.
        AppPreferences.setLastSuccessNetworkCall(System.currentTimeMillis())
        // A Void call (an upload to a pre-signed URL) has no envelope: the 2xx answer is the success.
        if (outerCall.successType == Void::class.java) {
          callback.onResponse(outerCall, Response.success(ResponseState.Success(null) as ResponseState<T>))
          return
        }
        val body = response.body()
        if (body == null) {
          callback.onResponse(outerCall, Response.success(ResponseState.Error("response body null")))
          return
        }

        // Only a status code of exactly 0 counts as success; a null status falls to the error
        // branch. Example: code 0 with content X gives Success(X), while code 5 gives Error with
        // errorContent's userMessage or the generic text.
        if (body.status?.code == 0) {
          val successResponse = ResponseState.Success(body.content as T)
          callback.onResponse(
              outerCall, Response.success(successResponse))
        } else {
          val errorMessage = body.errorContent?.userMessage ?: "Bir hata oluştu"

          val popupDto = PopupDto(description = errorMessage)
          callback.onResponse(
              outerCall, Response.success(ResponseState.Error(errorMessage, popupDto))
          )
        }
      } else {
        val errorBody = response.errorBody()
        val statusCode = response.code()

        // Example: a 401 calls onUnauthorized and then still delivers an Error to the callback
        // below.
        if(statusCode == 401 || statusCode == UrlConstants.RESPONSE_CODE_TIMEOUT){
          SessionManager.getInstance().onUnauthorized()
        }
        var message = ""
          // The error body is parsed with a fresh Jackson mapper that ignores unknown fields; any
          // exception while reading, including a missing body, gives null, so the generic message
          // is used.
          val restResponse = try {
            jacksonObjectMapper()
                .apply { configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false
                ) }
                .readValue(errorBody?.charStream(), RestResponse::class.java) as RestResponse<T>?
          } catch (e: Exception) {
            null
          }
          // This branch takes the message from status.message, unlike the 2xx branch, which reads
          // errorContent.userMessage.
          message = restResponse?.status?.message ?: "Bir hata oluştu"

        val popupDto = PopupDto(description = message)
        callback.onResponse(
            outerCall,
            Response.success(
                ResponseState.Error(
                    message,  popupDto
                )
            )
        )
      }
    }
  }
}
