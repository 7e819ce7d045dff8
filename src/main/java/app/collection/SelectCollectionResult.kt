/*
 * Pairs a collection's local UUID with an isNew flag as one immutable value.
 */
package app.collection

import java.util.UUID

data class SelectCollectionResult(
    val collectionLocalId: UUID,
    val isNew: Boolean,
)
