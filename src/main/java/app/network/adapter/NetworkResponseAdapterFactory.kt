package app.network.adapter

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.BaseResponseDto
import com.torrorix.hotdeals.core.network.model.RestResponse
import okhttp3.ResponseBody
import z7.F_2
import z7.b_2
import z7.c_2
import z7.i_2
import java.lang.annotation.Annotation
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A Call Adapter Factory that can be installed in a [F_2].
 */
class NetworkResponseAdapterFactory private constructor(): c_2.a_2() {

  override fun a(
      returnType: Type,
      annotations: Array<out Annotation>,
      retrofit: F_2
  ): c_2<*, *>? {
    // Returning null leaves the method to other factories; only a raw type of b_2 is claimed here.
    if(b_2::class.java != c_2.a_2.c(returnType)) {
      return null
    }

    check(returnType is ParameterizedType) {
      "return type must be parameterized as Call<Foo> or Call<out Foo>"
    }

    val responseType = c_2.a_2.b(0, returnType)

    // A b_2 whose type argument is not ResponseState is also left to other factories.
    if(ResponseState::class.java != c_2.a_2.c(responseType)) {
      return null
    }

    check(responseType is ParameterizedType) {
        "Response must be parameterized as ResponseState<Foo> or ResponseState<out Foo>"
      }

    val successBodyType = c_2.a_2.b(0, responseType)
    val type = c_2.a_2.c(successBodyType)
    // Only direct subclasses of BaseResponseDto qualify; a deeper subclass, or BaseResponseDto
    // itself, returns null.
    if(BaseResponseDto::class.java != type.superclass) {
      return null
    }

    // For ResponseState<Foo> the body is described as RestResponse<Foo>.
    val restResponse = RestResponseType(successBodyType)
    return NetworkResponseAdapter<Any>(restResponse, retrofit.b())
  }

  /**
   * Minimal ParameterizedType with no owner, describing RestResponse<responseType> at runtime.
   */
  class RestResponseType(private val responseType: Type): ParameterizedType {
    override fun getOwnerType(): Type? = null
    override fun getRawType(): Type  = RestResponse::class.java
    override fun getActualTypeArguments(): Array<Type> = arrayOf(responseType)
  }

  class ResponseBodyConverterFactory: i_2.a_2() {

    override fun d(
      type: Type,
      annotations: Array<out Annotation>,
      retrofit: F_2
    ): ResponseBodyConverter<Any> {
      return ResponseBodyConverter<Any>(retrofit, this, type, annotations)
    }

    class ResponseBodyConverter<T>(
      retrofit: F_2,
      factory: ResponseBodyConverterFactory,
      type: Type,
      annotations: Array<out Annotation>
    ) : i_2<ResponseBody, Any> {

      private val delegate: i_2<ResponseBody, Any> = retrofit.g(
        factory.asFactory(), type, annotations
      )

      // An empty body becomes a successful state without content
      fun parseBody(value: ResponseBody): Any {
        // Only a declared length of exactly 0 skips the delegate; an unknown length (-1) is still
        // converted.
        return if(value.contentLength() != 0L)
          delegate.convert(value)
        else
          ResponseState.Success(Unit)
      }

      override fun convert(value: ResponseBody): Any {
        return parseBody(value)
      }
    }

    fun asFactory() = this
  }

  companion object {
    /**
     * Every getConverterFactory call returns this one shared instance.
     */
    private val converterFactory: i_2.a_2 = ResponseBodyConverterFactory()

    /**
     * The constructor is private, so instances come only from create.
     */
    fun create() = NetworkResponseAdapterFactory()
    fun getConverterFactory() = converterFactory
  }
}
