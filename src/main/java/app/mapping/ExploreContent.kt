/*
 * Describes one explore item: its identifiers, content type, a CacheKind-typed language, and a
 * payload that is one of two sealed variants, each exposing its date.
 */
package app.mapping

import app.cache.CacheKind
import java.time.Instant

data class ExploreContent(
    val contentId: String,
    val ref: String,
    val contentType: ContentType,
    val lang: CacheKind,
    val data: ExploreData,
) {
    sealed class ExploreData {
        /**
         * Each variant keeps its date private and returns it here, so callers can read the date
         * without checking which variant they hold.
         */
        abstract fun getDate(): Instant

        data class RalvaRix(
            private val date: Instant,
            val image: String?,
            val title: String?,
        ) : ExploreData() {
            override fun getDate(): Instant = date
        }

        data class Video(
            private val date: Instant,
            val videoId: String,
            val image: String?,
            val title: String?,
        ) : ExploreData() {
            override fun getDate(): Instant = date
        }
    }
}
