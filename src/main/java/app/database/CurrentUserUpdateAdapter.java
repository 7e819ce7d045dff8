package app.database;

import androidx.annotation.NonNull;

import app.database.model.CurrentUserDb;

public final class CurrentUserUpdateAdapter extends Y2.i_2 {
    @Override
    @NonNull
    public final String b() {
        // Slot 6 fills the WHERE id and repeats slot 1, so the row keeps its id; UPDATE OR ABORT
        // stops the statement on a constraint violation and undoes its changes.
        return "UPDATE OR ABORT `CurrentUserDb` SET `id` = ?,`displayName` = ?,`email` = ?,`provider` = ?,`avatarUri` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(@NonNull c3.f_2 sqliteStatement, @NonNull Object value) {
        CurrentUserDb currentUserDb = (CurrentUserDb) value;
        sqliteStatement.E(1, currentUserDb.id);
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
        // Must stay equal to slot 1's id.
        sqliteStatement.E(6, currentUserDb.id);
    }

    public CurrentUserUpdateAdapter(Y2.l_2 __db) {
        super(__db);
    }
}
