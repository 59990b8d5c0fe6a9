package app.network.adapter

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.network.model.RestResponse
import z7.b_2
import z7.c_2
import java.lang.reflect.Type
import java.util.concurrent.Executor

/**
 * Exposes the RestResponse-wrapped type and wraps each delegate in a NetworkResponseCall.
 */
internal class NetworkResponseAdapter<T: Any>(
  private val responseType: Type,
  private val callbackExecutor: Executor?
) : c_2<RestResponse<T>, b_2<ResponseState<T>>> {
  override fun a(): Type {
    return responseType
  }

  override fun b(
    call: b_2<RestResponse<T>>
  ): b_2<ResponseState<T>> { return NetworkResponseCall(call, responseType, callbackExecutor) }
}
