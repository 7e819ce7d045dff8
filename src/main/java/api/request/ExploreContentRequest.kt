/*
 * Serializable request body carrying only a language, which defaults to EN.
 */
package api.request

import insect.identifier.core.api.model.enums.LangData
import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding rejects input that lacks lang, and its serializer comes from the contextual module.
 */
@Serializable @SerialName("insect.identifier.core.api.model.request.ExploreContentRequest") data class ExploreContentRequest(
    @Required @Contextual val lang: LangData = LangData.EN
)
