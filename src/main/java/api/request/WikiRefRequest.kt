package api.request

import app.model.ObjectTypeData
import insect.identifier.core.api.model.enums.LangData
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both gid and lang are required on decode, so a missing "lang" fails even though lang has a
 * default here.
 */
@Serializable @SerialName("insect.identifier.core.api.model.request.WikiRefRequest")
data class WikiRefRequest(
		val gid: List<GidItem>,
		@Required @Contextual val lang: LangData = LangData.EN,
) {

	/**
	 * "id" is required, a missing "type" falls back to INSECT. "type" is always written, even when
	 * it equals INSECT, so the output always carries both elements.
	 */
	@OptIn(ExperimentalSerializationApi::class)
	@Serializable @SerialName("insect.identifier.core.api.model.request.WikiRefRequest.GidItem")
	data class GidItem(
			@EncodeDefault @Contextual val type: ObjectTypeData = ObjectTypeData.INSECT,
			val id: String,
	)
}
