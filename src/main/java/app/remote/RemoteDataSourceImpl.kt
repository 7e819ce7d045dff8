/*
 * Implements SearchRepository by forwarding group and text searches to RemoteDataSource and
 * returning its Result unchanged.
 */
package app.remote

import insect.identifier.core.api.model.enums.InsectPopularGroupData
import search.remote.RemoteDataSource

class RemoteDataSourceImpl(
    private val remoteDataSource: RemoteDataSource
) : SearchRepository {
    /**
     * The delegate receives page before pageSize, the reverse of this method's order.
     */
    override suspend fun searchGroup(
        group: InsectPopularGroupData,
        pageSize: Int,
        page: Int
    ): Result<SearchPage> = remoteDataSource.searchGroup(group, page, pageSize)

    override suspend fun searchQuery(query: String, pageSize: Int, page: Int): Result<SearchPage> =
        remoteDataSource.searchQuery(query, page, pageSize)
}
