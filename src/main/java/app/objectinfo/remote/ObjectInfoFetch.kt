/*
 * Loads full object details for a list of wiki references by fetching each reference's wiki page
 * concurrently and merging it with fields already on the reference. References with neither ref2
 * nor ref are skipped, and results keep the input order of those left.
 */
package app.objectinfo.remote

import api.model.response.WikiRefItemResponse
import api.token.runApiCall
import app.objectinfo.remote.ObjectInfoMappers.toObjectInfo
import dsl.result.toSerializable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import objectinfo.Member.ObjectInfo

suspend fun fetchObjectInfos(
    refs: List<WikiRefItemResponse>,
    remoteDataSource: ObjectInfoRemoteDataSourceImpl
): List<ObjectInfo> = coroutineScope {
    refs.mapNotNull { ref ->
        val ref2 = ref.ref2 ?: ref.ref
        if (ref2 != null) {
            async {
                val response = runApiCall { remoteDataSource.wikiApi.fetchWikiByUrl(ref2) }
                // A failure here throws out of coroutineScope, cancelling the other fetches and
                // failing the whole list.
                val serializable = response.toSerializable().getOrThrow()
                // id and loadTimeStamp are always 0L here.
                ObjectInfo(
                    id = 0L,
                    serverObjectId = requireNotNull(ref.id),
                    name = ref.name,
                    preferredName = ref.cname,
                    genus = serializable.genus,
                    commonNames = ref.commonNames.orEmpty(),
                    tags = ref.tags.orEmpty(),
                    image = ref.image,
                    loadTimeStamp = 0L,
                    ref = ref.ref2 ?: ref.ref,
                    content = toObjectInfo(serializable)
                )
            }
        } else {
            null
        }
    }.awaitAll()
}
