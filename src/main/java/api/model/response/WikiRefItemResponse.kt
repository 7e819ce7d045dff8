/*
 * Serializable reference entry holding identifiers, names, common names, an image, two references,
 * tags and a probability; every field is nullable but has no default value.
 */
package api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class WikiRefItemResponse (
    val id: String?,
    val type: String?,
    val name: String?,
    val cname: String?,
    val commonNames: List<String>?,
    val image: String?,
    val ref: String?,
    val ref2: String?,
    val tags: List<String>?,
    val probability: Double?,
)
