package app.database.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * objectInfo is null when no info row's serverObjectId equals firstServerObjectId.
 */
data class RecognitionHistoryRecordWithObjectInfoDb(
    @Embedded
    val record: RecognitionHistoryRecordDb,
    @Relation(
        parentColumn = "firstServerObjectId",
        entityColumn = "serverObjectId",
        entity = InsectObjectInfoDb::class
    )
    val objectInfo: InsectObjectInfoDb?
)
