/*
 * Passes the ids to keep and the repository calendar's current time to refreshContent.
 */
package objectinfo.repository

internal suspend fun deleteAllOldObjectInfo(repository: ObjectInfoRepositoryImpl, keepIds: Set<String>) {
    val time = repository.calendar.timeInMillis
    repository.dao.refreshContent(LinkedHashSet(keepIds), time)
}
