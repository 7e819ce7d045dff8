package app.mapper

import app.entity.Member
import api.model.response.WikiRefItemResponse

object ProfileMapper {

    fun WikiRefItemResponse.toProfile(allowEmptyName: Boolean): Member.ItemInfo? {
        // A missing or empty id drops the item, unless allowEmptyName keeps it with an empty
        // classId.
        val id = id?.takeIf { it.isNotEmpty() } ?: if (allowEmptyName) "" else return null
        val commonNames = commonNames.orEmpty()
        val tags = tags.orEmpty()
        // Caps the value, so 1.0 becomes 0.99; a null probability stays null.
        val offlineProbability = probability?.coerceAtMost(0.99)

        return Member.ItemInfo(
            profileId = 0L,
            classId = id,
            scientificName = name,
            commonName = cname,
            description = null,
            commonNames = commonNames,
            tags = tags,
            thumbnail = image,
            timestamp = 0,
            groupId = ref2 ?: ref,
            probability = offlineProbability,
        )
    }
}
