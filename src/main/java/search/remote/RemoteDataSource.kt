package search.remote

import api.RemoteApiManager
import api.model.response.SearchResponse
import app.mapper.ProfileMapper.toProfile
import app.remote.SearchPage
import dsl.result.toSerializable
import insect.identifier.core.api.model.enums.InsectPopularGroupData

/**
 * Server search. [page] counts pages of [pageSize] items, so a page starts at page * pageSize.
 */
class RemoteDataSource(
    private val remoteApiManager: RemoteApiManager,
) {
    suspend fun searchQuery(query: String, page: Int, pageSize: Int): Result<SearchPage> =
        remoteApiManager.fetchList(query, page * pageSize, pageSize)
            .toSerializable()
            .map { it.toSearchPage() }

    suspend fun searchGroup(group: InsectPopularGroupData, page: Int, pageSize: Int): Result<SearchPage> =
        remoteApiManager.fetchFeedback(group, pageSize, page * pageSize)
            .toSerializable()
            .map { it.toSearchPage() }

    /** Items without an id are dropped; a missing total counts the items received. */
    private fun SearchResponse?.toSearchPage(): SearchPage {
        val items = this?.items.orEmpty().mapNotNull { it.toProfile(allowEmptyName = false) }
        return SearchPage(items = items, totalCount = this?.total ?: items.size)
    }
}
