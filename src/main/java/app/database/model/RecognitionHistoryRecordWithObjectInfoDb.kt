package app.database.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * objectInfo is null when no info row's server_object_id equals server_first_object_id.
 */
data class RecognitionHistoryRecordWithObjectInfoDb(
    @Embedded
    val record: RecognitionHistoryRecordDb,
    @Relation(
        parentColumn = "server_first_object_id",
        entityColumn = "server_object_id",
        entity = InsectObjectInfoDb::class
    )
    val objectInfo: InsectObjectInfoDb?
)
