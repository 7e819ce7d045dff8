/*
 * Keeps explore content in a local store and serves it from there, falling back to the remote
 * source only when needed. On construction it fills an empty store from serialized cached content.
 * updateContent refreshes from the remote source at most once per 12 hours unless a cache clear is
 * requested, and drops local entries the remote list no longer holds. Observation flows and detail
 * lookups run on the IO dispatcher.
 */
package explore

import app.contract.SerializableProvider
import app.ralvarix.cache.ExploreDetailedContentDataSource
import app.explore.content.ExploreContentLocalDataSource
import app.explore.datasource.ExploreContentRemoteDataSource
import app.cache.CacheKind
import app.mapping.RalvaRixContent
import app.mapping.ExploreContent
import app.network.error.NotFoundError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class ExploreContentRepositoryImpl(
    scope: CoroutineScope,
    private val remoteDataSource: ExploreContentRemoteDataSource,
    private val localDataSource: ExploreContentLocalDataSource,
    private val detailedLocalDataSource: ExploreDetailedContentDataSource,
    private val cachedContentLocalDataSource: SerializableProvider,
) : ExploreContentRepository {

    /**
     * Only refreshContent takes this lock, so updateContent is not serialized against it.
     */
    private val mutex: Mutex = Mutex()

    init {
        // Construction returns before this refresh finishes, so early observers may first see an
        // empty store.
        scope.launch(Dispatchers.IO) {
            refreshContent()
        }
    }

    override fun observeContent(contentIds: ArrayList<String>): Flow<List<ExploreContent>> {
        return localDataSource
            .observeContent(contentIds = contentIds)
            .flowOn(context = Dispatchers.IO)
    }

    override fun observeInsights(): Flow<List<ExploreContent>> {
        return localDataSource
            .getContentDao()
            .flowOn(context = Dispatchers.IO)
    }

    /**
     * Detailed content already stored for the EN locale is returned first, with no remote call.
     */
    override suspend fun getRalvaRixContent(objectId: String): Result<RalvaRixContent> {
        return withContext(context = Dispatchers.IO) {
            val locale = CacheKind.EN
            val daily = detailedLocalDataSource.getRalvaRixContent(objectId, locale)
            if (daily != null) {
                return@withContext Result.success(daily)
            }

            // The stored item supplies the ref that the remote call needs, so an id unknown
            // locally fails without a network request.
            val content = localDataSource.getContentById(objectId)
            if (content == null) {
                return@withContext Result.failure(NotFoundError("Not found object with id=$objectId"))
            }

            val ralvaRixContent = remoteDataSource.getRalvaRixContent(
                contentRef = content.ref,
                contentId = objectId,
                language = locale
            )

            // A successful result is passed with its locale to the detailed source. The remote
            // Result, failure included, is returned unchanged.
            ralvaRixContent.getOrNull()?.let { loadedItem ->
                detailedLocalDataSource.getDetailedContent(
                    loadedItem,
                    locale
                )
            }
            ralvaRixContent
        }
    }

    /**
     * Only reads the stored item for the id and gives null when there is none.
     */
    override suspend fun insertContent(contentId: String): ExploreContent? {
        return withContext(context = Dispatchers.IO) {
            localDataSource.getContentById(contentId)
        }
    }

    override suspend fun updateContent(clearCache: Boolean): Result<Unit> {
        return withContext(context = Dispatchers.IO) {
            // Exceptions from any step become Result.failure. If the fetch throws after
            // clearTables, the failure is returned and the tables stay cleared.
            runCatching {
                // Within CACHE_DURATION_MILLIS of the last update the stored content is kept,
                // unless clearCache forces a fetch.
                val lastUpdate = localDataSource.getLastUpdateTime()
                // With a last update 5 hours ago, 5 h is below 12 h (43,200,000 ms), so this
                // returns success without fetching. At 13 hours, or with no recorded update, it
                // fetches.
                if (!clearCache && lastUpdate != null &&
                    System.currentTimeMillis() - lastUpdate.timeInMillis < CACHE_DURATION_MILLIS
                ) {
                    return@runCatching
                }

                if (clearCache) {
                    localDataSource.clearTables()
                }

                val currentLocale = CacheKind.EN

                val response =
                    remoteDataSource.updateExploreContent(
                        currentLocale = currentLocale,
                        lastUpdate = null,
                    )

                // Runs before the store is written, so the comparison uses the local content as it
                // was before this response.
                deleteOldContent(
                    remoteContents = response.contents
                )

                // After a clear, the response's timestamp and contents are written directly.
                // Otherwise the whole response goes to updateContent.
                if (clearCache) {
                    localDataSource.setLastUpdate(
                        lastUpdate = response.lastUpdate,
                    )

                    localDataSource.insertContent(
                        content = response.contents,
                    )
                } else {
                    localDataSource.updateContent(
                        cacheContent = response,
                    )
                }
            }
        }
    }

    // Hands the ids of local content that the remote list no longer has to the local source.
    private suspend fun deleteOldContent(remoteContents: List<ExploreContent>) {
        val contents = localDataSource.getAllContent().map { it.contentId }.toSet()
        val remotes = remoteContents.map { it.contentId }.toSet()

        // Local {a,b,c} and remote {b,c,d} give {a}. Nothing is passed on when the difference is
        // empty.
        val filteredContents = contents - remotes

        if (filteredContents.isNotEmpty()) {
            localDataSource.saveContent(contentIds = filteredContents)
        }
    }

    // Fills the local source from the cached content when it reports no content.
    private suspend fun refreshContent() {
        mutex.withLock {
            val updatedContentCount =
                localDataSource.updateContent()

            // A nonzero count means the store already has content, so the cached list is not
            // inserted.
            if (updatedContentCount != 0) {
                return
            }

            // The provider hands back a serializable list of ExploreContent.
            @Suppress("UNCHECKED_CAST")
            val cacheContents = cachedContentLocalDataSource.getValue() as List<ExploreContent>
            if (cacheContents.isNotEmpty()) {
                localDataSource.insertContent(
                    content = cacheContents,
                )
            }
        }
    }

    companion object {
        /**
         * 12 hours is 43,200,000 ms.
         */
        private val CACHE_DURATION_MILLIS = TimeUnit.HOURS.toMillis(12)
    }
}
