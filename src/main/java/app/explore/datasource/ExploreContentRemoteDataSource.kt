package app.explore.datasource

import app.cache.CacheKind
import app.mapping.ExploreContent
import app.mapping.RalvaRixContent
import java.util.Calendar

/**
 * Explore content from the server.
 */
interface ExploreContentRemoteDataSource {
    suspend fun getExploreContent(language: CacheKind): Result<List<ExploreContent>>

    /**
     * The feed for [currentLocale] with the time of this update; a failed fetch throws. The feed
     * has no since-parameter, so a [lastUpdate] would not narrow it; callers pass null.
     */
    suspend fun updateExploreContent(currentLocale: CacheKind, lastUpdate: Calendar?): ExploreContentUpdate =
        ExploreContentUpdate(getExploreContent(currentLocale).getOrThrow(), Calendar.getInstance())

    suspend fun getRalvaRixContent(contentRef: String, contentId: String, language: CacheKind): Result<RalvaRixContent>
}
