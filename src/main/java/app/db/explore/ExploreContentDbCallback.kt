/*
 * Room migration that creates the ExploreContentDb table when moving between the two given
 * versions; IF NOT EXISTS lets it run where the table already exists.
 */
package app.db.explore

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class ExploreContentDbCallback(startVersion: Int, endVersion: Int)
    : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
CREATE TABLE IF NOT EXISTS `ExploreContentDb` (
    `contentId` TEXT PRIMARY KEY NOT NULL, 
    `ref` TEXT NOT NULL, 
    `lang` TEXT NOT NULL, 
    `contentType` TEXT NOT NULL, 
    `data` TEXT
)
            """.trimIndent()
        )
    }
}
