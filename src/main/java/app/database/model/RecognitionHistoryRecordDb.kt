/*
 * Room entity for one recognition result, holding a tracking id, an optional user image, object
 * ids and probabilities as strings, the first object id and a date.
 */
package app.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "RecognitionHistoryRecordDb"
)
data class RecognitionHistoryRecordDb(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long,
    @ColumnInfo(name = "trackingId")
    @JvmField val trackingId: Long,
    @ColumnInfo(name = "userImage")
    @JvmField val userImage: String?,
    @ColumnInfo(name = "serverObjectIds")
    @JvmField val serverObjectIds: String,
    @ColumnInfo(name = "objectsProbability")
    @JvmField val objectsProbability: String,
    @ColumnInfo(name = "firstServerObjectId")
    @JvmField val firstServerObjectId: String,
    @ColumnInfo(name = "date")
    @JvmField val date: Long,
)
