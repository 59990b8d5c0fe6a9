/*
 * A Retrofit call adapter that reads bodies as the given RestResponse type and hands each call to
 * ResultCall, so services can return Call<Result<T>>.
 */
package app.network.adapter

import com.torrorix.hotdeals.core.network.model.RestResponse
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class ResultCallAdapter<T: Any>(private val responseType: Type) : CallAdapter<RestResponse<T>, Call<Result<T>>> {
  override fun responseType(): Type = responseType

  override fun adapt(call: Call<RestResponse<T>>): Call<Result<T>> {
    return ResultCall(call)
  }
}
