package api.request

import insect.identifier.core.api.model.enums.LangData
import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property query travels under the key "name". The lang default is not applied on decode,
 * because every element is required.
 */
@Serializable @SerialName("insect.identifier.core.api.model.request.SearchRequest")
data class SearchRequest(
    @SerialName("name") val query: String,
    @SerialName("lang") @Required @Contextual val lang: LangData = LangData.EN,
    @SerialName("page")	val page: Int,
    @SerialName("limit") val limit: Int
)
