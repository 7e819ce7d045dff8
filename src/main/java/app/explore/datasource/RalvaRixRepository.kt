package app.explore.datasource

import app.cache.CacheKind

import api.RemoteApiManager

import app.mapper.ActionMapper
import app.mapping.RalvaRixContent
import app.mapping.ExploreContent

import dsl.result.toSerializable

import api.request.InsightRequest

class RalvaRixRepository(
    private val remoteApiManager: RemoteApiManager
): ExploreContentRemoteDataSource {

    override suspend fun getExploreContent(
        language: CacheKind
    ): Result<List<ExploreContent>> {
        ActionMapper.mapAction(language)

        // Items that toInsightItem rejects with null are dropped instead of failing the whole
        // list.
        return remoteApiManager
            .syncData()
            .toSerializable()
            .map { responseList ->
                // A response without a body counts as an empty list.
                responseList.orEmpty().mapNotNull { serializable ->
                    serializable.toInsightItem()
                }
            }
    }

    override suspend fun getRalvaRixContent(
        contentRef: String,
        contentId: String,
        language: CacheKind
    ): Result<RalvaRixContent> {
        ActionMapper.mapAction(language)

        // mapCatching turns the NullPointerException thrown for a missing body or a missing id
        // into a failed Result.
        return remoteApiManager
            .saveSettings(InsightRequest(contentRef, contentId))
            .toSerializable()
            .mapCatching { serializable ->
                serializable!!.toRalvaRix()
            }
    }
}
