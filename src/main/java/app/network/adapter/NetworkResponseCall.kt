package app.network.adapter

import app.network.di.SessionManager
import app.preferences.AppPreferences
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.PopupDto
import com.torrorix.hotdeals.core.network.model.RestResponse
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.Request
import z7.E_2
import z7.b_2
import z7.d_2
import java.lang.reflect.Type
import java.util.concurrent.Executor

/**
 * Wraps a [b_2] in a [b_2] of [ResponseState] s.
 */
internal class NetworkResponseCall<T: Any>(
  private val delegate: b_2<RestResponse<T>>,
  private val successType: Type,
  private val callbackExecutor: Executor?
) : b_2<ResponseState<T>> {
  /**
   * Cloning clones the delegate as well and keeps the same success type and executor.
   */
  override fun clone(): NetworkResponseCall<T> {
    return NetworkResponseCall(delegate.clone(), successType, callbackExecutor)
  }

  override fun cancel() {
    delegate.cancel()
  }

  /**
   * Only the callback path through k is supported; a synchronous call always throws.
   */
  override fun execute(): E_2<ResponseState<T>> {
    throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
  }

  override fun isCanceled(): Boolean {
    return delegate.isCanceled()
  }

  /**
   * Every delegate result is translated by NetworkResponseCallback, which always reports this
   * wrapper as the call, never the delegate.
   */
  override fun k(callback: d_2<ResponseState<T>>) {
    return delegate.k(NetworkResponseCallback(callback, this@NetworkResponseCall))
  }

  override fun request(): Request {
    return delegate.request()
  }

  @Suppress("UNCHECKED_CAST")
  private class NetworkResponseCallback<T: Any> (
    private val callback: d_2<ResponseState<T>>,
    private val outerCall: NetworkResponseCall<T>
  ) : d_2<RestResponse<T>> {
    override fun onFailure(call: b_2<RestResponse<T>>, t: Throwable) {
      // A failure after cancellation is dropped, so the caller gets no callback at all. Otherwise
      // the throwable is discarded and an Error with the generic popup text is delivered.
      if(!outerCall.isCanceled()) {

        val popupDto = PopupDto(message = "Bir hata oluştu")
        callback.onResponse(outerCall, E_2.g(
          ResponseState.Error("Bir hata oluştu", popupDto)
        ))
      }

    }

    override fun onResponse(call: b_2<RestResponse<T>>, response: E_2<RestResponse<T>>) {
      if(response.e()) {
        AppPreferences.addViewedStoryId(System.currentTimeMillis())
        val body = response.a()
        if (body == null) {
          callback.onResponse(outerCall, E_2.g(ResponseState.Error("response body null")))
          return
        }

        // Only a status code of exactly 0 counts as success; a null status or any other code goes
        // to the error branch. The content is cast unchecked.
        if (body.status?.code == 0) {
          val successResponse = ResponseState.Success(body.content as T)
          callback.onResponse(
              outerCall, E_2.g(successResponse))
        } else {
          // Falls back to the generic text when there is no error content or user message; the
          // popup shows the same text.
          val errorMessage = body.errorContent?.userMessage ?: "Bir hata oluştu"

          val popupDto = PopupDto(message = errorMessage)
          callback.onResponse(
              outerCall, E_2.g(ResponseState.Error(errorMessage, popupDto))
          )
        }
      } else {
        val errorBody = response.d()
        val statusCode = response.b()

        // Both 401 and 801 notify the session handler, but the caller still receives the Error
        // below.
        if(statusCode == 401 || statusCode == 801){
          SessionManager.getInstance().onUnauthorized()
        }
        var message = ""
          // The error body is parsed with unknown fields ignored; any exception while parsing
          // yields null, so the message falls back to the generic text.
          val restResponse = try {
            ObjectMapper()
                .apply { configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false
                ) }
                .readValue(errorBody?.charStream(), RestResponse::class.java) as RestResponse<T>?
          } catch (e: Exception) {
            null
          }
          message = restResponse?.status?.message ?: "Bir hata oluştu"

        val popupDto = PopupDto(message = message)
        callback.onResponse(
            outerCall,
            E_2.g(
                ResponseState.Error(
                    message,  popupDto
                )
            )
        )
      }
    }
  }
}
