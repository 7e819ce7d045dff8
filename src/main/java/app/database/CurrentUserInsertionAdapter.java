/*
 * Room insertion adapter that writes a CurrentUserDb with INSERT OR REPLACE, so a row conflicting
 * on a key is overwritten instead of failing. bind fills the five placeholders from the entity's
 * fields in column order. nullif(?, 0) turns an id of 0 into NULL, which for an integer primary
 * key lets SQLite choose the id. For example, id 0 inserts a fresh row, while id 7 replaces row 7.
 */
package app.database;

import androidx.annotation.NonNull;

import app.database.model.CurrentUserDb;

public final class CurrentUserInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `CurrentUserDb` (`id`,`displayName`,`email`,`provider`,`avatarUri`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, @NonNull Object value) {
        // The cast requires value to be a CurrentUserDb; anything else throws ClassCastException.
        CurrentUserDb currentUserDb = (CurrentUserDb) value;
        sqliteStatement.bindLong(1, currentUserDb.id);
        // All four text fields are nullable and go through bindNull when null.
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
    }

    public CurrentUserInsertionAdapter(androidx.room.RoomDatabase __db) {
        super(__db);
    }
}
