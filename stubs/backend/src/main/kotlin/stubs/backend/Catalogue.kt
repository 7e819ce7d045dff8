// Local stand-in for the app's backend: the insect catalogue (catalogue.json and images/*.png in
// resources/stubs/backend) and the content endpoints built on it: wiki refs, search, group
// browsing, object info, the explore content list (insights and videos) and its articles.
package stubs.backend

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal class Insect(val json: JsonObject) {
    val id = json.string("id")!!
    val name = json.string("name")!!
    val scientificName = json.string("scientificName")!!
    val group = json.string("group")!!
    val image = json.string("image")!!
    val commonNames = json["commonNames"]!!.jsonArray
    val article = json.obj("article")!!
    val insight = json.obj("insight")!!
    /** An optional YouTube video about the entry: youtubeId and title. */
    val video = json.obj("video")
    val searchText = (listOf(name, scientificName) + commonNames.map { it.jsonPrimitive.content }).joinToString(" ").lowercase()
}

internal class Catalogue(val insects: List<Insect>, val recognizerConfig: JsonObject) {

    companion object {
        private const val DIR = "/stubs/backend/"

        fun load(): Catalogue {
            val text = Catalogue::class.java.getResourceAsStream(DIR + "catalogue.json")!!.use { it.readBytes().decodeToString() }
            val root = Json.parseToJsonElement(text).jsonObject
            return Catalogue(root["insects"]!!.jsonArray.map { Insect(it.jsonObject) }, root.obj("recognizerConfig")!!)
        }

        /** Group names compare without case, spaces, '_' or '-', so "BEETLES" and "beetles" match. */
        fun norm(s: String) = s.lowercase().filter { it.isLetterOrDigit() }
    }

    fun image(name: String): ByteArray? =
        if (name.contains("..")) null else Catalogue::class.java.getResourceAsStream(DIR + "images/" + name)?.use { it.readBytes() }

    fun byId(id: String) = insects.firstOrNull { it.id == id }

    fun objectUrl(base: String, e: Insect) = "$base/content/object/${e.id}"
    fun articleUrl(base: String, e: Insect) = "$base/content/article/${e.id}"

    /** WikiRefItemResponse: every key present. name is the scientific name, cname the common name. */
    fun wikiRef(e: Insect, base: String, probability: Double?) = buildJsonObject {
        put("id", e.id)
        put("type", "insect")
        put("name", e.scientificName)
        put("cname", e.name)
        put("commonNames", e.commonNames)
        put("image", e.image)
        put("ref", objectUrl(base, e))
        put("ref2", null as String?)
        put("tags", e.json["tags"]!!)
        put("probability", probability)
    }

    /** ShortObjectInfoResponse (recognition results and history snaps); name is the common name. */
    fun shortInfo(e: Insect, probability: Double) = buildJsonObject {
        put("id", e.id)
        put("type", "insect")
        put("image", e.image)
        put("name", e.name)
        put("probability", probability)
    }

    /** Picks up to three distinct entries, with falling probabilities, from a hash of the bytes. */
    fun pick(bytes: ByteArray): List<Pair<Insect, Double>> {
        if (bytes.isEmpty()) return emptyList()
        val h = java.security.MessageDigest.getInstance("SHA-256").digest(bytes)
        fun u(i: Int) = h[i].toInt() and 0xff
        // Hash-picked indexes first; the plain order only fills in if the hash repeats itself.
        val chosen = ((0 until 14).map { insects[((u(2 * it) shl 8) or u(2 * it + 1)) % insects.size] } + insects)
            .distinct().take(3)
        val first = 0.55 + u(30) % 40 / 100.0
        val second = (1 - first) * (0.5 + u(31) % 30 / 100.0)
        val probabilities = listOf(first, second, (1 - first - second) / 2)
        return chosen.mapIndexed { index, e -> e to Math.round(probabilities[index] * 1000) / 1000.0 }
    }

    fun handle(r: Request, base: String): Reply? = when (r.method to r.path) {
        "POST" to "/content/wikiRef" -> {
            val gid = r.jsonObject()["gid"] as? JsonArray ?: throw HttpError(400, "gid missing")
            val ids = gid.map { (it as? JsonObject)?.string("id") ?: throw HttpError(400, "gid item without id") }
            Reply.json(JsonArray(ids.mapNotNull { byId(it) }.map { wikiRef(it, base, null) }))
        }
        "POST" to "/content/search" -> {
            val body = r.jsonObject()
            val tokens = (body.string("name") ?: throw HttpError(400, "name missing")).lowercase().split(' ', '.', ',', '-').filter { it.isNotBlank() }
            page(insects.filter { e -> tokens.isNotEmpty() && tokens.all { it in e.searchText } }, body, base)
        }
        "POST" to "/content/search/group" -> {
            val body = r.jsonObject()
            val group = norm(body.string("group") ?: throw HttpError(400, "group missing"))
            page(insects.filter { norm(it.group) == group }, body, base)
        }
        "POST" to "/content/contentList" -> Reply.json(contentList((r.jsonObject().string("lang") ?: "en").lowercase(), base))
        else -> when {
            r.method == "GET" && r.path.startsWith("/content/object/") ->
                Reply.json(objectInfo(entry(r.path.removePrefix("/content/object/"))))
            r.method == "GET" && r.path.startsWith("/content/article/") ->
                Reply.json(article(entry(r.path.removePrefix("/content/article/")), base))
            else -> null
        }
    }

    private fun entry(id: String) = byId(id) ?: throw HttpError(404, "no catalogue entry $id")

    /** SearchResponse for one page; page is the offset of its first item, limit the page size. */
    private fun page(found: List<Insect>, body: JsonObject, base: String): Reply {
        val page = runCatching { body["page"]!!.jsonPrimitive.int }.getOrElse { throw HttpError(400, "page missing") }
        val limit = runCatching { body["limit"]!!.jsonPrimitive.int }.getOrElse { throw HttpError(400, "limit missing") }
        if (page < 0 || limit <= 0) throw HttpError(400, "bad page $page / limit $limit")
        val items = found.drop(page).take(limit).map { wikiRef(it, base, null) }
        return Reply.json(buildJsonObject { put("items", JsonArray(items)); put("total", found.size) })
    }

    /** ObjectInfoResponse: the article drives the species screen; content and urlInfo are the plain fallback. */
    fun objectInfo(e: Insect) = buildJsonObject {
        put("content", buildJsonArray {
            add(buildJsonObject { put("header", "Description"); put("text", e.article.string("description")) })
            add(buildJsonObject { put("header", "Note"); put("text", e.article.string("note")) })
        })
        put("urlInfo", e.article.string("firstLink"))
        put("article", e.article)
        put("genus", e.json.string("genus"))
    }

    /** ExploreContentItemResponse list: one daily insight per catalogue entry, newest first. */
    private fun contentList(lang: String, base: String) = buildJsonArray {
        val today = Instant.now().truncatedTo(ChronoUnit.DAYS)
        insects.forEachIndexed { index, e ->
            add(buildJsonObject {
                put("lang", lang)
                put("contentType", "daily_insight")
                put("contentId", "insight-${e.id}")
                put("ref", articleUrl(base, e))
                put("data", buildJsonObject {
                    put("date", today.minus(index.toLong(), ChronoUnit.DAYS).toString())
                    put("image", e.image)
                    put("tagIdentifier", e.group)
                    put("title", e.insight.string("title"))
                    put("video_youtube_id", null as String?)
                })
                put("deleted", false)
            })
        }
        // Videos (blog_video), older than every insight.
        insects.filter { it.video != null }.forEach { e ->
            add(buildJsonObject {
                put("lang", lang)
                put("contentType", "blog_video")
                put("contentId", "video-${e.id}")
                put("ref", articleUrl(base, e))
                put("data", buildJsonObject {
                    put("date", today.minus(insects.size.toLong(), ChronoUnit.DAYS).toString())
                    put("image", e.image)
                    put("tagIdentifier", e.group)
                    put("title", e.video!!.string("title"))
                    put("video_youtube_id", e.video.string("youtubeId"))
                })
                put("deleted", false)
            })
        }
    }

    /** RalvaRixResponse: the explore article of an entry; image ids are full URLs (the app loads them as given). */
    fun article(e: Insect, base: String) = buildJsonObject {
        val imageUrl = base + e.image
        val next = insects[(insects.indexOf(e) + 1) % insects.size]
        put("id", "insight-${e.id}")
        put("title", e.insight.string("title"))
        put("cellImageId", imageUrl)
        put("fullArticleImageId", imageUrl)
        put("introductoryText", e.insight.string("introductoryText"))
        put("mainText", e.insight.string("mainText"))
        put("additionalContent", buildJsonArray {
            add(buildJsonObject { put("title", e.name); put("text", e.article.string("description")); put("imageId", imageUrl) })
        })
        put("finalText", e.insight.string("finalText"))
        put("exploreMore", buildJsonArray {
            add(buildJsonObject { put("contentId", "insight-${next.id}"); put("contentType", "daily_insight") })
            if (e.video != null) add(buildJsonObject { put("contentId", "video-${e.id}"); put("contentType", "blog_video") })
        })
    }
}
