package app.explore.content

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

    suspend fun insertContent(list: List<ExploreContent>)

    /**
     * Returns the number of stored rows.
     */
    suspend fun updateContent(): Int

    suspend fun getLastUpdateTime(): Calendar?

    suspend fun setLastUpdateTime(calendar: Calendar)

    /**
     * Deletes the content whose ids are in the set.
     */
    suspend fun saveContent(set: Set<String>)

    fun getContentDao(): ContentFlow

    fun observeContent(contentIds: ArrayList<String>): ContentByIdsFlow
}
