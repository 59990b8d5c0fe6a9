/*
 * Chooses Retrofit call adapters for service methods that return Call<ResponseState<X>>, and
 * supplies a converter factory that accepts empty bodies. get checks the declared return type
 * layer by layer: Call, then ResponseState, then X. X must be Void or a class whose direct
 * superclass is BaseResponseDto; for anything else get returns null so other factories can try.
 * For DTO types it builds a synthetic RestResponse<X> type so the converter parses the whole
 * envelope, and NetworkResponseAdapter then turns each call into one that reports ResponseState.
 * The converter factory is one shared instance in the companion object, and it hands the real
 * parsing to the next converter registered after it.
 */
package app.network.adapter

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.core.Status
import com.torrorix.hotdeals.core.model.response.BaseResponseDto
import com.torrorix.hotdeals.core.network.model.RestResponse
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A Call Adapter Factory that can be installed in a [Retrofit].
 */
class NetworkResponseAdapterFactory private constructor(): CallAdapter.Factory() {

  override fun get(
      returnType: Type,
      annotations: Array<out Annotation>,
      retrofit: Retrofit
  ): CallAdapter<*, *>? {
    // Returning null leaves the method to other factories; only a raw type of Call is claimed here.
    if(Call::class.java != CallAdapter.Factory.getRawType(returnType)) {
      return null
    }

    check(returnType is ParameterizedType) {
      "return type must be parameterized as Call<Foo> or Call<out Foo>"
    }

    // getParameterUpperBound resolves a wildcard such as Call<out ResponseState<X>> to its bound,
    // so both declared forms reach the same check.
    val responseType = CallAdapter.Factory.getParameterUpperBound(0, returnType)

    // A Call whose type argument is not ResponseState is also left to other factories.
    if(ResponseState::class.java != CallAdapter.Factory.getRawType(responseType)) {
      return null
    }

    check(responseType is ParameterizedType) {
        "Response must be parameterized as ResponseState<Foo> or ResponseState<out Foo>"
      }

    val successBodyType = CallAdapter.Factory.getParameterUpperBound(0, responseType)
    // ResponseState<Void> (an upload to a pre-signed URL) reads no body at all.
    if (successBodyType == Void::class.java) {
      return NetworkResponseAdapter<Any>(successBodyType, retrofit.callbackExecutor())
    }
    val type = CallAdapter.Factory.getRawType(successBodyType)
    // Only a direct subclass passes; a DTO that extends a subclass of BaseResponseDto has a
    // different superclass here and gets null.
    if(BaseResponseDto::class.java != type.superclass) {
      return null
    }

    // Retrofit is asked to convert the body as RestResponse<X>, so the adapter receives the
    // envelope with its status and content rather than the bare DTO.
    val restResponse = RestResponseType(successBodyType)
    return NetworkResponseAdapter<Any>(restResponse, retrofit.callbackExecutor())
  }

  /**
   * A hand-built ParameterizedType that stands for RestResponse<responseType> with no owner;
   * converters read it through getRawType and getActualTypeArguments.
   */
  class RestResponseType(private val responseType: Type): ParameterizedType {
    override fun getOwnerType(): Type? = null
    override fun getRawType(): Type  = RestResponse::class.java
    override fun getActualTypeArguments(): Array<Type> = arrayOf(responseType)
  }

  class ResponseBodyConverterFactory: Converter.Factory() {

    override fun responseBodyConverter(
      type: Type,
      annotations: Array<out Annotation>,
      retrofit: Retrofit
    ): ResponseBodyConverter<Any> {
      return ResponseBodyConverter<Any>(retrofit, this, type, annotations)
    }

    class ResponseBodyConverter<T>(
      retrofit: Retrofit,
      factory: ResponseBodyConverterFactory,
      type: Type,
      annotations: Array<out Annotation>
    ) : Converter<ResponseBody, Any> {

      /**
       * Looked up once at construction; naming this factory as the one to skip keeps Retrofit from
       * returning this same converter again.
       */
      private val delegate: Converter<ResponseBody, Any> = retrofit.nextResponseBodyConverter<Any>(
        factory.asFactory(), type, annotations
      )

      // An empty body becomes a successful envelope without content
      fun parseBody(value: ResponseBody): Any? {
        // A length of -1 (unknown) still goes to the delegate; only an exact 0 yields the empty
        // envelope.
        return if(value.contentLength() != 0L)
          delegate.convert(value)
        else
          RestResponse(Status.SUCCESS, null, null)
      }

      override fun convert(value: ResponseBody): Any? {
        return parseBody(value)
      }
    }

    fun asFactory() = this
  }

  companion object {
    /**
     * Every caller of getConverterFactory shares this one converter factory instance.
     */
    private val converterFactory: Converter.Factory = ResponseBodyConverterFactory()

    /**
     * With the constructor private, create is the only way to obtain an adapter factory.
     */
    fun create() = NetworkResponseAdapterFactory()
    fun getConverterFactory() = converterFactory
  }
}
