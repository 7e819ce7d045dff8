package app.objectinfo.remote

import domain.ObjectInfoModel.ItemInfo
import domain.ObjectInfoModel.ObjectInfo
import dsl.result.toSerializable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun fetchShortObjectInfos(
    shortObjectInfos: List<ItemInfo>,
    remoteDataSource: ObjectInfoRemoteDataSourceImpl
): List<ObjectInfo> = coroutineScope {
    // Items without ref are skipped. The remaining ones are fetched concurrently, and the output
    // follows their input order.
    shortObjectInfos.mapNotNull { shortObjectInfo ->
        val ref = shortObjectInfo.ref
        if (ref != null) {
            async {
                val response = remoteDataSource.api.getObjectInfo(ref)
                // getOrThrow, or requireNotNull on a null name, throws inside async. This cancels
                // the other requests and fails the whole call.
                val objectInfoResponse = response.toSerializable().getOrThrow()
                // Unlike fetchObjectInfos, id and updatedAt are carried over from the short item.
                ObjectInfo(
                    idFixed = shortObjectInfo.id,
                    name = requireNotNull(shortObjectInfo.name),
                    cname = shortObjectInfo.cname,
                    commonName = shortObjectInfo.commonName,
                    genus = objectInfoResponse.genus,
                    commonNames = shortObjectInfo.commonNames,
                    tags = shortObjectInfo.tags,
                    image = shortObjectInfo.image,
                    updatedAt = shortObjectInfo.updatedAt,
                    ref = ref,
                    reference = toObjectInfo(objectInfoResponse)
                )
            }
        } else {
            null
        }
    }.awaitAll()
}
