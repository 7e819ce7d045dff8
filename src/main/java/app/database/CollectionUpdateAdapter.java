package app.database;

import app.database.model.InsectCollectionDb;

import androidx.annotation.NonNull;

/**
 * Binds every InsectCollectionDb field. The last position repeats id for the WHERE clause.
 */
public final class CollectionUpdateAdapter extends Y2.i_2 {
    @Override
    @NonNull
    public final String b() {
        // id is both set and matched, so the row keeps its id. A constraint violation aborts the
        // statement.
        return "UPDATE OR ABORT `InsectCollectionDb` SET `id` = ?,`localId` = ?,`title` = ?,`createdAt` = ?,`deleted` = ?,`synced` = ? WHERE `id` = ?";
    }

    public CollectionUpdateAdapter(Y2.l_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void d(@NonNull c3.f_2 supportSQLiteStatement, @NonNull Object obj) {
        InsectCollectionDb insectCollectionDb = (InsectCollectionDb) obj;
        // Unlike insert, id 0 is bound as is here. It matches only a row whose id is 0.
        supportSQLiteStatement.E(1, insectCollectionDb.id);
        supportSQLiteStatement.r(2, insectCollectionDb.localId);
        String str = insectCollectionDb.title;
        if (str == null) {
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
        supportSQLiteStatement.E(5, (long) (insectCollectionDb.deleted ? 1 : 0));
        supportSQLiteStatement.E(6, (long) (insectCollectionDb.synced ? 1 : 0));
        // Position 7 must be the same id as position 1, or the update would move a different row.
        supportSQLiteStatement.E(7, insectCollectionDb.id);
    }
}
