package app.objectinfo.remote

import api.RemoteApiManager
import api.request.WikiRefRequest
import app.mapper.ProfileMapper.toProfile
import app.network.api.WikiApi
import dsl.result.toSerializable
import objectinfo.Member

/**
 * Wiki refs come through [api] (the token-checked manager); each ref's article is read by its URL
 * through [wikiApi].
 */
class ObjectInfoRemoteDataSourceImpl(
    val api: RemoteApiManager,
    val wikiApi: WikiApi,
) : ObjectInfoRemoteDataSource {

    override suspend fun getObjectInfo(serverObjectId: String): Result<Member.ObjectInfo> =
        getObjectInfoList(listOf(serverObjectId)).mapCatching { it.first() }

    override suspend fun getObjectInfoList(serverObjectIds: List<String>): Result<List<Member.ObjectInfo>> =
        api.submitSample(WikiRefRequest(serverObjectIds.map { WikiRefRequest.GidItem(id = it) }))
            .toSerializable()
            .mapCatching { refs -> fetchObjectInfos(refs, this) }

    // Recognition and history results carry no wiki ref: those are looked up by their id.
    override suspend fun getObjectInfoForShort(itemInfo: Member.ItemInfo): Result<Member.ObjectInfo> =
        if (itemInfo.ref == null) getObjectInfo(itemInfo.serverObjectId)
        else getObjectInfoForShortList(listOf(itemInfo)).mapCatching { it.first() }

    override suspend fun getObjectInfoForShortList(itemInfos: List<Member.ItemInfo>): Result<List<Member.ObjectInfo>> =
        runCatching { fetchShortObjectInfos(itemInfos, this) }

    override suspend fun getShortObjectInfo(serverObjectIds: List<String>): Result<List<Member.ItemInfo>> =
        api.submitSample(WikiRefRequest(serverObjectIds.map { WikiRefRequest.GidItem(id = it) }))
            .toSerializable()
            .map { refs -> refs.mapNotNull { it.toProfile(false) } }
}
