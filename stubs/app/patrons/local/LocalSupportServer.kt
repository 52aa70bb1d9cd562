package app.patrons.local

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Stand-in for the server that hosts the support screen's content (a server that can't be had
 * here): a small HTTP server on this machine's loopback interface that answers the file the app
 * asks for, support_info.json (RemoteApi), with [body] as JSON and [status]; any other path is 404.
 *
 * [pointAppHere] sets the system property "support.baseUrl", which the Retrofit client of the
 * support content (SwitchingProvider) takes as its base URL.
 */
class LocalSupportServer(
    /** The support content: the questions and answers and the tiers' names. */
    @Volatile var body: String,
    /** The status of the answer; 200 serves [body]. */
    @Volatile var status: Int = 200,
) : Closeable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                val found = it.requestURI.path == "/support_info.json"
                val bytes = if (found) body.toByteArray() else ByteArray(0)
                it.responseHeaders.add("Content-Type", "application/json")
                it.sendResponseHeaders(if (found) status else 404, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
        server.start()
    }

    val rootUrl: String get() = "http://${InetAddress.getLoopbackAddress().hostName}:${server.address.port}/"

    fun pointAppHere() {
        System.setProperty("support.baseUrl", rootUrl)
    }

    override fun close() {
        server.stop(0)
        System.clearProperty("support.baseUrl")
    }
}
