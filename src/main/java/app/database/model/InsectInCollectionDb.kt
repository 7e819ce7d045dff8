package app.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a collection also deletes its items. An info row that an item still references can't be
 * deleted. A null object_info_id skips that check.
 */
@Entity(
    tableName = "insect_in_collection_table",
    foreignKeys = [
        ForeignKey(
            entity = InsectCollectionDb::class,
            parentColumns = ["id"],
            childColumns = ["collection_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = InsectObjectInfoDb::class,
            parentColumns = ["id"],
            childColumns = ["object_info_id"]
        ),
    ]
)
/**
 * Both foreign-key columns are indexed, so parent deletes and lookups avoid full table scans.
 */
data class InsectInCollectionDb(
    @PrimaryKey(autoGenerate = true)
    val id: Long,

    @ColumnInfo(name = "collection_id", index = true)
    val collectionId: Long,

    @ColumnInfo(name = "object_info_id", index = true)
    val objectInfoId: Long?,
    @ColumnInfo(name = "local_id")
    val localId: String,
    @ColumnInfo(name = "server_object_id")
    val serverObjectId: String,
    @ColumnInfo(name = "tracking_id")
    val trackingId: Long?,
    @ColumnInfo(name = "added_at")
    val addedAt: Long,
    @ColumnInfo(name = "user_image")
    val userImage: String?,
    val deleted: Boolean,
    val synced: Boolean
)
