package app.database;

import androidx.annotation.NonNull;

public final class SetDeletedStatement extends Y2.p_2 {
    @Override
    @NonNull
    public final String b() {
        // Touches every row with the given localId, not just one.
        return "UPDATE InsectInCollectionDb SET deleted = ? WHERE localId = ?";
    }

    public SetDeletedStatement(Y2.l_2 database) {
        super(database);
    }
}
