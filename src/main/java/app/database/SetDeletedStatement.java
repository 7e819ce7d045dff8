/*
 * Supplies the SQL for a shared statement that sets the deleted flag on InsectInCollectionDb rows
 * whose localId matches; placeholder 1 is the flag, placeholder 2 the localId.
 */
package app.database;

import androidx.annotation.NonNull;

public final class SetDeletedStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE InsectInCollectionDb SET deleted = ? WHERE localId = ?";
    }

    public SetDeletedStatement(androidx.room.RoomDatabase database) {
        super(database);
    }
}
