package app.database;

import app.database.model.InsectCollectionDb;

import androidx.annotation.NonNull;

/**
 * Binds InsectCollectionDb fields to the insert statement. Positions 1 to 6 follow the column
 * order in the SQL text.
 */
public final class CollectionInsertionAdapter extends Y2.i_2 {
    @Override
    @NonNull
    public final String b() {
        // An id of 0 is bound as NULL by nullif. A row that conflicts on a unique key is replaced
        // instead of failing.
        return "INSERT OR REPLACE INTO `InsectCollectionDb` (`id`,`localId`,`title`,`createdAt`,`deleted`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    public CollectionInsertionAdapter(Y2.l_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void d(@NonNull c3.f_2 supportSQLiteStatement, @NonNull Object obj) {
        InsectCollectionDb insectCollectionDb = (InsectCollectionDb) obj;
        supportSQLiteStatement.E(1, insectCollectionDb.id);
        supportSQLiteStatement.r(2, insectCollectionDb.localId);
        String str = insectCollectionDb.title;
        if (str == null) {
            // A null title or createdAt is bound as SQL NULL.
            supportSQLiteStatement.b0(3);
        } else {
            supportSQLiteStatement.r(3, str);
        }
        Long l = insectCollectionDb.createdAt;
        if (l == null) {
            supportSQLiteStatement.b0(4);
        } else {
            supportSQLiteStatement.E(4, l);
        }
        // deleted and synced are stored as 1 or 0.
        supportSQLiteStatement.E(5, (long) (insectCollectionDb.deleted ? 1 : 0));
        supportSQLiteStatement.E(6, (long) (insectCollectionDb.synced ? 1 : 0));
    }
}
