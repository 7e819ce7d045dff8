package app.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 is replaced on insert; local_id has no unique index.
 */
@Entity(tableName = "insect_collection_table")
data class InsectCollectionDb(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "local_id")
    val localId: String,
    val title: String?,
    @ColumnInfo(name = "collection_created_at")
    val createdAt: Long?,
    val deleted: Boolean,
    val synced: Boolean
)
