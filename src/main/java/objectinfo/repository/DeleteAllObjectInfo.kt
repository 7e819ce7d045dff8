/*
 * Delegates to the DAO's clearCache to drop the cached object info.
 */
package objectinfo.repository

internal suspend fun deleteAllObjectInfo(repository: ObjectInfoRepositoryImpl) {
    repository.dao.clearCache()
}
