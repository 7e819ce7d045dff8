package app.database.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * info is null when objectInfoId is null or matches no row.
 */
data class InsectInCollectionWithInfoDbView(
    @Embedded val insect: InsectInCollectionDb,
    @Relation(
        parentColumn = "objectInfoId",
        entityColumn = "id",
        entity = InsectObjectInfoDb::class
    )
    val info: InsectObjectInfoDb?
)
