// Local stand-in for the app's backend REST server (the real server is not available here).
// It answers the calls declared in app/network/api/ on 127.0.0.1 and keeps its state for the life
// of the process only.
package stubs.backend

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/** The header the app sends its API token in: `Authorization: Bearer <token>`. */
const val TOKEN_HEADER = "Authorization"

/** Lifetime of an API token issued by account/login, in seconds. */
const val TOKEN_LIFETIME_SECONDS = 3600L

internal class HttpError(val code: Int, message: String) : Exception(message)

internal class Reply(val code: Int, val body: ByteArray, val type: String) {
    companion object {
        fun json(element: JsonElement, code: Int = 200) =
            Reply(code, element.toString().toByteArray(), "application/json; charset=utf-8")
        val empty = json(JsonObject(emptyMap()))
    }
}

internal class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    private val headers: Headers,
    val body: ByteArray,
) {
    fun header(name: String): String? = headers.getFirst(name)

    fun json(): JsonElement = runCatching { Json.parseToJsonElement(body.decodeToString()) }
        .getOrElse { throw HttpError(400, "body is not JSON: ${it.message}") }

    fun jsonObject(): JsonObject = json() as? JsonObject ?: throw HttpError(400, "body is not a JSON object")
}

internal fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
internal fun JsonObject.long(key: String): Long? = string(key)?.toLongOrNull()
internal fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject

internal class Collection(val id: String, var title: String?, var createdAt: Long?) {
    val records = LinkedHashMap<String, JsonObject>()
}

internal class Account(val id: String, val number: Int, var name: String?, var email: String?) {
    var avatar: String? = null
    val collections = LinkedHashMap<String, Collection>()
    var collectionsTs = 0L
    /** Recognition history records, keyed by upload_ts (the recognition's x-recognition-ts). */
    val history = LinkedHashMap<Long, JsonObject>()
}

private class ApiToken(val accountId: String, val expSeconds: Long)

class BackendServer {
    private val catalogue = Catalogue.load()
    private val lock = Object()
    private val accounts = HashMap<String, Account>()
    private val tokens = HashMap<String, ApiToken>()
    private var accountNumbers = 0
    private val recognition = Recognition(catalogue, lock)
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** http://127.0.0.1:<port>, without a trailing slash. */
    val baseUrl: String
        get() = "http://127.0.0.1:${(server ?: error("BackendServer is not started")).address.port}"

    fun start(): BackendServer {
        check(server == null) { "already started" }
        val pool = Executors.newCachedThreadPool()
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            executor = pool
            createContext("/") { exchange -> serve(exchange) }
            start()
        }
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val uri = exchange.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val request = Request(exchange.requestMethod, uri.path, query, exchange.requestHeaders,
                exchange.requestBody.readBytes())
            synchronized(lock) { route(request) }
        } catch (e: HttpError) {
            Reply.json(buildJsonObject { put("error", e.message) }, e.code)
        } catch (e: Exception) {
            Reply.json(buildJsonObject { put("error", e.toString()) }, 500)
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        if (reply.code == 204) {
            exchange.sendResponseHeaders(204, -1)
        } else {
            exchange.sendResponseHeaders(reply.code, reply.body.size.toLong())
            exchange.responseBody.write(reply.body)
        }
        exchange.close()
    }

    private fun route(r: Request): Reply {
        val base = baseUrl
        fun only(method: String, block: () -> Reply): Reply =
            if (r.method == method) block() else throw HttpError(405, "${r.method} not allowed on ${r.path}")
        return when (r.path) {
            "/account/login" -> only("POST") { login(r) }
            "/account/profile" -> when (r.method) {
                "GET" -> Reply.json(profileJson(account(r)))
                "POST" -> Reply.json(profileJson(updateProfile(account(r), r.jsonObject())))
                "DELETE" -> deleteAccount(account(r))
                else -> throw HttpError(405, "${r.method} not allowed on ${r.path}")
            }
            "/yard/v1/collections" -> when (r.method) {
                "GET" -> Reply.json(collections(account(r), r.query["ts"]))
                "POST" -> Reply.json(postCollections(account(r), r.jsonObject()))
                else -> throw HttpError(405, "${r.method} not allowed on ${r.path}")
            }
            "/history/resents" -> only("POST") { history(account(r), r.jsonObject()) }
            "/recognizer2/config", "/recognizer2/image", "/recognizer2/result", "/recognizer2/metric",
            "/recognizer2/cancel", "/images/big-image", "/images/bytes15k" ->
                only("POST") { recognition.handle(r, optionalAccount(r)) { accounts[it] } }
            else -> when {
                r.path.startsWith("/images/user/") -> only("GET") { recognition.userImage(r.path.removePrefix("/images/user/")) }
                r.path.startsWith("/images/") -> only("GET") {
                    val png = catalogue.image(r.path.removePrefix("/images/")) ?: throw HttpError(404, "no image ${r.path}")
                    Reply(200, png, if (r.path.endsWith(".jpg")) "image/jpeg" else "image/png")
                }
                r.path.startsWith("/content/") -> {
                    optionalAccount(r)
                    catalogue.handle(r, base) ?: throw HttpError(404, "no route ${r.method} ${r.path}")
                }
                else -> throw HttpError(404, "no route ${r.method} ${r.path}")
            }
        }
    }

    // ---- accounts and tokens

    private fun login(r: Request): Reply {
        val fbToken = r.jsonObject().string("fbToken") ?: throw HttpError(400, "fbToken missing")
        if (fbToken.isBlank()) throw HttpError(401, "empty sign-in token")
        val claims = jwtClaims(fbToken)
        val uid = claims?.let { it.string("user_id") ?: it.string("sub") ?: it.string("uid") } ?: fbToken
        val account = accounts.getOrPut(uid) { Account(uid, ++accountNumbers, null, null) }
        // An account made while anonymous takes the name and e-mail of a later provider's token; a profile's stay
        if (account.name.isNullOrEmpty()) account.name = claims?.string("name")
        if (account.email.isNullOrEmpty()) account.email = claims?.string("email")
        val exp = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS
        // JWT-shaped: the payload names the account's numeric user_id; the last part is random, not a signature
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val payload = buildJsonObject { put("user_id", account.number); put("exp", exp) }.toString()
        val token = listOf("""{"alg":"none"}""", payload).joinToString(".") { encoder.encodeToString(it.toByteArray()) } +
            "." + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = ApiToken(account.id, exp)
        return Reply.json(buildJsonObject { put("token", token); put("exp", exp) })
    }

    /** Claims of a JWT-shaped sign-in token, or null when the token is opaque. */
    private fun jwtClaims(token: String): JsonObject? = runCatching {
        val parts = token.split('.')
        if (parts.size != 3) return null
        Json.parseToJsonElement(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')).decodeToString()).jsonObject
    }.getOrNull()

    private fun optionalAccount(r: Request): Account? =
        if (r.header(TOKEN_HEADER).isNullOrBlank()) null else account(r)

    private fun account(r: Request): Account {
        val raw = r.header(TOKEN_HEADER) ?: throw HttpError(401, "missing $TOKEN_HEADER header")
        val token = tokens[raw.removePrefix("Bearer").trim()] ?: throw HttpError(401, "unknown API token")
        if (token.expSeconds * 1000 <= System.currentTimeMillis()) throw HttpError(401, "API token expired")
        return accounts[token.accountId] ?: throw HttpError(401, "account was deleted")
    }

    private fun profileJson(a: Account) = buildJsonObject {
        put("name", a.name)
        put("avatar", a.avatar)
        putJsonObject("profile") { put("email", a.email) }
    }

    /** Both profile bodies: {name, profile:{email}} and {name, avatar, profile:{email}}; null leaves a field as it is. */
    private fun updateProfile(a: Account, body: JsonObject): Account {
        body.string("name")?.let { a.name = it }
        body.string("avatar")?.let { a.avatar = it }
        body.obj("profile")?.string("email")?.let { a.email = it }
        return a
    }

    private fun deleteAccount(a: Account): Reply {
        accounts.remove(a.id)
        tokens.values.removeIf { it.accountId == a.id }
        return Reply(204, ByteArray(0), "application/json")
    }

    // ---- collections

    private fun collections(a: Account, ts: String?): JsonObject = buildJsonObject {
        // A client already at the current version gets no data, only the version.
        if (ts != null && ts == a.collectionsTs.toString()) put("data", JsonNull) else put("data", collectionsData(a))
        put("ts", a.collectionsTs.toString())
    }

    private fun collectionsData(a: Account) = buildJsonObject {
        put("collections", buildJsonArray {
            a.collections.values.forEach { c ->
                add(buildJsonObject {
                    put("id", c.id)
                    put("title", c.title)
                    put("created_at", c.createdAt)
                    put("records", JsonArray(c.records.values.toList()))
                })
            }
        })
    }

    /** Merges the posted collections and records (the app posts only what it has not synced yet); a record posted
     * under another collection moves there. */
    private fun postCollections(a: Account, body: JsonObject): JsonObject {
        val posted = body.obj("data")?.get("collections")?.jsonArray.orEmpty()
        for (element in posted) {
            val c = element as? JsonObject ?: throw HttpError(400, "collection is not an object")
            val id = c.string("id") ?: throw HttpError(400, "collection id missing")
            val records = c["records"] as? JsonArray ?: throw HttpError(400, "collection $id: records missing")
            val target = a.collections.getOrPut(id) { Collection(id, null, null) }
            c.string("title")?.let { target.title = it }
            c.long("created_at")?.let { target.createdAt = it }
            for (record in records) {
                val rec = record as? JsonObject ?: throw HttpError(400, "record is not an object")
                val recordId = rec.string("id") ?: throw HttpError(400, "record id missing")
                val objectId = rec.string("object_id") ?: throw HttpError(400, "record $recordId: object_id missing")
                // A record lives in one collection: posted under another one, it has been moved there.
                a.collections.values.forEach { if (it !== target) it.records.remove(recordId) }
                target.records[recordId] = buildJsonObject {
                    put("id", recordId)
                    put("object_id", objectId)
                    put("tracking_id", rec.long("tracking_id"))
                    put("added_at", rec.long("added_at"))
                    put("user_img", rec.string("user_img"))
                }
            }
        }
        if (posted.isNotEmpty()) a.collectionsTs = maxOf(System.currentTimeMillis(), a.collectionsTs + 1)
        return collections(a, null)
    }

    // ---- recognition history

    private fun history(a: Account, body: JsonObject): Reply {
        val after = body.long("after")
        val records = a.history.entries.filter { after == null || it.key > after }
            .sortedByDescending { it.key }.map { it.value }
        return Reply.json(JsonArray(records))
    }
}
