package app.database;

/**
 * kind chooses the SQL. The default removes every history record, with no condition.
 */
public final class InsectCollectionDeleteStatement extends Y2.p_2 {
    public final int kind;

    public InsectCollectionDeleteStatement(Y2.l_2 roomDatabase, int i) {
        this.kind = i;
        super(roomDatabase);
    }

    @Override
    public final String b() {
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
