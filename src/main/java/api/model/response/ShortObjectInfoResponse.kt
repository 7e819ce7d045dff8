/*
 * Serializable short object summary; every field defaults to null, and type needs a contextual
 * serializer registered in the serialization module.
 */
package api.model.response

import app.model.ObjectTypeData
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ShortObjectInfoResponse(
    val id:String? = null,
    @Contextual
    val type: ObjectTypeData? = null,
    val image:String? = null,
    val name: String? = null,
    val probability:Double? = null,
)
