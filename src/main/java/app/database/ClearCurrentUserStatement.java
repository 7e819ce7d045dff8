package app.database;

import androidx.annotation.NonNull;

public final class ClearCurrentUserStatement extends Y2.p_2 {
    @Override
    @NonNull
    public final String b() {
        // Has no WHERE clause, so it removes every stored user row.
        return "DELETE FROM CurrentUserDb";
    }

    public ClearCurrentUserStatement(Y2.l_2 database) {
        super(database);
    }
}
