package app.database;

import androidx.annotation.NonNull;

public final class InsectObjectInfoClearQuery extends Y2.p_2 {
    @Override
    @NonNull
    public final String b() {
        // No WHERE clause, so every InsectObjectInfoDb row is removed.
        return "DELETE FROM InsectObjectInfoDb";
    }

    public InsectObjectInfoClearQuery(Y2.l_2 roomDatabase) {
        super(roomDatabase);
    }
}
