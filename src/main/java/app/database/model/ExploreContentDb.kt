package app.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room can store the nested data object only through a type converter registered on the database.
 */
@Entity(
    tableName = "explore_content_table"
)
data class ExploreContentDb(

    @PrimaryKey()
    @ColumnInfo(name = "content_id")
    val contentId: String,
    val ref: String,
    val lang: ContentLanguage,
    @ColumnInfo(name = "content_type")
    val contentType: ContentType,
    val data: ExploreContentDynamicDataDb?,
)
