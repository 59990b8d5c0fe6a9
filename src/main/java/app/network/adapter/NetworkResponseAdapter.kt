/*
 * Adapts a Retrofit call whose body is read as RestResponse<T> into a Call of ResponseState<T>, by
 * wrapping it in NetworkResponseCall together with the body type and the callback executor.
 */
package app.network.adapter

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.network.model.RestResponse
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type
import java.util.concurrent.Executor

internal class NetworkResponseAdapter<T: Any>(
  private val responseType: Type,
  private val callbackExecutor: Executor?
) : CallAdapter<RestResponse<T>, Call<ResponseState<T>>> {
  override fun responseType(): Type {
    return responseType
  }

  override fun adapt(
    call: Call<RestResponse<T>>
  ): Call<ResponseState<T>> { return NetworkResponseCall(call, responseType, callbackExecutor) }
}
