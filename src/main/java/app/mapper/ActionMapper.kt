/*
 * Maps a cache kind to the API language value; the when has one case, EN to LangData.EN, and no
 * else branch.
 */
package app.mapper

import app.cache.CacheKind
import insect.identifier.core.api.model.enums.LangData

internal object ActionMapper {

    fun mapAction(cacheKind: CacheKind) = when(cacheKind) {
        CacheKind.EN -> LangData.EN
    }
}
