package app.database;

/**
 * kind 0 keeps only the matching localId. Rows whose localId is NULL also survive, since the
 * comparison is not true.
 */
public final class InsectCollectionExcludeStatement extends Y2.p_2 {
    public final int kind;

    public InsectCollectionExcludeStatement(Y2.l_2 roomDatabase, int i) {
        this.kind = i;
        super(roomDatabase);
    }

    @Override
    public final String b() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM InsectCollectionDb WHERE localId != ?";
            default:
                return "DELETE FROM InsectInCollectionDb WHERE localId = ?";
        }
    }
}
