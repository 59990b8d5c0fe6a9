// Stand-in for the app's backend: a loopback HTTP server (JDK HttpServer) answering the HotDealsApi and upload calls.
package standin

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.torrorix.hotdeals.core.model.core.Status
import com.torrorix.hotdeals.core.network.model.ErrorContent
import com.torrorix.hotdeals.core.network.model.RestResponse
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/**
 * Serves the app's endpoints from [StandInState] on 127.0.0.1. An optional leading "/secure" is stripped; the session
 * travels in the SESSION cookie set by login and register. Start with [start], stop with [close].
 */
class StandInServer private constructor(private val http: HttpServer) : AutoCloseable {

    /** Origin of this server, e.g. http://127.0.0.1:40123 */
    val url: String = "http://127.0.0.1:${http.address.port}"

    private val state = StandInState(url)

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.let { if (it.startsWith("/secure/")) it.removePrefix("/secure") else it }
            val body = ex.requestBody.readBytes()
            when {
                ex.requestMethod == "PUT" && path.startsWith("/upload/") -> {
                    val stored = synchronized(state) {
                        state.storeUpload(path.removePrefix("/upload/"), body, ex.requestHeaders.getFirst("Content-Type"))
                    }
                    send(ex, if (stored) 200 else 403, ByteArray(0), null)
                }
                ex.requestMethod == "GET" && path.startsWith("/img/") -> {
                    val image = synchronized(state) { state.image(path.removePrefix("/img/")) }
                    if (image == null) send(ex, 404, ByteArray(0), null) else send(ex, 200, image.bytes, image.contentType)
                }
                else -> {
                    val session = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
                        .map { it.trim() }.firstOrNull { it.startsWith("$COOKIE=") }?.substringAfter("=")
                    val call = Call(path, body, session)
                    val reply = try {
                        synchronized(state) { state.call(call) }
                    } catch (e: Refused) {
                        Reply(RestResponse<Any>(Status.INVALID_PARAMETER, null, ErrorContent(userMessage = e.message)))
                    } catch (e: NotSignedIn) {
                        Reply(RestResponse<Any>(Status.UNAUTHORIZED, null, ErrorContent(userMessage = Status.UNAUTHORIZED.message)), 401)
                    }
                    reply.session?.let {
                        ex.responseHeaders.add("Set-Cookie", if (it.isEmpty()) "$COOKIE=; Path=/; Max-Age=0" else "$COOKIE=$it; Path=/; HttpOnly")
                    }
                    if (reply.code == 404) send(ex, 404, ByteArray(0), null)
                    else send(ex, reply.code, MAPPER.writeValueAsBytes(reply.body), "application/json; charset=utf-8")
                }
            }
        } catch (e: Exception) {
            val error = RestResponse<Any>(Status.INTERNAL_SERVER_ERROR, null, ErrorContent(exceptionMessage = e.toString(), userMessage = Status.INTERNAL_SERVER_ERROR.message))
            send(ex, 500, MAPPER.writeValueAsBytes(error), "application/json; charset=utf-8")
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray, contentType: String?) {
        contentType?.let { ex.responseHeaders.set("Content-Type", it) }
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    override fun close() = http.stop(0)

    companion object {
        const val COOKIE = "SESSION"

        /** Reads and writes the app's DTOs as the app's Jackson mapper does (Kotlin module, unknown fields ignored). */
        val MAPPER: ObjectMapper = ObjectMapper().registerKotlinModule()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        /** Starts on 127.0.0.1; port 0 picks a free one. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StandInServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
            val server = StandInServer(http)
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }

        /** Runs as its own process: args[0] is the port (default: any free one). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 0)
            println("Stand-in server listening on ${server.url}")
        }
    }
}

/** One API call: path without "/secure", raw JSON body, session cookie value. */
class Call(val path: String, val body: ByteArray, val session: String?) {
    inline fun <reified T> read(): T = try {
        StandInServer.MAPPER.readValue(if (body.isEmpty()) "{}".toByteArray() else body, T::class.java)
    } catch (e: com.fasterxml.jackson.core.JsonProcessingException) {
        throw Refused(Status.MISSING_PARAMETER.message)
    }
}

/** Envelope to send, its HTTP code, and a session to set ("" clears it). */
class Reply(val body: Any?, val code: Int = 200, val session: String? = null)

/** A rule refused the call: answered as INVALID_PARAMETER with this user message. */
class Refused(message: String) : Exception(message)

/** The call needs a signed-in user and has none: answered with HTTP 401. */
class NotSignedIn : Exception()
