package app.database.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * info is null when object_info_id is null or matches no row.
 */
data class InsectInCollectionWithInfoDbView(
    @Embedded val insect: InsectInCollectionDb,
    @Relation(
        parentColumn = "object_info_id",
        entityColumn = "id",
        entity = InsectObjectInfoDb::class
    )
    val info: InsectObjectInfoDb?
)
