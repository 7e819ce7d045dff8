package app.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "recognition_history_records_table"
)
/**
 * The ids and probabilities are each one string. The first object id has its own column so it can
 * be joined to object info.
 */
data class RecognitionHistoryRecordDb(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "tracking_id", index = true)
    val trackingId: Long,
    @ColumnInfo(name = "user_image")
    val userImage: String?,
    @ColumnInfo(name = "server_objects_ids")
    val serverObjectIds: String,
    @ColumnInfo(name = "objects_probability")
    val objectsProbability: String,
    @ColumnInfo(name = "server_first_object_id")
    val firstServerObjectId: String,
    @ColumnInfo(name = "date")
    val date: Long,
)
