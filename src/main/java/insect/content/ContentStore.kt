package insect.content

import objectinfo.Member

/**
 * The Room cache of object info (InsectObjectInfoDb rows, with the article content kept by the
 * content store under each row's contentId). ContentRepository implements it.
 */
interface ContentStore {
    /** Deletes every row and all stored content. */
    suspend fun clearCache()

    /** The cached short info of the given server ids. */
    suspend fun loadContentByIds(ids: List<String>): List<Member.ItemInfo>

    /** Deletes rows older than [loadTimeStamp] whose server id is not in [objectInfoServerIds]. */
    suspend fun refreshContent(objectInfoServerIds: LinkedHashSet<String>, loadTimeStamp: Long)

    /** The cached object with its content, if loaded at or after [timeStamp]. */
    suspend fun getFreshContent(serverObjectId: String, timeStamp: Long): Member.ObjectInfo?

    /** Every cached server id. */
    suspend fun queryContent(): List<String>

    suspend fun insertContent(itemInfo: Member.ItemInfo, loadTimeStamp: Long)

    suspend fun getContentSince(objectInfoServerIds: List<String>, timeStamp: Long): List<Member.ObjectInfo>

    /** Stores the object and its content; returns it as read back from the cache. */
    suspend fun saveContent(objectInfo: Member.ObjectInfo, loadTimeStamp: Long): Member.ObjectInfo

    suspend fun getContentById(serverObjectId: String, forIdentify: Boolean): Member.ItemInfo?
}
