package app.database;

import androidx.annotation.NonNull;

import app.database.model.CurrentUserDb;

public final class CurrentUserInsertionAdapter extends Y2.i_2 {
    @Override
    @NonNull
    public final String b() {
        // nullif(?, 0) makes an id of 0 bind as NULL; INSERT OR REPLACE deletes any row clashing
        // on a unique key first, so a clash replaces rather than fails.
        return "INSERT OR REPLACE INTO `CurrentUserDb` (`id`,`displayName`,`email`,`provider`,`avatarUri`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void d(@NonNull c3.f_2 sqliteStatement, @NonNull Object value) {
        CurrentUserDb currentUserDb = (CurrentUserDb) value;
        sqliteStatement.E(1, currentUserDb.id);
        // All four text fields are nullable and go through b0 when null.
        if (currentUserDb.displayName == null) {
            sqliteStatement.b0(2);
        } else {
            sqliteStatement.r(2, currentUserDb.displayName);
        }
        if (currentUserDb.email == null) {
            sqliteStatement.b0(3);
        } else {
            sqliteStatement.r(3, currentUserDb.email);
        }
        if (currentUserDb.provider == null) {
            sqliteStatement.b0(4);
        } else {
            sqliteStatement.r(4, currentUserDb.provider);
        }
        if (currentUserDb.avatarUri == null) {
            sqliteStatement.b0(5);
        } else {
            sqliteStatement.r(5, currentUserDb.avatarUri);
        }
    }

    public CurrentUserInsertionAdapter(Y2.l_2 __db) {
        super(__db);
    }
}
