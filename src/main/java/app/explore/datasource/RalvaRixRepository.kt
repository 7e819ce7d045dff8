package app.explore.datasource

import settings.CacheKind

import api.RemoteApiManager

import app.mapper.ActionMapper
import app.mapping.RalvaRixContent
import app.mapping.ExploreContent

import dsl.result.ResultMapper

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
            .let { ResultMapper.toSerializable(it) }
            .map { responseList ->
                responseList.mapNotNull { serializable ->
                    serializable.toInsightItem()
                }
            }
    }

    override suspend fun getRalvaRixContent(
        date: String,
        lang: String,
        language: CacheKind
    ): Result<RalvaRixContent> {
        ActionMapper.mapAction(language)

        // mapCatching turns the NullPointerException that toRalvaRix throws for a missing id
        // into a failed Result.
        return remoteApiManager
            .saveSettings(InsightRequest(date, lang))
            .let { ResultMapper.toSerializable(it) }
            .mapCatching { serializable ->
                serializable.toRalvaRix()
            }
    }
}
