package app.database;

/**
 * kind chooses the SQL. With date < ?, a record whose date equals the bound value is kept.
 */
public final class InsectCollectionFlagStatement extends Y2.p_2 {
    public final int kind;

    public InsectCollectionFlagStatement(Y2.l_2 roomDatabase, int i) {
        this.kind = i;
        super(roomDatabase);
    }

    @Override
    public final String b() {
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
