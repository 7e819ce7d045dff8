/*
 * Room entity for one insect entry in a collection, linking its collection row and an optional
 * object info row with server id, tracking id, add time, user image and deleted/synced flags.
 */
package app.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a collection also deletes its items. Deleting an info row that an item still references
 * sets the item's objectInfoId to null.
 */
@Entity(
    tableName = "InsectInCollectionDb",
    foreignKeys = [
        ForeignKey(
            entity = InsectCollectionDb::class,
            parentColumns = ["id"],
            childColumns = ["collectionId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = InsectObjectInfoDb::class,
            parentColumns = ["id"],
            childColumns = ["objectInfoId"],
            onDelete = ForeignKey.SET_NULL
        ),
    ]
)
/**
 * Both foreign-key columns are indexed, which serves the cascade and set-null actions and the
 * collectionId relation lookup. A row's collectionId must match an existing collection id when it
 * is written, or the foreign-key check fails. objectInfoId must stay nullable for SET_NULL to
 * apply.
 */
data class InsectInCollectionDb(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long,

    @ColumnInfo(name = "collectionId", index = true)
    @JvmField val collectionId: Long,

    @ColumnInfo(name = "objectInfoId", index = true)
    @JvmField val objectInfoId: Long?,
    @ColumnInfo(name = "localId")
    @JvmField val localId: String,
    @ColumnInfo(name = "serverObjectId")
    @JvmField val serverObjectId: String,
    @ColumnInfo(name = "trackingId")
    @JvmField val trackingId: Long?,
    @ColumnInfo(name = "addedAt")
    @JvmField val addedAt: Long,
    @ColumnInfo(name = "userImage")
    @JvmField val userImage: String?,
    @JvmField val deleted: Boolean,
    @JvmField val synced: Boolean
)
