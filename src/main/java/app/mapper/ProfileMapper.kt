/*
 * Converts a wiki reference response into a Member.ItemInfo, zeroing id and loadTimeStamp and
 * leaving genus null.
 */
package app.mapper

import objectinfo.Member
import api.model.response.WikiRefItemResponse

object ProfileMapper {

    fun WikiRefItemResponse.toProfile(allowEmptyName: Boolean): Member.ItemInfo? {
        // A missing or empty id drops the item, unless allowEmptyName keeps it with an empty
        // serverObjectId.
        val id = id?.takeIf { it.isNotEmpty() } ?: if (allowEmptyName) "" else return null
        // Null lists become empty, so ItemInfo always gets non-null commonNames and tags.
        val commonNames = commonNames.orEmpty()
        val tags = tags.orEmpty()
        // Caps probability below certainty: 1.0 becomes 0.99, 0.5 stays 0.5, null stays null.
        val offlineProbability = probability?.coerceAtMost(0.99)

        // For ref, ref2 is used when it is non-null, and ref otherwise.
        return Member.ItemInfo(
            id = 0L,
            serverObjectId = id,
            name = name,
            preferredName = cname,
            genus = null,
            commonNames = commonNames,
            tags = tags,
            image = image,
            loadTimeStamp = 0,
            ref = ref2 ?: ref,
            probability = offlineProbability,
        )
    }
}
