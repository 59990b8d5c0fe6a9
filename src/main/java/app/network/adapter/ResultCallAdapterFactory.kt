/*
 * Selects ResultCallAdapter for service methods declared as Call<Result<X>> where X's direct
 * superclass is BaseResponseDto, and returns null for anything else so other factories can handle
 * it. It swaps Result<X> for a synthetic RestResponse<X> type, so the body converter parses the
 * full envelope that ResultCall then unwraps.
 */
package app.network.adapter

import com.torrorix.hotdeals.core.model.response.BaseResponseDto
import com.torrorix.hotdeals.core.network.model.RestResponse
import retrofit2.Retrofit
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A Call Adapter Factory that can be installed in a [Retrofit].
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
  override fun get(
      returnType: Type,
      annotations: Array<out Annotation>,
      retrofit: Retrofit
  ): CallAdapter<*, *>? {
    // Null leaves the method to other factories. The raw type must be Call, its argument Result,
    // and that argument's type a direct BaseResponseDto subclass.
    if(Call::class.java != CallAdapter.Factory.getRawType(returnType)) {
      return null
    }

    check(returnType is ParameterizedType) {
      "return type must be parameterized as Call<Foo> or Call<out Foo>"
    }

    val responseType = CallAdapter.Factory.getParameterUpperBound(0, returnType)

    if(Result::class.java != CallAdapter.Factory.getRawType(responseType)) {
      return null
    }

    check(responseType is ParameterizedType) {
        "Response must be parameterized as Result<Foo> or Result<out Foo>"
      }

    // Unlike NetworkResponseAdapterFactory there is no Void case; Result<Void> fails the
    // superclass check below and gets null.
    val successBodyType = CallAdapter.Factory.getParameterUpperBound(0, responseType)
    val type = CallAdapter.Factory.getRawType(successBodyType)
    if(BaseResponseDto::class.java != type.superclass) {
      return null
    }

    val restResponse = ResultResponseType(successBodyType)
    return ResultCallAdapter<Any>(restResponse)
  }

  /**
   * Same shape as RestResponseType: it stands for RestResponse<responseType> with no owner type.
   */
  class ResultResponseType(private val responseType: Type): ParameterizedType {
    override fun getOwnerType(): Type? = null
    override fun getRawType(): Type  = RestResponse::class.java
    override fun getActualTypeArguments(): Array<Type> = arrayOf(responseType)
  }

  companion object {
    fun create() = ResultCallAdapterFactory()
  }
}
