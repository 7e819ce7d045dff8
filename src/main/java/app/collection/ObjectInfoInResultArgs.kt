/*
 * Immutable bundle of ids and display values; equality and copy() cover every field.
 */
package app.collection

import java.util.UUID

data class ObjectInfoInResultArgs(
    val trackingId: Long,
    val serverObjectId: String,
    val probability: Double?,
    val collectionLocalIdToAdd: UUID?,
    val userImage: String?,
    val fromHistory: Boolean,
    val position: Int,
)
