package app.network.di

import android.content.Context
import app.network.adapter.NetworkResponseAdapterFactory
import app.network.adapter.ResultCallAdapterFactory
import app.network.adapter.SecureUrlInterceptor
import app.user.UserSession
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.io.File
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import upload.UploadHeadersInterceptor

/**
 * The network module: JSON mapper, HTTP clients and Retrofit.
 */
class NetworkComponent {
    /**
     * Jackson with the Kotlin module (the DTOs are constructor classes); unknown properties are
     * ignored.
     */
    fun provideObjectMapper(): ObjectMapper =
        jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    fun provideJacksonConverterFactory(objectMapper: ObjectMapper): Converter.Factory =
        JacksonConverterFactory.create(objectMapper)

    fun provideHttpCache(context: Context): Cache =
        Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024)

    /**
     * Keeps the server's cookies (the session) in memory, by name, host and path.
     */
    fun provideCookieJar(): CookieJar = object : CookieJar {
        private val cookies = mutableListOf<Cookie>()

        @Synchronized
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            this.cookies.removeAll { old ->
                cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path }
            }
            this.cookies.addAll(cookies)
        }

        @Synchronized
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val now = System.currentTimeMillis()
            cookies.removeAll { it.expiresAt < now }
            return cookies.filter { it.matches(url) }
        }
    }

    /**
     * The server's certificate pins are not in the tree, so no host is pinned.
     */
    fun provideCertificatePinner(hostname: String): CertificatePinner = CertificatePinner.DEFAULT

    /**
     * The API client. It also hands the session to SessionManager, which ends it on an
     * unauthorised answer.
     */
    fun provideHttpClient(
        cache: Cache,
        cookieJar: CookieJar,
        certificatePinner: CertificatePinner,
        context: Context,
        userManager: UserSession,
        secureUrlInterceptor: SecureUrlInterceptor,
    ): OkHttpClient {
        SessionManager.getInstance().attach(context, userManager)
        return OkHttpClient.Builder()
            .cache(cache)
            .cookieJar(cookieJar)
            .certificatePinner(certificatePinner)
            .addInterceptor(secureUrlInterceptor)
            .build()
    }

    /**
     * The upload client: a PUT of a public JPEG to a pre-signed URL.
     */
    fun provideOkHttpClient(cookieJar: CookieJar, context: Context): OkHttpClient =
        OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(UploadHeadersInterceptor())
            .build()

    /**
     * The app's two call adapters (ResponseState and Result) stand ahead of the JSON converter.
     */
    fun provideRetrofit(
        converterFactory: Converter.Factory,
        okHttpClient: OkHttpClient,
        apiUrl: String,
    ): Retrofit = Retrofit.Builder()
        .baseUrl(apiUrl)
        .client(okHttpClient)
        .addCallAdapterFactory(NetworkResponseAdapterFactory.create())
        .addCallAdapterFactory(ResultCallAdapterFactory.create())
        .addConverterFactory(converterFactory)
        .build()

    fun provideRetrofitApi(
        converterFactory: Converter.Factory,
        okHttpClient: OkHttpClient,
        baseUrl: String,
    ): Retrofit = provideRetrofit(converterFactory, okHttpClient, baseUrl)

    fun provideBaseUrl(environmentConfig: EnvironmentConfig): String = environmentConfig.baseUrl

    /**
     * The server's API key is not in the tree and no request sends one.
     */
    fun provideApiKey(): String = ""
}
