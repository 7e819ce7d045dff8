package app.database.converter

import app.database.model.ExploreContentDynamicDataDb

/**
 * Converts the data column between its JSON text and [ExploreContentDynamicDataDb].
 */
object ExploreContentDataConverter {
    fun fromJson(json: String): ExploreContentDynamicDataDb =
        JsonProvider.json.decodeFromString(ExploreContentDynamicDataDb.serializer(), json)

    fun toJson(data: ExploreContentDynamicDataDb): String =
        JsonProvider.json.encodeToString(ExploreContentDynamicDataDb.serializer(), data)
}
