/*
 * Room entity keyed by a caller-supplied contentId that pairs a reference, language and content
 * type with optional nested data.
 */
package app.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "ExploreContentDb"
)
data class ExploreContentDb(

    @PrimaryKey()
    @ColumnInfo(name = "contentId")
    @JvmField val contentId: String,
    @JvmField val ref: String,
    @JvmField val lang: ContentLanguage,
    @ColumnInfo(name = "contentType")
    @JvmField val contentType: ContentType,
    @JvmField val data: ExploreContentDynamicDataDb?,
)
