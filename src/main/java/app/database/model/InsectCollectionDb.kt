package app.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 is replaced on insert; localId has no unique index.
 */
@Entity(tableName = "InsectCollectionDb")
data class InsectCollectionDb(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long,
    @ColumnInfo(name = "localId")
    @JvmField val localId: String,
    @JvmField val title: String?,
    @ColumnInfo(name = "createdAt")
    @JvmField val createdAt: Long?,
    @JvmField val deleted: Boolean,
    @JvmField val synced: Boolean
)
