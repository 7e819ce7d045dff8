/*
 * Supplies the SQL for a Room shared statement that deletes every row of the CurrentUserDb table;
 * the statement binds no arguments.
 */
package app.database;

import androidx.annotation.NonNull;

public final class ClearCurrentUserStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM CurrentUserDb";
    }

    public ClearCurrentUserStatement(androidx.room.RoomDatabase database) {
        super(database);
    }
}
