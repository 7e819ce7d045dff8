package app.objectinfo.cache

import domain.InsectObjectInfoContent
import kotlinx.serialization.json.Json
import language.CacheKind
import android.content.Context
import java.io.File
import java.util.UUID

/**
 * Persists InsectObjectInfoContent as one JSON file per id, named "<id>.json", mapping domain
 * types to serializable JSON types and back. Every read and write goes through CacheKind.EN.
 */
internal class ObjectInfoContentStore(
    private val context: Context,
    private val jsonMapper: Json,
) : ContentStore {

    // Every kind is stored in the same English content directory.
    private fun directoryFor(kind: CacheKind): File {
        val directory = File(context.filesDir, "object_info/content/en")
        // Creates the directory on every lookup, so callers can write straight after clearAll has
        // removed it.
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }

    override fun clearAll() {
        for (cacheKind in CacheKind.entries) {
            // Every kind resolves to the same directory, so only the first pass removes files.
            // Later passes recreate the empty directory through directoryFor and then delete it
            // again, so no content directory exists once the loop ends.
            directoryFor(cacheKind).deleteRecursively()
        }
    }

    override fun deleteContent(id: String) {
        val file = File(directoryFor(CacheKind.EN), "$id.json")
        // The Boolean result is dropped, so deleting an id with no file does nothing and reports
        // nothing.
        file.delete()
    }

    /**
     * Returns the id the content was stored under. A caller that passed null only learns the
     * generated id here and needs it for loadContent and deleteContent.
     */
    override suspend fun saveContent(
        contentId: String?,
        content: InsectObjectInfoContent
    ): String {
        val kind = CacheKind.EN
        // A null id always produces a new random UUID, so saving the same content twice without an
        // id leaves two separate files.
        val finalId = contentId ?: UUID.randomUUID().toString()
        val file = File(directoryFor(kind), "$finalId.json")
        if (!file.exists()) {
            file.createNewFile()
        }
        // Exactly one of contentV1 or contentV2 is set, which decides how loadContent rebuilds the
        // value.
        val contentJson = when (content) {
            is InsectObjectInfoContent.V1 -> {
                val items = content.items?.map { item ->
                    InsectObjectInfoContentV1Json.ContentItemJson(
                        header = item.header,
                        text = item.text
                    )
                }
                InsectObjectInfoContentJson(
                    contentV1 = InsectObjectInfoContentV1Json(urlInfo = content.urlInfo, items = items)
                )
            }

            is InsectObjectInfoContent.V2 -> {
                // Each enum mapping in this method and in loadContent is an exhaustive when with
                // no else branch. A constant added to a domain or JSON enum will not compile until
                // it is mapped in both directions.
                val group = content.group?.let { group ->
                    when (group) {
                        InsectObjectInfoContent.V2.Group.BEETlES -> EnumContentTypes.Group.BEETlES
                        InsectObjectInfoContent.V2.Group.FLIES -> EnumContentTypes.Group.FLIES
                        InsectObjectInfoContent.V2.Group.BUTTERFLIES_AND_MOTHS -> EnumContentTypes.Group.BUTTERFLIES_AND_MOTHS
                        InsectObjectInfoContent.V2.Group.GRASSHOPPERS_AND_CRICKETS ->  EnumContentTypes.Group.GRASSHOPPERS_AND_CRICKETS
                        InsectObjectInfoContent.V2.Group.THRIPS -> EnumContentTypes.Group.THRIPS
                        InsectObjectInfoContent.V2.Group.SPIDERS_AND_MITES ->  EnumContentTypes.Group.SPIDERS_AND_MITES
                        InsectObjectInfoContent.V2.Group.TRUE_BUGS -> EnumContentTypes.Group.TRUE_BUGS
                    }
                }
                val measurements = content.measurements?.let {
                    EnumContentTypes.Measurements(
                        length = it.length?.let { RangeMapper.toJson(it) },
                        wingspan = it.wingspan?.let { RangeMapper.toJson(it) },
                        weight = it.weight?.let { RangeMapper.toJson(it) },
                        size = it.size?.let { RangeMapper.toJson(it) },
                    )
                }
                val lifecycle = content.lifecycle?.let {
                    EnumContentTypes.Lifecycle(
                        it.stages.map { stageInfo ->
                            EnumContentTypes.StageInfo(
                                stage = when (stageInfo.stage) {
                                    InsectObjectInfoContent.V2.Stage.EGGS -> EnumContentTypes.Stage.EGGS
                                    InsectObjectInfoContent.V2.Stage.LAVRA -> EnumContentTypes.Stage.LAVRA
                                    InsectObjectInfoContent.V2.Stage.PUPA -> EnumContentTypes.Stage.PUPA
                                    InsectObjectInfoContent.V2.Stage.ADULT -> EnumContentTypes.Stage.ADULT
                                    InsectObjectInfoContent.V2.Stage.NYMPH -> EnumContentTypes.Stage.NYMPH
                                },
                                name = stageInfo.name,
                                values = stageInfo.values,
                            )
                        }
                    )
                }
                val seasons = content.seasons?.map {
                    when (it) {
                        InsectObjectInfoContent.V2.Season.WINTER -> EnumContentTypes.Season.WINTER
                        InsectObjectInfoContent.V2.Season.SUMMER -> EnumContentTypes.Season.SUMMER
                        InsectObjectInfoContent.V2.Season.SPRING -> EnumContentTypes.Season.SPRING
                        InsectObjectInfoContent.V2.Season.FALL -> EnumContentTypes.Season.FALL
                    }
                }
                val habitats = content.habitats?.map {
                    when (it) {
                        InsectObjectInfoContent.V2.Habitat.COOL_AND_DAMP_PLACES -> EnumContentTypes.Habitat.COOL_AND_DAMP_PLACES
                        InsectObjectInfoContent.V2.Habitat.HOUSES -> EnumContentTypes.Habitat.HOUSES
                        InsectObjectInfoContent.V2.Habitat.FORESTS -> EnumContentTypes.Habitat.FORESTS
                        InsectObjectInfoContent.V2.Habitat.FIELDS -> EnumContentTypes.Habitat.FIELDS
                        InsectObjectInfoContent.V2.Habitat.PARKS -> EnumContentTypes.Habitat.PARKS
                        InsectObjectInfoContent.V2.Habitat.URBAN_AREAS -> EnumContentTypes.Habitat.URBAN_AREAS
                        InsectObjectInfoContent.V2.Habitat.AGRICULTURAL_AREAS -> EnumContentTypes.Habitat.AGRICULTURAL_AREAS
                        InsectObjectInfoContent.V2.Habitat.COASTAL_AREAS -> EnumContentTypes.Habitat.COASTAL_AREAS
                    }
                }
                InsectObjectInfoContentJson(
                    contentV2 = EnumContentTypes(
                        id = content.id,
                        scientificName = content.scientificName,
                        group = group,
                        measurements = measurements,
                        lifecycle = lifecycle,
                        commonName = content.commonName,
                        seasons = seasons,
                        habitats = habitats,
                        imageUrl = content.imageUrl,
                        thumbnailUrl = content.thumbnailUrl,
                        summary = content.summary,
                        tags = content.tags
                    )
                )
            }
        }
        val json = jsonMapper.encodeToString(InsectObjectInfoContentJson.serializer(), contentJson)
        // writeText truncates the file first, so saving under an existing id replaces the old
        // content completely.
        file.writeText(json)
        return finalId
    }

    /**
     * Returns null only when no file exists for the id. A file that is not valid JSON for
     * InsectObjectInfoContentJson makes decodeFromString throw a serialization exception instead.
     */
    override suspend fun loadContent(id: String): InsectObjectInfoContent? {
        val kind = CacheKind.EN
        val file = File(directoryFor(kind), "$id.json")
        if (!file.exists()) {
            return null
        }

        val text = file.readText()
        val json = jsonMapper.decodeFromString(InsectObjectInfoContentJson.serializer(), text)
        // The return inside let exits loadContent at once, so contentV1 wins if both fields are
        // set and contentV2 is read only when contentV1 is null. A file with neither field throws
        // IllegalStateException through error() rather than returning null.
        json.contentV1?.let { contentV1 ->
            return InsectObjectInfoContent.V1(
                urlInfo = contentV1.urlInfo,
                items = contentV1.items?.map { item ->
                    InsectObjectInfoContent.V1.Item(
                        header = item.header,
                        text = item.text
                    )
                }
            )
        } ?: json.contentV2?.let { contentV2 ->
            val group = contentV2.group?.let { group ->
                when (group) {
                    EnumContentTypes.Group.BEETlES -> InsectObjectInfoContent.V2.Group.BEETlES
                    EnumContentTypes.Group.FLIES -> InsectObjectInfoContent.V2.Group.FLIES
                    EnumContentTypes.Group.BUTTERFLIES_AND_MOTHS -> InsectObjectInfoContent.V2.Group.BUTTERFLIES_AND_MOTHS
                    EnumContentTypes.Group.GRASSHOPPERS_AND_CRICKETS ->  InsectObjectInfoContent.V2.Group.GRASSHOPPERS_AND_CRICKETS
                    EnumContentTypes.Group.THRIPS -> InsectObjectInfoContent.V2.Group.THRIPS
                    EnumContentTypes.Group.SPIDERS_AND_MITES ->  InsectObjectInfoContent.V2.Group.SPIDERS_AND_MITES
                    EnumContentTypes.Group.TRUE_BUGS -> InsectObjectInfoContent.V2.Group.TRUE_BUGS
                }
            }
            val measurements = contentV2.measurements?.let {
                InsectObjectInfoContent.V2.Measurements(
                    length = it.length?.let { RangeMapper.toDomain(it) },
                    wingspan = it.wingspan?.let { RangeMapper.toDomain(it) },
                    weight = it.weight?.let { RangeMapper.toDomain(it) },
                    size = it.size?.let { RangeMapper.toDomain(it) },
                )
            }
            // A present lifecycle always carries a stage list. Only the lifecycle object itself is
            // optional, and an empty list round-trips as an empty list.
            val lifecycle = contentV2.lifecycle?.let {
                InsectObjectInfoContent.V2.Lifecycle(
                    it.stages.map { stageInfo ->
                        InsectObjectInfoContent.V2.StageInfo(
                            stage = when (stageInfo.stage) {
                                EnumContentTypes.Stage.EGGS -> InsectObjectInfoContent.V2.Stage.EGGS
                                EnumContentTypes.Stage.LAVRA -> InsectObjectInfoContent.V2.Stage.LAVRA
                                EnumContentTypes.Stage.PUPA -> InsectObjectInfoContent.V2.Stage.PUPA
                                EnumContentTypes.Stage.ADULT -> InsectObjectInfoContent.V2.Stage.ADULT
                                EnumContentTypes.Stage.NYMPH -> InsectObjectInfoContent.V2.Stage.NYMPH
                            },
                            name = stageInfo.name,
                            values = stageInfo.values,
                        )
                    }
                )
            }
            val seasons = contentV2.seasons?.map {
                when (it) {
                    EnumContentTypes.Season.WINTER -> InsectObjectInfoContent.V2.Season.WINTER
                    EnumContentTypes.Season.SUMMER -> InsectObjectInfoContent.V2.Season.SUMMER
                    EnumContentTypes.Season.SPRING -> InsectObjectInfoContent.V2.Season.SPRING
                    EnumContentTypes.Season.FALL -> InsectObjectInfoContent.V2.Season.FALL
                }
            }
            val habitats = contentV2.habitats?.map {
                when (it) {
                    EnumContentTypes.Habitat.COOL_AND_DAMP_PLACES -> InsectObjectInfoContent.V2.Habitat.COOL_AND_DAMP_PLACES
                    EnumContentTypes.Habitat.HOUSES -> InsectObjectInfoContent.V2.Habitat.HOUSES
                    EnumContentTypes.Habitat.FORESTS -> InsectObjectInfoContent.V2.Habitat.FORESTS
                    EnumContentTypes.Habitat.FIELDS -> InsectObjectInfoContent.V2.Habitat.FIELDS
                    EnumContentTypes.Habitat.PARKS -> InsectObjectInfoContent.V2.Habitat.PARKS
                    EnumContentTypes.Habitat.URBAN_AREAS -> InsectObjectInfoContent.V2.Habitat.URBAN_AREAS
                    EnumContentTypes.Habitat.AGRICULTURAL_AREAS -> InsectObjectInfoContent.V2.Habitat.AGRICULTURAL_AREAS
                    EnumContentTypes.Habitat.COASTAL_AREAS -> InsectObjectInfoContent.V2.Habitat.COASTAL_AREAS
                }
            }
            return InsectObjectInfoContent.V2(
                id = contentV2.id,
                scientificName = contentV2.scientificName,
                group = group,
                measurements = measurements,
                lifecycle = lifecycle,
                commonName = contentV2.commonName,
                seasons = seasons,
                habitats = habitats,
                imageUrl = contentV2.imageUrl,
                thumbnailUrl = contentV2.thumbnailUrl,
                summary = contentV2.summary,
                tags = contentV2.tags
            )
        } ?: error("No content in InsectObjectInfoContentJson!")
    }
}
