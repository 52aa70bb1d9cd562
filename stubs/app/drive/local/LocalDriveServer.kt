package app.drive.local

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream

/**
 * Stand-in for the Google Drive v3 REST server and the OpenID userinfo endpoint (servers that
 * can't be had here): a small HTTP server on this machine's loopback interface that keeps its
 * files in memory. It speaks the calls the app makes: files.list with a q filter and orderBy,
 * files.create (metadata, or a resumable upload in chunks), files.get (metadata, or alt=media
 * with Range), files.delete, about.get (storageQuota) and userinfo. Every call needs
 * "Authorization: Bearer [token]", otherwise it answers 401 as Drive does.
 *
 * [pointAppHere] sets the system properties that make DriveEndpoints send the app's calls here.
 */
class LocalDriveServer(
    /** The token that the account's grant holds now; another one makes every call answer 401. */
    @Volatile var token: String,
    private val email: String,
    private val name: String,
    private val picture: String,
    /** The account's storage limit in bytes; null for unlimited. */
    private val storageLimit: Long?,
) : Closeable {
    /** Stamps createdTime on new files. */
    var clock: Clock = Clock.systemUTC()

    private class StoredFile(
        val id: String,
        val metadata: JsonObject,
        val createdTime: Instant,
        val content: ByteArray,
    )

    private class UploadSession(val metadata: JsonObject, val total: Long) {
        val received = java.io.ByteArrayOutputStream()
    }

    private val files = ConcurrentHashMap<String, StoredFile>()
    private val sessions = ConcurrentHashMap<String, UploadSession>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, error(500, e.toString()))
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    val rootUrl: String get() = "http://${InetAddress.getLoopbackAddress().hostName}:${server.address.port}/"

    fun pointAppHere() {
        System.setProperty("drive.rootUrl", rootUrl)
        System.setProperty("drive.userInfoUrl", rootUrl + "oauth2/v3/userinfo")
    }

    /** The names of the files held, folders included. */
    fun fileNames(): List<String> = files.values.map { it.metadata.get("name").asString }

    /** The description and the content of each file in the folder called [folder], oldest first. */
    fun filesIn(folder: String): List<Pair<String, ByteArray>> {
        val folders = files.values.filter { it.metadata.get("name")?.asString == folder }.map { it.id }
        return files.values
            .filter { file -> file.metadata.getAsJsonArray("parents")?.any { it.asString in folders } == true }
            .sortedBy { it.createdTime }
            .map { (it.metadata.get("description")?.asString ?: "") to it.content }
    }

    override fun close() {
        server.stop(0)
        System.clearProperty("drive.rootUrl")
        System.clearProperty("drive.userInfoUrl")
    }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestHeaders.getFirst("Authorization") != "Bearer $token") {
            return reply(exchange, 401, error(401, "Request had invalid authentication credentials."))
        }
        val path = exchange.requestURI.rawPath
        val query = parseQuery(exchange.requestURI.rawQuery)
        val method = exchange.requestMethod
        when {
            path == "/oauth2/v3/userinfo" ->
                reply(exchange, 200, json("sub" to "1", "email" to email, "name" to name, "picture" to picture))
            path == "/drive/v3/about" -> reply(exchange, 200, about())
            path == "/drive/v3/files" && method == "GET" -> list(exchange, query)
            path == "/drive/v3/files" && method == "POST" -> {
                val metadata = gson.fromJson(body(exchange).decodeToString(), JsonObject::class.java)
                reply(exchange, 200, describe(store(metadata, ByteArray(0))))
            }
            path == "/upload/drive/v3/files" && query["uploadType"] == "resumable" -> upload(exchange, query)
            path.startsWith("/drive/v3/files/") -> {
                val file = files[path.removePrefix("/drive/v3/files/")]
                    ?: return reply(exchange, 404, error(404, "File not found."))
                when {
                    method == "DELETE" -> {
                        files.remove(file.id)
                        reply(exchange, 204, null)
                    }
                    query["alt"] == "media" -> download(exchange, file)
                    else -> reply(exchange, 200, describe(file))
                }
            }
            else -> reply(exchange, 400, error(400, "Unsupported call $method $path"))
        }
    }

    /**
     * Ignores the fields parameter, which Drive's about.get requires.
     */
    private fun about(): String {
        val used = files.values.sumOf { it.content.size.toLong() }
        val quota = JsonObject().apply {
            storageLimit?.let { addProperty("limit", it.toString()) }
            addProperty("usage", used.toString())
            addProperty("usageInDrive", used.toString())
        }
        return gson.toJson(JsonObject().apply { add("storageQuota", quota) })
    }

    /**
     * Answers every match in one list with no nextPageToken; Drive pages its answers.
     */
    private fun list(exchange: HttpExchange, query: Map<String, String>) {
        val terms = query["q"]?.split(" and ").orEmpty()
        val matching = files.values.filter { file -> terms.all { matches(file, it.trim()) } }
        val ordered = when (query["orderBy"]) {
            null -> matching
            "createdTime desc" -> matching.sortedByDescending { it.createdTime }
            "createdTime" -> matching.sortedBy { it.createdTime }
            else -> return reply(exchange, 400, error(400, "Unsupported orderBy ${query["orderBy"]}"))
        }
        val list = com.google.gson.JsonArray().apply { ordered.forEach { add(gson.fromJson(describe(it), JsonObject::class.java)) } }
        reply(exchange, 200, gson.toJson(JsonObject().apply { add("files", list) }))
    }

    /** One term of a q filter: field='value', trashed=false, or 'id' in parents. */
    private fun matches(file: StoredFile, term: String): Boolean {
        Regex("'(.*)' in parents").matchEntire(term)?.let { match ->
            return file.metadata.getAsJsonArray("parents")?.any { it.asString == match.groupValues[1] } == true
        }
        val (field, value) = term.split("=", limit = 2).map { it.trim() }
        // No file here is ever trashed, so trashed=true matches none. An unsupported term throws
        // and answers 500; Drive answers 400.
        return when (field) {
            "trashed" -> value == "false"
            "name", "mimeType" -> file.metadata.get(field)?.asString == value.removeSurrounding("'")
            else -> throw IllegalArgumentException("Unsupported query term $term")
        }
    }

    /** A resumable upload: the POST opens a session, each PUT adds a chunk. */
    private fun upload(exchange: HttpExchange, query: Map<String, String>) {
        if (exchange.requestMethod == "POST") {
            val metadata = gson.fromJson(body(exchange).decodeToString(), JsonObject::class.java)
            val total = exchange.requestHeaders.getFirst("X-Upload-Content-Length")?.toLong() ?: -1L
            val id = UUID.randomUUID().toString()
            sessions[id] = UploadSession(metadata, total)
            exchange.responseHeaders.add("Location", "${rootUrl}upload/drive/v3/files?uploadType=resumable&upload_id=$id")
            return reply(exchange, 200, null)
        }
        val session = sessions[query["upload_id"]] ?: return reply(exchange, 404, error(404, "No such upload."))
        // Content-Range: bytes first-last/total, or bytes */total for an empty last chunk
        val range = Regex("bytes (\\*|(\\d+)-(\\d+))/(\\d+|\\*)")
            .matchEntire(exchange.requestHeaders.getFirst("Content-Range").orEmpty())
            ?: return reply(exchange, 400, error(400, "Missing Content-Range"))
        val first = range.groupValues[2].toLongOrNull()
        if (first != null && first != session.received.size().toLong()) {
            return reply(exchange, 400, error(400, "Chunk starts at $first, expected ${session.received.size()}"))
        }
        session.received.write(body(exchange))
        val total = range.groupValues[4].toLongOrNull() ?: session.total
        if (total < 0 || session.received.size() < total) {
            exchange.responseHeaders.add("Range", "bytes=0-${session.received.size() - 1}")
            return reply(exchange, 308, null)
        }
        sessions.remove(query["upload_id"])
        reply(exchange, 200, describe(store(session.metadata, session.received.toByteArray())))
    }

    private fun download(exchange: HttpExchange, file: StoredFile) {
        val range = Regex("bytes=(\\d+)-(\\d*)").matchEntire(exchange.requestHeaders.getFirst("Range").orEmpty())
        if (range == null) {
            return replyBytes(exchange, 200, file.content)
        }
        // A first byte past the end throws and answers 500; Drive answers 416.
        val first = range.groupValues[1].toInt()
        val last = minOf(range.groupValues[2].toIntOrNull() ?: Int.MAX_VALUE, file.content.size - 1)
        exchange.responseHeaders.add("Content-Range", "bytes $first-$last/${file.content.size}")
        replyBytes(exchange, 206, file.content.copyOfRange(first, last + 1))
    }

    private fun store(metadata: JsonObject, content: ByteArray): StoredFile {
        val id = UUID.randomUUID().toString().replace("-", "")
        return StoredFile(id, metadata, clock.instant().truncatedTo(ChronoUnit.MILLIS), content)
            .also { files[id] = it }
    }

    /**
     * Answers every field held, whatever the fields parameter names; Drive answers only the fields
     * asked for, or a default few.
     */
    private fun describe(file: StoredFile): String =
        gson.toJson(file.metadata.deepCopy().apply {
            addProperty("kind", "drive#file")
            addProperty("id", file.id)
            addProperty("size", file.content.size.toString())
            addProperty("createdTime", file.createdTime.toString())
        })

    /** The request body; the Google client gzips the bodies it sends. */
    private fun body(exchange: HttpExchange): ByteArray {
        val stream = exchange.requestBody
        val gzipped = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
        return (if (gzipped) GZIPInputStream(stream) else stream).readBytes()
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split("&")?.filter { it.isNotEmpty() }?.associate {
            val (key, value) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }.orEmpty()

    private fun json(vararg pairs: Pair<String, String>): String =
        gson.toJson(JsonObject().apply { pairs.forEach { addProperty(it.first, it.second) } })

    private fun error(code: Int, message: String): String =
        gson.toJson(JsonObject().apply {
            add("error", JsonObject().apply {
                addProperty("code", code)
                addProperty("message", message)
            })
        })

    private fun reply(exchange: HttpExchange, status: Int, body: String?) {
        if (body != null) exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        replyBytes(exchange, status, body?.toByteArray())
    }

    private fun replyBytes(exchange: HttpExchange, status: Int, body: ByteArray?) {
        // -1 means no body (204, 308 and bare 200s); 0 would mean a chunked body
        exchange.sendResponseHeaders(status, if (body == null || body.isEmpty()) -1 else body.size.toLong())
        body?.takeIf { it.isNotEmpty() }?.let { exchange.responseBody.write(it) }
    }
}
