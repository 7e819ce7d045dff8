/*
 * Converts API explore responses into domain content. toInsightItem checks each field in turn and
 * returns null at the first one that is missing, empty or unsupported. toRalvaRix builds an
 * article, throws only when the id is missing, and filters its explore-more links. Both resolve
 * content types through toInsightType, which maps enum constants by position.
 */
package app.explore.datasource

import api.model.response.RalvaRixResponse
import api.model.response.ExploreContentItemResponse

import app.mapping.RalvaRixContent
import app.mapping.ExploreContent
import app.mapping.ExploreMoreContent
import app.mapping.ContentType

import app.cache.CacheKind

import api.model.enums.ExploreContentType

import java.time.Instant

/**
 * Mappers from API response types to application domain models.
 *
 * [toInsightItem] returns null for deleted items and items with a missing or
 * unsupported required field, so callers can drop them with `mapNotNull`.
 */

fun ExploreContentItemResponse.toInsightItem(): ExploreContent? {
    // Skip deleted items
    if (deleted == true) return null

    // Every required field is checked before the typed payload is built, so an item with any of
    // them missing, such as an empty contentId, yields null rather than a partial object.
    val d = data ?: return null
    val cId = contentId?.takeIf { it.isNotEmpty() } ?: return null
    val ref = ref?.takeIf { it.isNotEmpty() } ?: return null
    val type = contentType
        .toInsightType()
        ?: return null
    // A null language and the second API language both drop the item, while any ordinal above 1
    // throws instead of dropping.
    val lang = lang
        ?.let {
            // Only the first API language has a matching cache language
            when (it.ordinal) {
                0 -> CacheKind.EN
                1 -> null
                else -> throw NoWhenBranchMatchedException()
            }
        }
        ?: return null

    val exploreList = when (type) {
        ContentType.BLOG_VIDEO -> {
            val dt = d.date ?: return null
            // An epoch date counts as missing, so a video dated 1970-01-01T00:00:00Z is dropped
            // the same as one with no date.
            if (dt == Instant.EPOCH) return null
            val videoId = d.videoId?.takeIf { it.isNotEmpty() } ?: return null

            ExploreContent.ExploreData.Video(
                date = dt,
                videoId = videoId,
                image = d.image,
                title = d.title
            )
        }
        // Daily insights need only a valid date, and their image and title are passed through
        // unchecked.
        ContentType.DAILY_INSIGHT -> {
            val dt = d.date ?: return null
            if (dt == Instant.EPOCH) return null

            ExploreContent.ExploreData.RalvaRix(
                date = dt,
                image = d.image,
                title = d.title
            )
        }
        else -> return null
    }

    return ExploreContent(
        contentId = cId,
        ref = ref,
        contentType = type,
        lang = lang,
        data = exploreList
    )
}

fun RalvaRixResponse.toRalvaRix(): RalvaRixContent {
    return RalvaRixContent(
        id = id ?: throw NullPointerException("RalvaRixResponse.id is null"),
        title = title.orEmpty(),
        cellImageId = cellImageId,
        fullArticleImageId = fullArticleImageId,
        introductoryText = introductoryText,
        mainText = mainText,
        additionalContent = additionalContent?.map { childDto ->
            RalvaRixContent.AdditionalContent(
                title = childDto.title,
                text = childDto.text,
                imageId = childDto.imageId
            )
        } ?: emptyList(),
        finalText = finalText,
        exploreMore = exploreMore
            ?.mapNotNull { child ->
                val childId = child.contentId
                val childType = child.contentType?.toInsightType()

                // A link whose contentType resolves to null, as ordinal 2 does, is skipped and
                // does not fail the whole article.
                if (childId == null || childType == null) null
                else ExploreMoreContent(
                    contentId = childId,
                    contentType = childType
                )
            }
            .orEmpty()
    )
}

/**
 * The mapping follows declaration order, so reordering ExploreContentType constants changes the
 * result. Ordinal 2 returns null, which both mappers treat as unsupported.
 */
fun ExploreContentType.toInsightType(): ContentType? =
    when (ordinal) {
        0 -> ContentType.BLOG_VIDEO
        1 -> ContentType.DAILY_INSIGHT
        2 -> null
        else -> throw NoWhenBranchMatchedException()
    }
