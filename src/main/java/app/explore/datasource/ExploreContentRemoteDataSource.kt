package app.explore.datasource

import app.cache.CacheKind
import app.mapping.ExploreContent
import app.mapping.RalvaRixContent

/**
 * Explore content from the server.
 */
interface ExploreContentRemoteDataSource {
    suspend fun getExploreContent(language: CacheKind): Result<List<ExploreContent>>

    suspend fun getRalvaRixContent(contentRef: String, contentId: String, language: CacheKind): Result<RalvaRixContent>
}
