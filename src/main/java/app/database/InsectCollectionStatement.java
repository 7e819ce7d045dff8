/*
 * Kind 0 marks every collection synced and takes no parameters. Kind 1 sets deleted, parameter 1,
 * on all items whose collectionId is parameter 2. Any other kind deletes history records with the
 * bound trackingId.
 */
package app.database;

public final class InsectCollectionStatement extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public InsectCollectionStatement(androidx.room.RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE InsectCollectionDb SET synced = 1";
            case 1:
                return "UPDATE InsectInCollectionDb SET deleted = ? WHERE collectionId = ?";
            default:
                return "DELETE FROM RecognitionHistoryRecordDb WHERE trackingId = ?";
        }
    }
}
