package app.objectinfo.remote

import objectinfo.Member

/**
 * The backend's object info: the wiki-ref call gives the short info of server ids, and each ref's
 * object-info call the article content.
 */
interface ObjectInfoRemoteDataSource {
    suspend fun getObjectInfo(serverObjectId: String): Result<Member.ObjectInfo>

    suspend fun getObjectInfoForShort(itemInfo: Member.ItemInfo): Result<Member.ObjectInfo>

    suspend fun getObjectInfoForShortList(itemInfos: List<Member.ItemInfo>): Result<List<Member.ObjectInfo>>

    suspend fun getObjectInfoList(serverObjectIds: List<String>): Result<List<Member.ObjectInfo>>

    suspend fun getShortObjectInfo(serverObjectIds: List<String>): Result<List<Member.ItemInfo>>
}
