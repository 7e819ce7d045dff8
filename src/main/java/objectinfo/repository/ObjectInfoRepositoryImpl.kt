/*
 * Implements both object-info repository interfaces by handing each call to a top-level function
 * of this package. That function receives the repository itself, so it can use dao, remote,
 * calendar and saveItems.
 */
package objectinfo.repository

import android.icu.util.Calendar
import app.objectinfo.ShortObjectInfoRepository
import app.objectinfo.remote.ObjectInfoRemoteDataSource
import insect.content.ContentStore
import objectinfo.Member
import objectinfo.MyInsectRepository

/**
 * Object info over the Room cache ([dao]) and the backend ([remote]). The operations live in the
 * functions of this package, each taking the repository.
 */
class ObjectInfoRepositoryImpl(
    val dao: ContentStore,
    val remote: ObjectInfoRemoteDataSource,
) : MyInsectRepository, ShortObjectInfoRepository {

    /** The cache cutoff: entries loaded before this time are expired. */
    val calendar: Calendar
        get() = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -CACHE_LIFETIME_DAYS) }

    /**
     * The extra repository argument means this call resolves to the top-level three-parameter
     * function, not back to this member.
     */
    override suspend fun getObjectInfo(serverObjectId: String, includeExpired: Boolean): Result<Member.ObjectInfo> =
        getObjectInfo(this, serverObjectId, includeExpired)

    /**
     * Related objects are loaded exactly as short object info is.
     */
    override suspend fun getRelatedObjectInfo(serverObjectIds: List<String>): Result<List<Member.ItemInfo>> =
        getShortObjectInfo(serverObjectIds)

    override suspend fun getCachedShortObjectInfo(serverObjectId: String, includeExpired: Boolean): Member.ItemInfo? =
        getCachedShortObjectInfo(this, serverObjectId, includeExpired)

    override suspend fun getShortObjectInfo(serverObjectIds: List<String>): Result<List<Member.ItemInfo>> =
        getShortObjectInfo(this, serverObjectIds)

    /**
     * The time is read once, before the loop, so every item of a batch gets the same load time.
     * This is what refreshObjectInfo relies on.
     */
    override suspend fun saveItems(items: List<Member.ItemInfo>) {
        val loadTimeStamp = Calendar.getInstance().timeInMillis
        items.forEach { dao.insertContent(it, loadTimeStamp) }
    }

    /**
     * This and the following members are not part of either interface; they are called on the
     * concrete class.
     */
    suspend fun getCachedShortObjectInfoList(serverObjectIds: List<String>): List<Member.ItemInfo> =
        getCachedShortObjectInfoList(this, serverObjectIds)

    suspend fun getCachedObjectInfoServerIds(): List<String> = getCachedObjectInfoServerIds(this)

    suspend fun deleteAllOldObjectInfo(keepIds: Set<String>) = deleteAllOldObjectInfo(this, keepIds)

    suspend fun deleteAllObjectInfo() = deleteAllObjectInfo(this)

    suspend fun refresh() = refreshObjectInfo(this)

    companion object {
        // With 7, a lookup at noon on day 10 treats anything loaded before noon on day 3 as
        // expired.
        private const val CACHE_LIFETIME_DAYS = 7
    }
}
