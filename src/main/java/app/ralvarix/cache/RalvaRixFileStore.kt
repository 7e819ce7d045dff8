/*
 * Caches content as one JSON file per content id, in a separate directory for each cache kind
 * under the app cache dir. getDetailedContent maps the domain object to the serializable model and
 * writes it. getRalvaRixContent reads that file back and maps it to the domain type, and
 * clearCache removes every kind's directory. The two mappings mirror each other. A blank title is
 * stored as null and read back as "". Empty lists are stored as null and read back as empty lists.
 */
package app.ralvarix.cache

import android.content.Context
import app.cache.CacheKind
import app.mapper.ActionMapper
import app.mapping.ContentType
import app.mapping.RalvaRixContent
import app.mapping.ExploreMoreContent
import explore.model.RalvaRixContentJson
import explore.model.SerializedContentType
import java.io.File
import kotlinx.serialization.json.Json

internal class RalvaRixFileStore(
    private val context : Context,
    private val jsonMapper : Json
) : ExploreDetailedContentDataSource {
    
    /**
     * Despite returning nothing, this writes the content to disk, replacing any earlier file for
     * the same id and kind.
     */
    override suspend fun getDetailedContent(content : RalvaRixContent, kind : CacheKind) {
        val jsonContent = RalvaRixContentJson(
            id = content.id,
            title = content.title.ifBlank { null },
            cellImageId = content.cellImageId,
            fullArticleImageId = content.fullArticleImageId,
            introductoryText = content.introductoryText,
            mainText = content.mainText,
            additionalContent = content.additionalContent.map { 
                RalvaRixContentJson.AdditionalContentJson(
                    title = it.title,
                    text = it.text,
                    imageId = it.imageId
                )
            }.takeIf { it.isNotEmpty() },
            finalText = content.finalText,
            exploreMore = content.exploreMore.map {
                explore.model.ExploreMoreContentJson(
                    contentId = it.contentId,
                    contentType = when(it.contentType) {
                        ContentType.BLOG_VIDEO -> SerializedContentType.BLOG_VIDEO
                        ContentType.DAILY_INSIGHT -> SerializedContentType.DAILY_INSIGHT
                    }
                )
            }.takeIf { it.isNotEmpty() }
        )
        
        val contentStr = jsonMapper.encodeToString(
            RalvaRixContentJson.serializer(),
            jsonContent
        )
        
        val cacheDir = cacheDirFor(kind)
        
        // mkdirs also creates the missing ExploreContent and RalvaRix parents.
        if (cacheDir.exists().not()) {
            cacheDir.mkdirs()
        }
        
        val file = File(cacheDir, "${content.id}.json")
        if (file.exists().not()) {
            file.createNewFile()
        }
        // writeText replaces the whole file, so a shorter JSON never leaves trailing text from an
        // older entry.
        file.writeText(contentStr)
    }
    
    override suspend fun getRalvaRixContent(contentId : String, kind : CacheKind) : RalvaRixContent? {
        val dir = cacheDirFor(kind)
        if (dir.exists().not()) {
            dir.mkdir()
        }
        
        val file = File(
            dir,
            "$contentId.json"
        )
        // If nothing is cached for this id and kind, the caller gets null.
        if (file.exists().not()) return null
        val contentStr = file.readText()
        // Malformed file text makes decodeFromString throw, and the exception reaches the caller
        // rather than becoming null.
        val jsonContent = jsonMapper.decodeFromString(
            RalvaRixContentJson.serializer(),
            contentStr
        ) ?: return null
        
        return RalvaRixContent(
            id = jsonContent.id,
            title = jsonContent.title ?: "",
            cellImageId = jsonContent.cellImageId,
            fullArticleImageId = jsonContent.fullArticleImageId,
            introductoryText = jsonContent.introductoryText,
            mainText = jsonContent.mainText,
            additionalContent = jsonContent.additionalContent?.map {
                RalvaRixContent.AdditionalContent(
                    title = it.title,
                    text = it.text,
                    imageId = it.imageId
                )
            } ?: emptyList(),
            finalText = jsonContent.finalText,
            exploreMore = jsonContent.exploreMore?.map {
                ExploreMoreContent(
                    contentId = it.contentId,
                    contentType = when(it.contentType) {
                        SerializedContentType.BLOG_VIDEO -> ContentType.BLOG_VIDEO
                        SerializedContentType.DAILY_INSIGHT -> ContentType.DAILY_INSIGHT
                    }
                )
            } ?: emptyList()
        )
    }
    
    override suspend fun clearCache() {
        // Only the per-kind leaf directories are deleted; the shared ExploreContent/RalvaRix
        // parents stay in place.
        CacheKind.entries.forEach { kind ->
            cacheDirFor(kind).deleteRecursively()
        }
    }
    
    /**
     * Each kind resolves to its own ExploreContent/RalvaRix/<language code> directory under the
     * app cache dir, so kinds do not share files.
     */
    private fun cacheDirFor(kind : CacheKind) : File {
        val segment = ActionMapper.mapAction(kind)
        return File(
            context.cacheDir,
            "ExploreContent/RalvaRix/${segment.serialName}"
        )
    }
}
