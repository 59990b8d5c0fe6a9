package app.network.adapter

import com.torrorix.hotdeals.core.network.model.RestResponse
import z7.b_2
import z7.c_2
import java.lang.reflect.Type

/**
 * Reports the RestResponse type to read and wraps each delegate in a ResultCall.
 */
class ResultCallAdapter<T: Any>(private val responseType: Type) : c_2<RestResponse<T>, b_2<Result<T>>> {
  override fun a(): Type = responseType

  override fun b(call: b_2<RestResponse<T>>): b_2<Result<T>> {
    return ResultCall(call)
  }
}
