package app.remote

import search.model.SearchGroup
import search.remote.RemoteDataSource

/**
 * Passes each call to the wrapped source unchanged, with no caching or mapping of results.
 */
class RemoteDataSourceImpl(
    private val remoteDataSource: RemoteDataSource
) : SearchRepository {
    override suspend fun fetchItems(
        group: SearchGroup,
        page: Int,
        pageSize: Int
    ): Result<Any?> = remoteDataSource.fetchItems(group, page, pageSize)

    override suspend fun fetchItemsById(id: String, page: Int, pageSize: Int): Result<Any?> =
        remoteDataSource.fetchItemsById(id, page, pageSize)
}
