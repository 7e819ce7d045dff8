package app.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "current_user_table"
)
data class CurrentUserDb(
    @PrimaryKey()
    @ColumnInfo(name = "id")
    val id: Long = 0,

    @ColumnInfo(name = "display_name")
    val displayName: String? = null,

    @ColumnInfo(name = "email")
    val email: String? = null,

    @ColumnInfo(name = "auth_provider")
    val provider: String? = null,

    @ColumnInfo(name = "avatar_uri")
    val avatarUri: String? = null,
)
