/*
 * Immutable wrapper around one collection UUID, compared by value.
 */
package app.collection

import java.util.UUID

data class SelectCollectionMovingArgs(
    val currentCollectionLocalId: UUID,
)
