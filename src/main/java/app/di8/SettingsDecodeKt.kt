/*
 * Decodes a string into ExploreContentDynamicDataDb through the shared LazyHolder.lazyInstance
 * format; decoding errors propagate to the caller.
 */
package app.di8

import app.database.model.ExploreContentDynamicDataDb

internal fun deserialize(value: String): ExploreContentDynamicDataDb {
    return LazyHolder.lazyInstance.decodeFromString(ExploreContentDynamicDataDb.serializer(), value)
}
