/*
 * Holds one reusable Room statement that deletes every row of the InsectInCollectionDb table and
 * takes no parameters.
 */
package app.database;

import androidx.annotation.NonNull;

public final class ClearInCollectionStatement extends androidx.room.SharedSQLiteStatement {
    public ClearInCollectionStatement(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM InsectInCollectionDb";
    }
}
