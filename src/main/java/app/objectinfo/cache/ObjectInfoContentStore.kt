/*
 * Keeps ObjectInfo values as JSON files in the app's internal files directory and turns them back
 * into domain objects. saveContent maps a GenericInfo or InsectInfo into the
 * InsectObjectInfoContentJson wrapper, encodes it with the injected Json and writes it to
 * "<id>.json". loadContent reads that file, decodes the wrapper and rebuilds the domain value from
 * whichever part is set. Every path is resolved through directoryFor, which creates the folder on
 * demand, so no setup call is needed before the first save. The id returned by saveContent is the
 * key that loadContent and deleteContent take.
 */
package app.objectinfo.cache

import app.objectinfo.domain.ObjectInfo
import kotlinx.serialization.json.Json
import app.cache.CacheKind
import android.content.Context
import java.io.File
import java.util.UUID

/**
 * Persists article content (ObjectInfo) as one JSON file per id, named "<id>.json", mapping domain
 * types to serializable JSON types and back. Every read and write goes through CacheKind.EN.
 */
internal class ObjectInfoContentStore(
    private val context: Context,
    private val jsonMapper: Json,
) : ContentStore {

    // Every kind is stored in the same English content directory.
    private fun directoryFor(kind: CacheKind): File {
        val directory = File(context.filesDir, "object_info/content/en")
        // mkdirs also creates the missing object_info and content parents. Its boolean result is
        // not checked, so a folder that cannot be made only shows up as an IOException from the
        // later createNewFile call.
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }

    /**
     * Deletes the content folder and every file in it. directoryFor creates the folder again
     * before each deleteRecursively, so each pass ends with the folder gone. The next save or load
     * then recreates it empty, and loadContent returns null for any id saved before the clear.
     */
    override fun clearAll() {
        for (cacheKind in CacheKind.entries) {
            directoryFor(cacheKind).deleteRecursively()
        }
    }

    /**
     * File.delete returns false for a missing file and the result is dropped, so deleting an
     * unknown or already deleted id does nothing and raises no error.
     */
    override fun deleteContent(id: String) {
        val file = File(directoryFor(CacheKind.EN), "$id.json")
        file.delete()
    }

    override suspend fun saveContent(
        contentId: String?,
        content: ObjectInfo
    ): String {
        val kind = CacheKind.EN
        // A null id gets a fresh random UUID string. A given id is used as is, so saving again
        // under the same id replaces the earlier file. The id goes straight into the file name, so
        // "abc" is stored as "abc.json" in the shared folder.
        val finalId = contentId ?: UUID.randomUUID().toString()
        val file = File(directoryFor(kind), "$finalId.json")
        if (!file.exists()) {
            file.createNewFile()
        }
        // Exactly one of contentV1 (GenericInfo) or contentV2 (InsectInfo) is set, which decides how
        // loadContent rebuilds the value.
        val contentJson = when (content) {
            is ObjectInfo.GenericInfo -> {
                // Items keep their list order, and each becomes a header and text pair with both
                // values copied unchanged.
                val items = content.items.map { item ->
                    InsectObjectInfoContentV1Json.ContentItemJson(
                        header = item.header,
                        text = item.text
                    )
                }
                InsectObjectInfoContentJson(
                    contentV1 = InsectObjectInfoContentV1Json(urlInfo = content.urlInfo, items = items)
                )
            }

            is ObjectInfo.InsectInfo -> {
                // Each enum when here is an expression with no else branch. Adding a constant to a
                // domain enum therefore stops compilation until it is mapped to an
                // EnumContentTypes constant, both here and in loadContent. A null insectType stays
                // null rather than taking a default.
                val insectType = content.insectType?.let {
                    when (it) {
                        ObjectInfo.InsectInfo.InsectType.BEETlES -> EnumContentTypes.InsectType.BEETlES
                        ObjectInfo.InsectInfo.InsectType.FLIES -> EnumContentTypes.InsectType.FLIES
                        ObjectInfo.InsectInfo.InsectType.BUTTERFLIES_AND_MOTHS -> EnumContentTypes.InsectType.BUTTERFLIES_AND_MOTHS
                        ObjectInfo.InsectInfo.InsectType.GRASSHOPPERS_AND_CRICKETS -> EnumContentTypes.InsectType.GRASSHOPPERS_AND_CRICKETS
                        ObjectInfo.InsectInfo.InsectType.THRIPS -> EnumContentTypes.InsectType.THRIPS
                        ObjectInfo.InsectInfo.InsectType.SPIDERS_AND_MITES -> EnumContentTypes.InsectType.SPIDERS_AND_MITES
                        ObjectInfo.InsectInfo.InsectType.TRUE_BUGS -> EnumContentTypes.InsectType.TRUE_BUGS
                    }
                }
                // One converter is shared by all four impact slots. Tags keep their order, and
                // repeated tags are kept as they are.
                val impactItem: (ObjectInfo.InsectInfo.ImpactItem) -> EnumContentTypes.ImpactItem = { item ->
                    EnumContentTypes.ImpactItem(
                        name = item.name,
                        tags = item.tags.map {
                            when (it) {
                                ObjectInfo.InsectInfo.ImpactTag.ALLERGY_INDUCING -> EnumContentTypes.ImpactTag.ALLERGY_INDUCING
                                ObjectInfo.InsectInfo.ImpactTag.TOXIC -> EnumContentTypes.ImpactTag.TOXIC
                                ObjectInfo.InsectInfo.ImpactTag.SAFE -> EnumContentTypes.ImpactTag.SAFE
                                ObjectInfo.InsectInfo.ImpactTag.DEFENSIVE -> EnumContentTypes.ImpactTag.DEFENSIVE
                                ObjectInfo.InsectInfo.ImpactTag.NON_DEFENCIVE -> EnumContentTypes.ImpactTag.NON_DEFENCIVE
                                ObjectInfo.InsectInfo.ImpactTag.HERBIVORE -> EnumContentTypes.ImpactTag.HERBIVORE
                                ObjectInfo.InsectInfo.ImpactTag.POLLINATOR -> EnumContentTypes.ImpactTag.POLLINATOR
                                ObjectInfo.InsectInfo.ImpactTag.PARASITOID -> EnumContentTypes.ImpactTag.PARASITOID
                                ObjectInfo.InsectInfo.ImpactTag.PREDATOR -> EnumContentTypes.ImpactTag.PREDATOR
                            }
                        }
                    )
                }
                // Absent impacts stay null. Inside a present Impacts, each empty slot stays null,
                // so the stored JSON records which of the four positions were filled, for example
                // only first and third.
                val impacts = content.impacts?.let {
                    EnumContentTypes.Impacts(
                        firstImpact = it.firstImpact?.let(impactItem),
                        secondImpact = it.secondImpact?.let(impactItem),
                        thirdImpact = it.thirdImpact?.let(impactItem),
                        fourthImpact = it.fourthImpact?.let(impactItem),
                    )
                }
                // Stages are copied in list order with size and details unchanged, and only the
                // stage enum is translated.
                val sizeStages = content.sizeStages?.let {
                    EnumContentTypes.SizeStages(
                        it.stages.map { stageInfo ->
                            EnumContentTypes.SizeStageItem(
                                stage = when (stageInfo.stage) {
                                    ObjectInfo.InsectInfo.LifeStage.EGGS -> EnumContentTypes.SizeStage.EGGS
                                    ObjectInfo.InsectInfo.LifeStage.LAVRA -> EnumContentTypes.SizeStage.LAVRA
                                    ObjectInfo.InsectInfo.LifeStage.PUPA -> EnumContentTypes.SizeStage.PUPA
                                    ObjectInfo.InsectInfo.LifeStage.ADULT -> EnumContentTypes.SizeStage.ADULT
                                    ObjectInfo.InsectInfo.LifeStage.NYMPH -> EnumContentTypes.SizeStage.NYMPH
                                },
                                size = stageInfo.size,
                                details = stageInfo.details,
                            )
                        }
                    )
                }
                // A null seasons list is saved as null and an empty list as empty, and loadContent
                // maps both back the same way. The same holds for habitats below, so readers can
                // tell "unknown" from "none".
                val seasons = content.seasons?.map {
                    when (it) {
                        ObjectInfo.InsectInfo.Season.WINTER -> EnumContentTypes.Season.WINTER
                        ObjectInfo.InsectInfo.Season.SUMMER -> EnumContentTypes.Season.SUMMER
                        ObjectInfo.InsectInfo.Season.SPRING -> EnumContentTypes.Season.SPRING
                        ObjectInfo.InsectInfo.Season.FALL -> EnumContentTypes.Season.FALL
                    }
                }
                val habitats = content.habitats?.map {
                    when (it) {
                        ObjectInfo.InsectInfo.Habitat.COOL_AND_DAMP_PLACES -> EnumContentTypes.Habitat.COOL_AND_DAMP_PLACES
                        ObjectInfo.InsectInfo.Habitat.HOUSES -> EnumContentTypes.Habitat.HOUSES
                        ObjectInfo.InsectInfo.Habitat.FORESTS -> EnumContentTypes.Habitat.FORESTS
                        ObjectInfo.InsectInfo.Habitat.FIELDS -> EnumContentTypes.Habitat.FIELDS
                        ObjectInfo.InsectInfo.Habitat.PARKS -> EnumContentTypes.Habitat.PARKS
                        ObjectInfo.InsectInfo.Habitat.URBAN_AREAS -> EnumContentTypes.Habitat.URBAN_AREAS
                        ObjectInfo.InsectInfo.Habitat.AGRICULTURAL_AREAS -> EnumContentTypes.Habitat.AGRICULTURAL_AREAS
                        ObjectInfo.InsectInfo.Habitat.COASTAL_AREAS -> EnumContentTypes.Habitat.COASTAL_AREAS
                    }
                }
                // The plain fields (latinName, commonName, description, note, both links and
                // names) are copied unchanged. Only the enum-typed and nested fields built above
                // are translated.
                InsectObjectInfoContentJson(
                    contentV2 = EnumContentTypes(
                        latinName = content.latinName,
                        commonName = content.commonName,
                        insectType = insectType,
                        impacts = impacts,
                        sizeStages = sizeStages,
                        description = content.description,
                        seasons = seasons,
                        habitats = habitats,
                        note = content.note,
                        firstLink = content.firstLink,
                        secondLink = content.secondLink,
                        names = content.names
                    )
                )
            }
        }
        // The serializer is passed explicitly. Formatting, the handling of default values and the
        // treatment of unknown keys all follow however the injected Json instance was configured.
        val json = jsonMapper.encodeToString(InsectObjectInfoContentJson.serializer(), contentJson)
        // writeText truncates and replaces any earlier content, using UTF-8 by default, and
        // readText in loadContent uses the same default charset.
        file.writeText(json)
        // Returning finalId lets a caller that passed null learn the generated id, which it needs
        // for any later load or delete.
        return finalId
    }

    /**
     * Has three outcomes apart from success. A missing file gives null, text that does not decode
     * throws from decodeFromString, and a decoded wrapper with neither part set throws
     * IllegalStateException via error.
     */
    override suspend fun loadContent(id: String): ObjectInfo? {
        val kind = CacheKind.EN
        val file = File(directoryFor(kind), "$id.json")
        // Checking existence first is what turns an unknown id into null instead of an exception
        // from readText.
        if (!file.exists()) {
            return null
        }

        val text = file.readText()
        // A SerializationException from text that does not fit the wrapper schema is not caught
        // here, so it reaches the caller of loadContent.
        val json = jsonMapper.decodeFromString(InsectObjectInfoContentJson.serializer(), text)
        // contentV1 is checked first, so a file carrying both parts loads as GenericInfo. Each let
        // block returns from loadContent directly, so the elvis chain reaches error only when both
        // parts are null. A null items list comes back as an empty list through orEmpty.
        json.contentV1?.let { contentV1 ->
            return ObjectInfo.GenericInfo(
                urlInfo = contentV1.urlInfo,
                items = contentV1.items.orEmpty().map { item ->
                    ObjectInfo.GenericInfo.NameItem(
                        header = item.header,
                        text = item.text
                    )
                }
            )
        } ?: json.contentV2?.let { contentV2 ->
            val insectType = contentV2.insectType?.let {
                // This mirrors the mapping in saveContent in the opposite direction. Every
                // EnumContentTypes constant needs a domain counterpart here, or compilation fails.
                when (it) {
                    EnumContentTypes.InsectType.BEETlES -> ObjectInfo.InsectInfo.InsectType.BEETlES
                    EnumContentTypes.InsectType.FLIES -> ObjectInfo.InsectInfo.InsectType.FLIES
                    EnumContentTypes.InsectType.BUTTERFLIES_AND_MOTHS -> ObjectInfo.InsectInfo.InsectType.BUTTERFLIES_AND_MOTHS
                    EnumContentTypes.InsectType.GRASSHOPPERS_AND_CRICKETS -> ObjectInfo.InsectInfo.InsectType.GRASSHOPPERS_AND_CRICKETS
                    EnumContentTypes.InsectType.THRIPS -> ObjectInfo.InsectInfo.InsectType.THRIPS
                    EnumContentTypes.InsectType.SPIDERS_AND_MITES -> ObjectInfo.InsectInfo.InsectType.SPIDERS_AND_MITES
                    EnumContentTypes.InsectType.TRUE_BUGS -> ObjectInfo.InsectInfo.InsectType.TRUE_BUGS
                }
            }
            // This is the reverse of the save-side converter and is shared by all four slots. Tag
            // order is kept, so a saved [TOXIC, PREDATOR] reads back as [TOXIC, PREDATOR].
            val impactItem: (EnumContentTypes.ImpactItem) -> ObjectInfo.InsectInfo.ImpactItem = { item ->
                ObjectInfo.InsectInfo.ImpactItem(
                    name = item.name,
                    tags = item.tags.map {
                        when (it) {
                            EnumContentTypes.ImpactTag.ALLERGY_INDUCING -> ObjectInfo.InsectInfo.ImpactTag.ALLERGY_INDUCING
                            EnumContentTypes.ImpactTag.TOXIC -> ObjectInfo.InsectInfo.ImpactTag.TOXIC
                            EnumContentTypes.ImpactTag.SAFE -> ObjectInfo.InsectInfo.ImpactTag.SAFE
                            EnumContentTypes.ImpactTag.DEFENSIVE -> ObjectInfo.InsectInfo.ImpactTag.DEFENSIVE
                            EnumContentTypes.ImpactTag.NON_DEFENCIVE -> ObjectInfo.InsectInfo.ImpactTag.NON_DEFENCIVE
                            EnumContentTypes.ImpactTag.HERBIVORE -> ObjectInfo.InsectInfo.ImpactTag.HERBIVORE
                            EnumContentTypes.ImpactTag.POLLINATOR -> ObjectInfo.InsectInfo.ImpactTag.POLLINATOR
                            EnumContentTypes.ImpactTag.PARASITOID -> ObjectInfo.InsectInfo.ImpactTag.PARASITOID
                            EnumContentTypes.ImpactTag.PREDATOR -> ObjectInfo.InsectInfo.ImpactTag.PREDATOR
                        }
                    }
                )
            }
            // A null Impacts stays null, and null slots inside a present one come back as null in
            // the same positions.
            val impacts = contentV2.impacts?.let {
                ObjectInfo.InsectInfo.Impacts(
                    firstImpact = it.firstImpact?.let(impactItem),
                    secondImpact = it.secondImpact?.let(impactItem),
                    thirdImpact = it.thirdImpact?.let(impactItem),
                    fourthImpact = it.fourthImpact?.let(impactItem),
                )
            }
            // A present sizeStages always carries a stage list. Only the object itself is
            // optional, and an empty list round-trips as an empty list.
            val sizeStages = contentV2.sizeStages?.let {
                ObjectInfo.InsectInfo.SizeStages(
                    it.stages.map { stageInfo ->
                        ObjectInfo.InsectInfo.LifeStageDetails(
                            stage = when (stageInfo.stage) {
                                EnumContentTypes.SizeStage.EGGS -> ObjectInfo.InsectInfo.LifeStage.EGGS
                                EnumContentTypes.SizeStage.LAVRA -> ObjectInfo.InsectInfo.LifeStage.LAVRA
                                EnumContentTypes.SizeStage.PUPA -> ObjectInfo.InsectInfo.LifeStage.PUPA
                                EnumContentTypes.SizeStage.ADULT -> ObjectInfo.InsectInfo.LifeStage.ADULT
                                EnumContentTypes.SizeStage.NYMPH -> ObjectInfo.InsectInfo.LifeStage.NYMPH
                            },
                            size = stageInfo.size,
                            details = stageInfo.details,
                        )
                    }
                )
            }
            // Null and empty lists are kept distinct, matching how saveContent wrote them.
            val seasons = contentV2.seasons?.map {
                when (it) {
                    EnumContentTypes.Season.WINTER -> ObjectInfo.InsectInfo.Season.WINTER
                    EnumContentTypes.Season.SUMMER -> ObjectInfo.InsectInfo.Season.SUMMER
                    EnumContentTypes.Season.SPRING -> ObjectInfo.InsectInfo.Season.SPRING
                    EnumContentTypes.Season.FALL -> ObjectInfo.InsectInfo.Season.FALL
                }
            }
            val habitats = contentV2.habitats?.map {
                when (it) {
                    EnumContentTypes.Habitat.COOL_AND_DAMP_PLACES -> ObjectInfo.InsectInfo.Habitat.COOL_AND_DAMP_PLACES
                    EnumContentTypes.Habitat.HOUSES -> ObjectInfo.InsectInfo.Habitat.HOUSES
                    EnumContentTypes.Habitat.FORESTS -> ObjectInfo.InsectInfo.Habitat.FORESTS
                    EnumContentTypes.Habitat.FIELDS -> ObjectInfo.InsectInfo.Habitat.FIELDS
                    EnumContentTypes.Habitat.PARKS -> ObjectInfo.InsectInfo.Habitat.PARKS
                    EnumContentTypes.Habitat.URBAN_AREAS -> ObjectInfo.InsectInfo.Habitat.URBAN_AREAS
                    EnumContentTypes.Habitat.AGRICULTURAL_AREAS -> ObjectInfo.InsectInfo.Habitat.AGRICULTURAL_AREAS
                    EnumContentTypes.Habitat.COASTAL_AREAS -> ObjectInfo.InsectInfo.Habitat.COASTAL_AREAS
                }
            }
            // As an example, an InsectInfo saved with seasons [SPRING, FALL] and habitats null is
            // stored with only contentV2 set. It arrives here with seasons [SPRING, FALL] in the
            // same order and habitats still null.
            return ObjectInfo.InsectInfo(
                latinName = contentV2.latinName,
                commonName = contentV2.commonName,
                insectType = insectType,
                impacts = impacts,
                sizeStages = sizeStages,
                description = contentV2.description,
                seasons = seasons,
                habitats = habitats,
                note = contentV2.note,
                firstLink = contentV2.firstLink,
                secondLink = contentV2.secondLink,
                names = contentV2.names
            )
        } ?: error("No content in InsectObjectInfoContentJson!")
    }
}
