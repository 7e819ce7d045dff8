package api.model.response

import api.model.enums.ExploreContentType
import insect.identifier.core.api.model.enums.LangData
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire format of one explore content entry. Every key is required, including those with nullable
 * values. lang and contentType are contextual: the serializers registered in the Json module
 * take precedence, otherwise the constant's name is written.
 */
@Serializable @SerialName("insect.identifier.core.api.model.response.ExploreContentItemResponse")
data class ExploreContentItemResponse(
    @Contextual val lang: LangData?,
    @Contextual val contentType: ExploreContentType,
    val contentId: String?,
    val ref: String?,
    val data: ExploreContentItemDataResponse?,
    val deleted: Boolean?,
)
