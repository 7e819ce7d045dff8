package app.database;

import androidx.annotation.NonNull;

public final class ExploreContentClearQuery extends Y2.p_2 {
    @Override
    @NonNull
    public final String b() {
        // No WHERE clause, so every ExploreContentDb row is removed in one statement.
        return "DELETE FROM ExploreContentDb";
    }

    public ExploreContentClearQuery(Y2.l_2 roomDatabase) {
        super(roomDatabase);
    }
}
