package app.ralvarix.cache

import app.cache.CacheKind
import app.mapping.RalvaRixContent

/**
 * Local store of detailed explore content (articles and videos), one copy per content language.
 */
interface ExploreDetailedContentDataSource {

    /** Stores the content under its id for [kind]. */
    suspend fun getDetailedContent(content: RalvaRixContent, kind: CacheKind)

    /** The stored content with this id, or null when none is stored. */
    suspend fun getRalvaRixContent(contentId: String, kind: CacheKind): RalvaRixContent?

    suspend fun clearCache()
}
