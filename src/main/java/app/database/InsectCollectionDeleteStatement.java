/*
 * Holds one parameterless statement chosen by kind. Kind 0 removes collections flagged deleted, 1
 * marks every InsectInCollectionDb row synced, and any other value empties the recognition
 * history.
 */
package app.database;

public final class InsectCollectionDeleteStatement extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public InsectCollectionDeleteStatement(androidx.room.RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM InsectCollectionDb WHERE deleted = 1";
            case 1:
                return "UPDATE InsectInCollectionDb SET synced = 1";
            default:
                return "DELETE FROM RecognitionHistoryRecordDb";
        }
    }
}
