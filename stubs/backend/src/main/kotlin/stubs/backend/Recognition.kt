// Local stand-in for the app's backend: the recognizer2 endpoints and the image uploads. A plain
// stand-in for recognition: the uploaded fragments are joined and a hash of their bytes picks the
// catalogue entries, so different images give different answers and the same image the same one.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal class Upload(val bytes: ByteArray, val type: String)

internal class Recognition(private val catalogue: Catalogue, private val lock: Object) {
    private class Session(val accountId: String?) {
        val fragments = java.util.TreeMap<Int, Upload>()
    }

    /** Open recognitions by x-recognition-ts, from config until cancel. */
    private val sessions = HashMap<Long, Session>()
    private val bigImages = HashMap<Long, Upload>()
    private val userImages = HashMap<Long, Upload>()
    val metrics = HashMap<Long, MutableList<JsonElement>>()

    fun handle(r: Request, account: Account?, accountById: (String) -> Account?): Reply {
        if (r.path == "/images/bytes15k") return Reply.json(buildJsonObject { put("size", r.body.size) })
        val ts = r.header("x-recognition-ts")?.toLongOrNull() ?: throw HttpError(400, "x-recognition-ts header missing")
        fun session() = sessions[ts] ?: throw HttpError(404, "no recognition started for ts $ts (call /recognizer2/config first)")
        return when (r.path) {
            "/recognizer2/config" -> {
                r.jsonObject()
                sessions[ts] = Session(account?.id)
                Reply.json(catalogue.recognizerConfig)
            }
            "/recognizer2/image" -> {
                val fra = r.query["fra"]?.toIntOrNull()?.takeIf { it >= 1 } ?: throw HttpError(400, "query fra (1-based fragment number) missing")
                val part = firstPart(r)
                session().fragments[fra] = part
                lock.notifyAll()
                Reply.json(buildJsonObject { put("fra", fra); put("size", part.bytes.size) })
            }
            "/images/big-image" -> {
                // Sent by a background worker, possibly after the recognition is over.
                bigImages[ts] = firstPart(r)
                Reply.empty
            }
            "/recognizer2/metric" -> {
                metrics.getOrPut(ts) { mutableListOf() } += r.json()
                Reply.empty
            }
            "/recognizer2/cancel" -> {
                sessions.remove(ts)
                Reply.empty
            }
            "/recognizer2/result" -> result(ts, session(), r, account ?: session().accountId?.let(accountById))
            else -> throw HttpError(404, "no route ${r.path}")
        }
    }

    private fun result(ts: Long, session: Session, r: Request, account: Account?): Reply {
        val body = r.jsonObject()
        val fragments = runCatching { body["fragments"]!!.jsonPrimitive.int }.getOrElse { throw HttpError(400, "fragments missing") }
        // The app asks for the result while its fragments are still uploading: like the real
        // backend, the request waits (bounded) for them. Called holding [lock]; wait releases it.
        val deadline = System.currentTimeMillis() + 10_000
        var missing = (1..fragments).filter { it !in session.fragments }
        while (fragments >= 1 && missing.isNotEmpty() && System.currentTimeMillis() < deadline) {
            lock.wait(maxOf(1, deadline - System.currentTimeMillis()))
            missing = (1..fragments).filter { it !in session.fragments }
        }
        if (fragments < 1 || missing.isNotEmpty()) throw HttpError(409, "fragments not uploaded: $missing of $fragments")
        val parts = (1..fragments).map { session.fragments.getValue(it) }
        val bytes = parts.fold(ByteArray(0)) { acc, p -> acc + p.bytes }
        userImages[ts] = Upload(bytes, parts.first().type)
        val userImage = "/images/user/$ts"
        val picked = catalogue.pick(bytes)
        account?.history?.put(ts, buildJsonObject {
            put("upload_ts", ts)
            put("image_pre", userImage)
            put("snaps", JsonArray(picked.map { (e, p) -> catalogue.shortInfo(e, p) }))
        })
        // RecognizerResultResponse: the same keys as a history record, without upload_ts.
        return Reply.json(buildJsonObject {
            put("snaps", JsonArray(picked.map { (e, p) -> catalogue.shortInfo(e, p) }))
            put("image_pre", userImage)
            put("ml_id", (body["ml_id"] as? JsonPrimitive)?.intOrNull ?: 1)
        })
    }

    /** The user's photo of a recognition: the big image if it came, else the joined fragments. */
    fun userImage(name: String): Reply {
        val ts = name.toLongOrNull() ?: throw HttpError(404, "no user image $name")
        val image = bigImages[ts] ?: userImages[ts] ?: throw HttpError(404, "no user image $name")
        return Reply(200, image.bytes, image.type)
    }

    /** The first part of a multipart/form-data body (the app names its single part itself). */
    private fun firstPart(r: Request): Upload {
        val contentType = r.header("Content-Type") ?: throw HttpError(400, "Content-Type missing")
        val boundary = contentType.split(';').map { it.trim() }.firstOrNull { it.startsWith("boundary=") }
            ?.removePrefix("boundary=")?.trim('"') ?: throw HttpError(400, "not multipart: $contentType")
        val body = r.body
        val delimiter = "--$boundary".toByteArray()
        val start = indexOf(body, delimiter, 0).takeIf { it >= 0 } ?: throw HttpError(400, "multipart boundary not found")
        val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), start).takeIf { it >= 0 } ?: throw HttpError(400, "multipart part without headers")
        val end = indexOf(body, "\r\n".toByteArray() + delimiter, headersEnd).takeIf { it >= 0 } ?: throw HttpError(400, "multipart part not closed")
        val headers = body.copyOfRange(start + delimiter.size, headersEnd).decodeToString().lines()
        val type = headers.firstOrNull { it.startsWith("Content-Type:", ignoreCase = true) }
            ?.substringAfter(':')?.trim() ?: "application/octet-stream"
        return Upload(body.copyOfRange(headersEnd + 4, end), type)
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
