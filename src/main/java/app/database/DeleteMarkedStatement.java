/*
 * Supplies the SQL for a Room shared statement that removes every InsectInCollectionDb row whose
 * deleted flag is 1; it takes no arguments.
 */
package app.database;

import androidx.annotation.NonNull;

public final class DeleteMarkedStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM InsectInCollectionDb WHERE deleted = 1";
    }

    public DeleteMarkedStatement(androidx.room.RoomDatabase database) {
        super(database);
    }
}
