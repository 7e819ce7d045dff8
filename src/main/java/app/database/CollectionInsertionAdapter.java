/*
 * Binds an InsectCollectionDb to a six-parameter insert-or-replace statement on the
 * InsectCollectionDb table, so Room can write one collection row per insert.
 */
package app.database;

import app.database.model.InsectCollectionDb;

import androidx.annotation.NonNull;

public final class CollectionInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    @NonNull
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id. Any other id,
        // for example 5, is written as given, and a row it conflicts with is replaced.
        return "INSERT OR REPLACE INTO `InsectCollectionDb` (`id`,`localId`,`title`,`createdAt`,`deleted`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    public CollectionInsertionAdapter(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(@NonNull androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, @NonNull Object obj) {
        InsectCollectionDb insectCollectionDb = (InsectCollectionDb) obj;
        supportSQLiteStatement.bindLong(1, insectCollectionDb.id);
        supportSQLiteStatement.bindString(2, insectCollectionDb.localId);
        String str = insectCollectionDb.title;
        if (str == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, str);
        }
        Long l = insectCollectionDb.createdAt;
        if (l == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindLong(4, l);
        }
        supportSQLiteStatement.bindLong(5, (long) (insectCollectionDb.deleted ? 1 : 0));
        supportSQLiteStatement.bindLong(6, (long) (insectCollectionDb.synced ? 1 : 0));
    }
}
