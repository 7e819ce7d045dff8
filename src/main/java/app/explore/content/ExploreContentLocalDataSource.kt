package app.explore.content

import app.explore.datasource.ExploreContentUpdate
import app.mapping.ExploreContent
import java.util.Calendar

/**
 * Local store for explore content and its last-update time.
 */
interface ExploreContentLocalDataSource {
    /**
     * The only lookup that runs synchronously.
     */
    fun getContentById(contentId: String): ExploreContent?

    suspend fun getAllContent(): List<ExploreContent>

    suspend fun insertContent(content: List<ExploreContent>)

    /**
     * Returns the number of stored rows.
     */
    suspend fun updateContent(): Int

    suspend fun getLastUpdateTime(): Calendar?

    suspend fun setLastUpdateTime(calendar: Calendar)

    suspend fun setLastUpdate(lastUpdate: Calendar) = setLastUpdateTime(lastUpdate)

    /** Writes a fetched update over the stored content and records its update time. */
    suspend fun updateContent(cacheContent: ExploreContentUpdate) {
        insertContent(cacheContent.contents)
        setLastUpdate(cacheContent.lastUpdate)
    }

    /** Deletes all stored content. */
    suspend fun clearTables()

    /**
     * Deletes the content whose ids are in the set.
     */
    suspend fun saveContent(contentIds: Set<String>)

    fun getContentDao(): ContentFlow

    fun observeContent(contentIds: ArrayList<String>): ContentByIdsFlow
}
