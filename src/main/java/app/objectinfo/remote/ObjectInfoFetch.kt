package app.objectinfo.remote

import api.model.response.WikiRefItemResponse
import domain.ObjectInfoModel.ObjectInfo
import dsl.result.toSerializable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun fetchObjectInfos(
    refs: List<WikiRefItemResponse>,
    remoteDataSource: ObjectInfoRemoteDataSourceImpl
): List<ObjectInfo> = coroutineScope {
    // Refs with neither ref2 nor ref are dropped. The rest are fetched concurrently, and the
    // result keeps input order.
    refs.mapNotNull { ref ->
        val ref2 = ref.ref2 ?: ref.ref
        if (ref2 != null) {
            async {
                val response = remoteDataSource.api.getObjectInfo(ref2)
                // A failed conversion or a null id throws inside async. This cancels the sibling
                // fetches and fails the whole call.
                val serializable = response.toSerializable().getOrThrow()
                // idFixed and updatedAt are always 0L here.
                ObjectInfo(
                    idFixed = 0L,
                    name = requireNotNull(ref.id),
                    cname = ref.name,
                    commonName = ref.cname,
                    genus = serializable.genus,
                    commonNames = ref.commonNames.orEmpty(),
                    tags = ref.tags.orEmpty(),
                    image = ref.image,
                    updatedAt = 0L,
                    ref = ref.ref2 ?: ref.ref,
                    reference = toObjectInfo(serializable)
                )
            }
        } else {
            null
        }
    }.awaitAll()
}
