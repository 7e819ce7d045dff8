package app.explore.content

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import app.database.SearchDao
import app.database.model.ContentLanguage
import app.database.model.ExploreContentDb
import app.database.model.ExploreContentDynamicDataDb
import app.database.model.ContentType
import app.mapping.ExploreContent
import app.model.Language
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
        // This key holds the last update time as epoch milliseconds.
        val LAST_UPDATE_KEY = longPreferencesKey("LAST_UPDATE_EXPLORE_TIME")
    }

    override fun getContentByIdsFlow(contentIds: ArrayList<String>): ContentByIdsFlow {
        return ContentByIdsFlow(contentDao.observeByIds(contentIds))
    }

    override fun getContentFlow(): ContentFlow {
        return ContentFlow(contentDao.observeAll())
    }

    override suspend fun saveContent(set: Set<String>) {
        contentDao.upsertTags(set)
    }

    override suspend fun getAllContent(): List<ExploreContent> {
        return contentDao.insertSearchHistory().map { it.toInsight() }
    }

    override suspend fun getLastUpdateTime(): Calendar? {
        // FlowMapper gets a default of 0. A null result returns null rather than a Calendar.
        val timeMillis = FlowMapper(dataStore.data, LAST_UPDATE_KEY, 0).first() as Long? ?: return null

        // The Calendar uses the default time zone and locale, but the stored instant is unchanged.
        return Calendar.getInstance().apply {
            this.timeInMillis = timeMillis
        }
    }

    override suspend fun insertContent(list: List<ExploreContent>) {
        // Each item becomes one row: its contentId goes into id, and its ref goes into contentId.
        contentDao.deleteByIds(list.map {
            ExploreContentDb(
                id = it.contentId,
                contentId = it.ref,
                lang = when (it.language) {
                    // This when is exhaustive, so a new Language constant will not compile until
                    // it is mapped here.
                    Language.EN -> ContentLanguage.EN
                },
                contentType = when (it.contentType) {
                    ContentType.TYPE_VIDEO -> app.database.model.ContentType.VIDEO
                    ContentType.TYPE_INSIGHT -> app.database.model.ContentType.DAILY_INSIGHT
                },
                dynamicData = when (val c = it.data) {
                    is ExploreContent.ExploreData.Video -> {
                        ExploreContentDynamicDataDb(
                            date = c.date.toString(),
                            videoId = c.videoId,
                            imageSrc = c.image,
                            title = c.title,
                        )
                    }

                    is ExploreContent.ExploreData.RalvaRix -> {
                        // Daily insights carry no videoId, so that field keeps its default.
                        ExploreContentDynamicDataDb(
                            date = c.date.toString(),
                            imageSrc = c.image,
                            title = c.title,
                        )
                    }

                },
            )
        })
    }

    override suspend fun updateContent() = contentDao.findSearchResults()

    override suspend fun setLastUpdateTime(calendar: Calendar) {
        // Stored as epoch milliseconds and read back by getLastUpdateTime.
        LAST_UPDATE_KEY.updateValue(calendar.timeInMillis, dataStore)
    }

    override fun getContentById(contentId: String): ExploreContent? {
        // Returns null when no row matches contentId.
        return contentDao.findByName(contentId)?.toInsight()
    }
}
