/*
 * Upgrades short item records to full ObjectInfo by fetching each item's wiki content concurrently
 * by its ref. Fields other than genus and content come from the short item. Every fetch runs
 * inside one coroutineScope, so the function returns only after each has finished.
 */
package app.objectinfo.remote

import api.token.runApiCall
import app.objectinfo.remote.ObjectInfoMappers.toObjectInfo
import dsl.result.toSerializable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import objectinfo.Member.ItemInfo
import objectinfo.Member.ObjectInfo

suspend fun fetchShortObjectInfos(
    shortObjectInfos: List<ItemInfo>,
    remoteDataSource: ObjectInfoRemoteDataSourceImpl
): List<ObjectInfo> = coroutineScope {
    shortObjectInfos.mapNotNull { shortObjectInfo ->
        val ref = shortObjectInfo.ref
        // Items with a null ref are dropped, so three items with one null ref yield two results.
        if (ref != null) {
            // Each async starts at once, so the requests run in parallel rather than one after
            // another.
            async {
                val response = runApiCall { remoteDataSource.wikiApi.fetchWikiByUrl(ref) }
                // getOrThrow throws inside async. This cancels the other requests and fails the
                // whole call.
                val objectInfoResponse = response.toSerializable().getOrThrow()
                // Unlike fetchObjectInfos, id and loadTimeStamp are carried over from the short item.
                ObjectInfo(
                    id = shortObjectInfo.id,
                    serverObjectId = shortObjectInfo.serverObjectId,
                    name = shortObjectInfo.name,
                    preferredName = shortObjectInfo.preferredName,
                    genus = objectInfoResponse.genus,
                    commonNames = shortObjectInfo.commonNames,
                    tags = shortObjectInfo.tags,
                    image = shortObjectInfo.image,
                    loadTimeStamp = shortObjectInfo.loadTimeStamp,
                    ref = ref,
                    content = toObjectInfo(objectInfoResponse)
                )
            }
        } else {
            null
        }
    }.awaitAll()
}
