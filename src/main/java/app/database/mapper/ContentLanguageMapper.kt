/*
 * Maps a content language to the cache kind of the same name.
 */
package app.database.mapper

import app.cache.CacheKind
import app.database.model.ContentLanguage

fun ContentLanguage.toCacheKind(): CacheKind = when (this) {
    ContentLanguage.EN -> CacheKind.EN
}
