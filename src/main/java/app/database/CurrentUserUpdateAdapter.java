/*
 * Room update adapter that rewrites every column of the CurrentUserDb row whose id equals the
 * entity's id. UPDATE OR ABORT makes a constraint violation abort the statement. bind fills the
 * SET values in column order, binding NULL for absent text fields, then binds the id a second time
 * for the WHERE clause.
 */
package app.database;

import androidx.annotation.NonNull;

import app.database.model.CurrentUserDb;

public final class CurrentUserUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE OR ABORT `CurrentUserDb` SET `id` = ?,`displayName` = ?,`email` = ?,`provider` = ?,`avatarUri` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, @NonNull Object value) {
        CurrentUserDb currentUserDb = (CurrentUserDb) value;
        sqliteStatement.bindLong(1, currentUserDb.id);
        if (currentUserDb.displayName == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, currentUserDb.displayName);
        }
        if (currentUserDb.email == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, currentUserDb.email);
        }
        if (currentUserDb.provider == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, currentUserDb.provider);
        }
        if (currentUserDb.avatarUri == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, currentUserDb.avatarUri);
        }
        // Placeholder 6 is the WHERE id. Since placeholder 1 gets the same value, the id column
        // keeps its value. An entity whose id matches no row updates nothing.
        sqliteStatement.bindLong(6, currentUserDb.id);
    }

    public CurrentUserUpdateAdapter(androidx.room.RoomDatabase __db) {
        super(__db);
    }
}
