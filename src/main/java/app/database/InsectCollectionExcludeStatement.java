/*
 * Holds a one-parameter delete chosen by kind. Kind 0 removes every collection whose localId
 * differs from the bound value, and any other kind removes items whose localId equals it.
 */
package app.database;

public final class InsectCollectionExcludeStatement extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public InsectCollectionExcludeStatement(androidx.room.RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM InsectCollectionDb WHERE localId != ?";
            default:
                return "DELETE FROM InsectInCollectionDb WHERE localId = ?";
        }
    }
}
