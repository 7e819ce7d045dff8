package app.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * serverObjectId is not unique. Rows may share it, and a single-object relation on
 * it returns only one.
 */
@Entity(tableName = "InsectObjectInfoDb")
data class InsectObjectInfoDb(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long,

    @ColumnInfo(name = "serverObjectId")
    @JvmField val serverObjectId: String,

    @JvmField val name: String?,
    @JvmField val cname: String?,
    @JvmField val genus: String?,
    @JvmField val image: String?,

    @ColumnInfo(name = "commonNames")
    @JvmField val commonNames: String?,

    @JvmField val tags: String?,

    @ColumnInfo(name = "loadTimeStamp")
    @JvmField val loadTimeStamp: Long,
    @JvmField val ref: String?,
    @JvmField val contentId: String?,
)
