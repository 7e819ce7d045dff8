/*
 * Supplies SQL that deletes the InsectObjectInfoDb row whose id matches placeholder 1, so callers
 * must bind that id before running it.
 */
package app.database;

import androidx.annotation.NonNull;

public final class InsectObjectInfoDeleteByIdQuery extends androidx.room.SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM InsectObjectInfoDb WHERE id = ?";
    }

    public InsectObjectInfoDeleteByIdQuery(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
