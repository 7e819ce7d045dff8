package app.database

import app.database.model.ExploreContentDb
import kotlinx.coroutines.flow.Flow

/**
 * DAO for ExploreContentDb rows. findByName returns its record directly; the observe methods
 * return a Flow.
 */
abstract class SearchDao {
    /**
     * Counts the stored rows.
     */
    abstract suspend fun findSearchResults(): Int

    abstract suspend fun insertSearchHistory(): List<ExploreContentDb>

    abstract fun findByName(name: String): ExploreContentDb?

    /**
     * Deletes the rows whose contentId is in the set.
     */
    abstract suspend fun upsertTags(contentIds: Set<String>)

    /** Deletes every row. */
    abstract suspend fun clear()

    abstract fun observeByIds(contentIds: ArrayList<String>): Flow<List<ExploreContentDb>>

    abstract fun observeAll(): Flow<List<ExploreContentDb>>

    /**
     * Inserts or updates every row of the list in one transaction.
     */
    abstract suspend fun deleteByIds(items: List<ExploreContentDb>)
}
