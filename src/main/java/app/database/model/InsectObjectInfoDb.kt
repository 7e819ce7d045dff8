package app.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * server_object_id is indexed but not unique. Rows may share it, and a single-object relation on
 * it returns only one.
 */
@Entity(tableName = "insect_object_info_table")
data class InsectObjectInfoDb(
    @PrimaryKey(autoGenerate = true)
    val id: Long,

    @ColumnInfo(name = "server_object_id", index = true)
    val serverObjectId: String,

    val name: String?,
    val cname: String?,
    val genus: String?,
    val image: String?,

    @ColumnInfo(name = "common_names")
    val commonNames: String?,

    val tags: String?,

    @ColumnInfo(name = "loadTimeStamp")
    val loadTimeStamp: Long,
    val ref: String?,
    val contentId: String?,
)
