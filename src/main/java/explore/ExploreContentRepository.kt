package explore

import app.mapping.ExploreContent
import app.mapping.RalvaRixContent
import kotlinx.coroutines.flow.Flow

/**
 * The observe methods return their flows directly; the others are suspend functions.
 */
interface ExploreContentRepository {
    fun observeContent(contentIds: ArrayList<String>): Flow<List<ExploreContent>>

    fun observeInsights(): Flow<List<ExploreContent>>

    suspend fun updateContent(clearCache: Boolean): Result<Unit>

    suspend fun insertContent(contentId: String): ExploreContent?

    suspend fun getRalvaRixContent(objectId: String): Result<RalvaRixContent>
}
