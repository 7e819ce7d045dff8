package api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, yet every key must be present, so an absent key and a null value are
 * not interchangeable in the input.
 */
@Serializable @SerialName("insect.identifier.core.api.model.response.ObjectInfoResponse")
data class ObjectInfoResponse(
    val content: List<ContentV1ItemResponse>?,
    val urlInfo: String?,
    val article: ArticleData?,
    val genus: String?,
)
