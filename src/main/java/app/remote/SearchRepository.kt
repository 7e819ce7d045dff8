package app.remote

import insect.identifier.core.api.model.enums.InsectPopularGroupData

/** Insect search by name or by insect group, one page at a time. */
interface SearchRepository {

    suspend fun searchQuery(query: String, pageSize: Int, page: Int): Result<SearchPage>

    suspend fun searchGroup(group: InsectPopularGroupData, pageSize: Int, page: Int): Result<SearchPage>
}
