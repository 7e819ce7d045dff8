/*
 * Loads the English explore content JSON from app assets, decodes it into items and converts each
 * to an insight item, dropping items whose conversion yields null. Any exception along the way is
 * logged and turns into an empty list, so getValue returns a list either way.
 */
package app.contract

import android.content.Context
import api.model.response.ExploreContentItemResponse
import app.cache.CacheKind
import app.explore.datasource.toInsightItem
import app.mapper.ActionMapper
import explore.data.ExploreContentJson
import kotlinx.serialization.json.Json
import java.io.BufferedReader
import java.io.Serializable
import timber.log.Timber

class AssetExploreContentSource(
    private val context: Context,
    private val jsonMapper: Json
) : SerializableProvider {

    override fun getValue(): Serializable =
        runCatching {
            ActionMapper.mapAction(CacheKind.EN)
            val json = context.assets
                .open(String.format("explore/content/%s/explore_content.json", "en"))
                .bufferedReader()
                .use(BufferedReader::readText)

            jsonMapper.decodeFromString(ExploreContentJson.serializer(), json)
                .items
                .mapNotNull(ExploreContentItemResponse::toInsightItem)
        }.onFailure { Timber.e(it) }.getOrDefault(emptyList()) as Serializable
}
