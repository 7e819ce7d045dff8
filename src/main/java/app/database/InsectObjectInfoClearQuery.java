/*
 * Supplies fixed SQL that deletes every InsectObjectInfoDb row; it takes no placeholders, so
 * callers bind nothing before running it.
 */
package app.database;

import androidx.annotation.NonNull;

public final class InsectObjectInfoClearQuery extends androidx.room.SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM InsectObjectInfoDb";
    }

    public InsectObjectInfoClearQuery(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
