package app.network

import android.content.Context
import app.network.adapter.HotDealsApi
import app.network.adapter.SecureUrlInterceptor
import app.network.di.AddDealScreenKt
import app.network.di.ApiServiceProvider
import app.network.di.CertificatePinnerProvider
import app.network.di.CookieJarProvider
import app.network.di.HttpCacheProvider
import app.network.di.HttpClientProvider
import app.network.di.JacksonConverterProvider
import app.network.di.NetworkComponent
import app.network.di.ObjectMapperProvider
import app.network.di.OkHttpClientProvider
import app.network.di.RetrofitApiProvider
import app.network.di.RetrofitProvider
import app.network.di.SyncServiceProvider
import app.preferences.AppPreferences
import app.preferences.KeyValueStore
import app.user.UserSession
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit
import upload.ImageUploadService

/** The app's two services, built by its own provider factories, against a local MockWebServer. */
abstract class ApiServer {
    val server = MockWebServer()
    val context: Context = RuntimeEnvironment.getApplication()
    val session = UserSession(AppPreferences(MemoryStore()))
    lateinit var api: HotDealsApi
    lateinit var uploads: ImageUploadService

    @Before
    fun startServer() {
        Hawk.init(context).build()
        server.start()
        val component = NetworkComponent()
        val converter = JacksonConverterProvider.provideJacksonConverterFactory(
            component, ObjectMapperProvider.provideObjectMapper(component)
        )
        val cookies = CookieJarProvider.provideCookieJar(component)
        val client = HttpClientProvider.provideHttpClient(
            component, HttpCacheProvider.provideHttpCache(component, context), cookies,
            CertificatePinnerProvider.provideCertificatePinner(component, server.hostName),
            context, session, SecureUrlInterceptor(session)
        )
        val url = server.url("/").toString()
        api = SyncServiceProvider.provideSyncService(
            AddDealScreenKt(), RetrofitProvider.provideRetrofit(component, converter, client, url)
        )
        val uploadClient = OkHttpClientProvider.provideOkHttpClient(component, cookies, context)
        uploads = ApiServiceProvider.provideApiService(
            AddDealScreenKt(), RetrofitApiProvider.provideRetrofitApi(component, converter, uploadClient, url)
        )
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * An answer that comes after the caller has suspended, as over a real network: a suspend
     * call returning Result that completes before suspending reaches the caller wrapped twice.
     */
    fun answer(): MockResponse = MockResponse().setHeadersDelay(50, TimeUnit.MILLISECONDS)

    /** Queues a successful envelope around [content] (JSON). */
    fun success(content: String) =
        server.enqueue(answer().setBody("""{"status":"SUCCESS","content":$content}"""))

    fun taken(): RecordedRequest = server.takeRequest()

    /** In-memory preferences for the session. */
    class MemoryStore : KeyValueStore {
        private val map = HashMap<String, Any?>()
        override fun getLongList(key: String) = map[key] as? List<Long> ?: emptyList()
        override fun getInt(key: String) = map[key] as? Int ?: 0
        override fun getString(key: String) = map[key] as? String ?: ""
        override fun putLong(key: String, value: Long?) { map[key] = value }
        override fun putLongList(key: String, list: List<Long>) { map[key] = list }
        override fun putInt(key: String, value: Int?) { map[key] = value }
        override fun putString(key: String, value: String?) { map[key] = value }
    }
}
