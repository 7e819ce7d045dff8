package app.explore.content

import app.mapping.ContentType as MappedContentType
import app.mapping.ExploreContent
import app.database.mapper.toCacheKind
import app.database.model.ExploreContentDb
import app.database.model.ExploreContentType
import java.time.Instant

/**
 * Both whens cover every ExploreContentType, so a new type will not compile until it is mapped in
 * type and in data.
 */
fun ExploreContentDb.toInsight(): ExploreContent {

    val originalType = when (contentType) {
        ExploreContentType.BLOG_VIDEO -> MappedContentType.BLOG_VIDEO
        ExploreContentType.DAILY_INSIGHT -> MappedContentType.DAILY_INSIGHT
    }
    return ExploreContent(
        id = contentId,
        mediaId = link,
        type = originalType,
        cache = lang.toCacheKind(),
        data = when (contentType) {
            ExploreContentType.BLOG_VIDEO -> {
                // A missing data or date becomes Instant.EPOCH. A present date must be ISO-8601,
                // or Instant.parse throws.
                ExploreContent.ExploreData.Video(
                    date = data?.date?.let { Instant.parse(it) } ?: Instant.EPOCH,
                    videoId = data?.videoId.orEmpty(),
                    thumbnailUrl = data?.image,
                    title = data?.title,
                )
            }

            ExploreContentType.DAILY_INSIGHT -> {
                // Same date rule as for videos.
                ExploreContent.ExploreData.RalvaRix(
                    date = data?.date?.let { Instant.parse(it) } ?: Instant.EPOCH,
                    imageUrl = data?.image,
                    title = data?.title,
                )
            }
        }
    )
}
