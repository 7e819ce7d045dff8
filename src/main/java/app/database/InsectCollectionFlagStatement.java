/*
 * Holds a parameterised statement chosen by kind. Kind 0 sets the deleted flag (parameter 1) on
 * the collection whose id is parameter 2, 1 marks one item unsynced by id, and other values delete
 * history dated before the bound value.
 */
package app.database;

public final class InsectCollectionFlagStatement extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public InsectCollectionFlagStatement(androidx.room.RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE InsectCollectionDb SET deleted = ? WHERE id = ?";
            case 1:
                return "UPDATE InsectInCollectionDb SET synced = 0 WHERE id = ?";
            default:
                return "DELETE FROM RecognitionHistoryRecordDb WHERE date < ?";
        }
    }
}
