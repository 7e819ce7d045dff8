package objectinfo.repository

/**
 * Loads every cached entry anew from the server, all under one new load time; with nothing cached
 * the server is not contacted.
 */
internal suspend fun refreshObjectInfo(repository: ObjectInfoRepositoryImpl): Result<Unit> {
    val serverObjectIds = repository.getCachedObjectInfoServerIds()
    if (serverObjectIds.isEmpty()) return Result.success(Unit)
    return repository.remote.getShortObjectInfo(serverObjectIds).map { repository.saveItems(it) }
}
