package app.database;

/**
 * kind chooses the SQL. Any value other than 0 runs the objectInfoId update.
 */
public final class InsectCollectionLocalIdStatement extends Y2.p_2 {
    public final int kind;

    public InsectCollectionLocalIdStatement(Y2.l_2 roomDatabase, int i) {
        this.kind = i;
        super(roomDatabase);
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM InsectCollectionDb WHERE localId = ?";
            default:
                return "UPDATE InsectInCollectionDb SET objectInfoId = ? WHERE id = ?";
        }
    }
}
