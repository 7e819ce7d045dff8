/*
 * Converts a stored explore-content row into the ExploreContent model. The stored content type
 * becomes the mapping enum, and the language goes through toCacheKind. The loosely typed data
 * becomes a Video or RalvaRix payload chosen by that same type.
 */
package app.explore.content

import app.mapping.ContentType as MappedContentType
import app.mapping.ExploreContent
import app.database.mapper.toCacheKind
import app.database.model.ExploreContentDb
import app.database.model.ContentType
import java.time.Instant

/**
 * Both whens cover every stored ContentType, so a new type will not compile until it is mapped in
 * type and in data.
 */
fun ExploreContentDb.toInsight(): ExploreContent {

    val originalType = when (contentType) {
        ContentType.VIDEO -> MappedContentType.BLOG_VIDEO
        ContentType.DAILY_INSIGHT -> MappedContentType.DAILY_INSIGHT
    }
    return ExploreContent(
        contentId = contentId,
        ref = ref,
        contentType = originalType,
        lang = lang.toCacheKind(),
        data = when (contentType) {
            ContentType.VIDEO -> {
                // A missing data object or date falls back to Instant.EPOCH. A present date must
                // be an ISO-8601 instant, or Instant.parse throws DateTimeParseException. A
                // missing videoId becomes an empty string through orEmpty rather than staying
                // null.
                ExploreContent.ExploreData.Video(
                    date = data?.date?.let { Instant.parse(it) } ?: Instant.EPOCH,
                    videoId = data?.videoId.orEmpty(),
                    image = data?.image,
                    title = data?.title,
                )
            }

            // Follows the same date rule as the video branch, but this payload has no videoId.
            ContentType.DAILY_INSIGHT -> {
                ExploreContent.ExploreData.RalvaRix(
                    date = data?.date?.let { Instant.parse(it) } ?: Instant.EPOCH,
                    image = data?.image,
                    title = data?.title,
                )
            }
        }
    )
}
