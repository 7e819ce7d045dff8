package api.request

import insect.identifier.core.api.model.enums.InsectPopularGroupData
import insect.identifier.core.api.model.enums.LangData
import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The lang default of EN is not applied when decoding, because all four elements are required.
 * Encoding always writes lang, even when it equals the default.
 */
@Serializable @SerialName("insect.identifier.core.api.model.request.SearchGroupRequest")
data class SearchGroupRequest(
    @SerialName("group") @Contextual val group: InsectPopularGroupData,
    @SerialName("page") val page: Int,
    @SerialName("limit") val limit: Int,
    @SerialName("lang") @Required @Contextual val lang: LangData = LangData.EN,
)
