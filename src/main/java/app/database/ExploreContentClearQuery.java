/*
 * Supplies fixed SQL that deletes every ExploreContentDb row; it has no placeholders, so nothing
 * needs binding before it runs.
 */
package app.database;

import androidx.annotation.NonNull;

public final class ExploreContentClearQuery extends androidx.room.SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM ExploreContentDb";
    }

    public ExploreContentClearQuery(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
