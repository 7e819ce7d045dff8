/*
 * Room table for one user profile row, in which every field except the generated id is an optional
 * string.
 */
package app.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "CurrentUserDb"
)
data class CurrentUserDb(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField val id: Long = 0,

    @ColumnInfo(name = "displayName")
    @JvmField val displayName: String? = null,

    @ColumnInfo(name = "email")
    @JvmField val email: String? = null,

    @ColumnInfo(name = "provider")
    @JvmField val provider: String? = null,

    @ColumnInfo(name = "avatarUri")
    @JvmField val avatarUri: String? = null,
)
