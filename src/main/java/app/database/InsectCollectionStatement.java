package app.database;

/**
 * kind chooses the SQL. Any value other than 0 or 1 falls to the history delete.
 */
public final class InsectCollectionStatement extends Y2.p_2 {
    public final int kind;

    public InsectCollectionStatement(Y2.l_2 roomDatabase, int i) {
        this.kind = i;
        super(roomDatabase);
    }

    @Override
    public final String b() {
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
