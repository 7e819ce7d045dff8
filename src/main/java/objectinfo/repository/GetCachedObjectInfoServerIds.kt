/*
 * Returns the id list from the DAO's queryContent without contacting the remote source.
 */
package objectinfo.repository

internal suspend fun getCachedObjectInfoServerIds(repository: ObjectInfoRepositoryImpl): List<String> =
    repository.dao.queryContent()
