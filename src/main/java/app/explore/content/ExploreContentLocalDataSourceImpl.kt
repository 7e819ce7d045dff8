/*
 * Local store for explore content that pairs the SearchDao from InsectDatabase with a Preferences
 * DataStore. Reads come back as DAO flows wrapped in ContentByIdsFlow or ContentFlow, or as lists
 * mapped through toInsight, so callers only see ExploreContent. Writes go the other way:
 * insertContent builds ExploreContentDb rows field by field. The DataStore holds only the time of
 * the last update, as epoch milliseconds under one key; setLastUpdateTime writes it and
 * getLastUpdateTime reads it back.
 */
package app.explore.content

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import app.database.SearchDao
import app.database.model.ContentLanguage
import app.database.model.ExploreContentDb
import app.database.model.ExploreContentDynamicDataDb
import app.cache.CacheKind
import app.mapping.ContentType
import app.mapping.ExploreContent
import datastore2.FlowMapper
import datastore2.updateValue
import insect.identifier.core.database.InsectDatabase
import java.util.Calendar
import kotlinx.coroutines.flow.first

class ExploreContentLocalDataSourceImpl(
    database: InsectDatabase,
    val dataStore: DataStore<Preferences>,
) : ExploreContentLocalDataSource {
    val contentDao: SearchDao = database.getSpeciesDao()

    companion object {
        // Both getLastUpdateTime and setLastUpdateTime use this key, and DataStore finds the value
        // by the key's name, so renaming the string orphans the stored time.
        val LAST_UPDATE_KEY = longPreferencesKey("LAST_UPDATE_EXPLORE_TIME")
    }

    /**
     * The returned flow emits again whenever the DAO's flow for these ids emits, and each emission
     * is converted to ExploreContent.
     */
    override fun observeContent(contentIds: ArrayList<String>): ContentByIdsFlow {
        return ContentByIdsFlow(contentDao.observeByIds(contentIds))
    }

    override fun getContentDao(): ContentFlow {
        return ContentFlow(contentDao.observeAll())
    }

    override suspend fun saveContent(set: Set<String>) {
        contentDao.upsertTags(set)
    }

    /**
     * A one-shot read: the rows returned by insertSearchHistory are mapped through toInsight in
     * the same order.
     */
    override suspend fun getAllContent(): List<ExploreContent> {
        return contentDao.insertSearchHistory().map { it.toInsight() }
    }

    override suspend fun getLastUpdateTime(): Calendar? {
        // Takes only the first value from the DataStore flow; if that value is null, the method
        // returns null and no Calendar is built.
        val timeMillis = FlowMapper(dataStore.data, LAST_UPDATE_KEY, 0).first() as Long? ?: return null

        // Calendar.getInstance uses the device's default time zone and locale, and the stored
        // epoch milliseconds are then set on it.
        return Calendar.getInstance().apply {
            this.timeInMillis = timeMillis
        }
    }

    /**
     * The mapped rows are passed to contentDao.deleteByIds in one call, in the same order as the
     * list.
     */
    override suspend fun insertContent(list: List<ExploreContent>) {
        // Each item becomes one row, keyed by its contentId.
        contentDao.deleteByIds(list.map {
            ExploreContentDb(
                contentId = it.contentId,
                ref = it.ref,
                lang = when (it.lang) {
                    // This when is exhaustive, so a new CacheKind constant will not compile until
                    // it is mapped here.
                    CacheKind.EN -> ContentLanguage.EN
                },
                contentType = when (it.contentType) {
                    // The domain BLOG_VIDEO type maps to the database VIDEO type; both when blocks
                    // have to cover every constant.
                    ContentType.BLOG_VIDEO -> app.database.model.ContentType.VIDEO
                    ContentType.DAILY_INSIGHT -> app.database.model.ContentType.DAILY_INSIGHT
                },
                data = when (val c = it.data) {
                    is ExploreContent.ExploreData.Video -> {
                        // Video items keep their videoId; the date is stored as the text of
                        // whatever getDate returns.
                        ExploreContentDynamicDataDb(
                            date = c.getDate().toString(),
                            videoId = c.videoId,
                            image = c.image,
                            title = c.title,
                        )
                    }

                    is ExploreContent.ExploreData.RalvaRix -> {
                        // RalvaRix items pass no videoId; only the date, image and title are
                        // carried over.
                        ExploreContentDynamicDataDb(
                            date = c.getDate().toString(),
                            image = c.image,
                            title = c.title,
                        )
                    }

                },
            )
        })
    }

    override suspend fun updateContent() = contentDao.findSearchResults()

    override suspend fun clearTables() = contentDao.clear()

    /**
     * Stores calendar.timeInMillis, so only the instant is kept and not the Calendar's time zone.
     */
    override suspend fun setLastUpdateTime(calendar: Calendar) {
        dataStore.updateValue(calendar.timeInMillis, LAST_UPDATE_KEY)
    }

    override fun getContentById(contentId: String): ExploreContent? {
        // Not a suspend function, so the DAO lookup runs on the caller's thread; a missing row
        // gives null.
        return contentDao.findByName(contentId)?.toInsight()
    }
}
