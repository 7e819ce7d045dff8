/*
 * Binds an InsectCollectionDb to an update that rewrites every column of the row whose id matches,
 * so Room can update one collection per entity.
 */
package app.database;

import app.database.model.InsectCollectionDb;

import androidx.annotation.NonNull;

public final class CollectionUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    @Override
    @NonNull
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes, rather
        // than skipping or replacing rows.
        return "UPDATE OR ABORT `InsectCollectionDb` SET `id` = ?,`localId` = ?,`title` = ?,`createdAt` = ?,`deleted` = ?,`synced` = ? WHERE `id` = ?";
    }

    public CollectionUpdateAdapter(androidx.room.RoomDatabase roomDatabase) {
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
        // Parameter 7 is the WHERE key and repeats the id bound at position 1, so this adapter
        // never moves a row to a new id. An entity whose id has no row changes nothing.
        supportSQLiteStatement.bindLong(7, insectCollectionDb.id);
    }
}
