/*
 * Kind 0 deletes the collection with the bound localId. Any other kind sets objectInfoId,
 * parameter 1, on the InsectInCollectionDb row whose id is parameter 2.
 */
package app.database;

public final class InsectCollectionLocalIdStatement extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public InsectCollectionLocalIdStatement(androidx.room.RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM InsectCollectionDb WHERE localId = ?";
            default:
                return "UPDATE InsectInCollectionDb SET objectInfoId = ? WHERE id = ?";
        }
    }
}
