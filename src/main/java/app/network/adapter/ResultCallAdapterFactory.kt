package app.network.adapter

import com.torrorix.hotdeals.core.model.response.BaseResponseDto
import com.torrorix.hotdeals.core.network.model.RestResponse
import z7.F_2
import z7.b_2
import z7.c_2
import java.lang.annotation.Annotation
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A Call Adapter Factory that can be installed in a [F_2].
 */
class ResultCallAdapterFactory : c_2.a_2() {
  override fun a(
      returnType: Type,
      annotations: Array<out Annotation>,
      retrofit: F_2
  ): c_2<*, *>? {
    // Null leaves the method to other factories. The raw type must be b_2, its argument Result,
    // and that argument's type a direct BaseResponseDto subclass.
    if(b_2::class.java != c_2.a_2.c(returnType)) {
      return null
    }

    check(returnType is ParameterizedType) {
      "return type must be parameterized as Call<Foo> or Call<out Foo>"
    }

    val responseType = c_2.a_2.b(0, returnType)

    if(Result::class.java != c_2.a_2.c(responseType)) {
      return null
    }

    check(responseType is ParameterizedType) {
        "Response must be parameterized as Result<Foo> or Result<out Foo>"
      }

    val successBodyType = c_2.a_2.b(0, responseType)
    val type = c_2.a_2.c(successBodyType)
    if(BaseResponseDto::class.java != type.superclass) {
      return null
    }

    // For Result<Foo> the body is read as RestResponse<Foo>; unlike the ResponseState factory, no
    // executor is passed on.
    val restResponse = ResultResponseType(successBodyType)
    return ResultCallAdapter<Any>(restResponse)
  }

  class ResultResponseType(private val responseType: Type): ParameterizedType {
    override fun getOwnerType(): Type? = null
    override fun getRawType(): Type  = RestResponse::class.java
    override fun getActualTypeArguments(): Array<Type> = arrayOf(responseType)
  }

  companion object {
    fun create() = ResultCallAdapterFactory()
  }
}
