package app.database;

import android.database.Cursor;

import app.database.model.CurrentUserDb;
import app.database.model.InsectCollectionDb;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Same dispatch shape as DaoCallTask: kind 0 updates a user, and any other kind reads one
 * collection row.
 */
public final class RecordLookupTask implements Callable<Object> {
    // Selects which DAO operation call() performs
    public final int kind;
    public final Object target;
    public final Object argument;

    public RecordLookupTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                final UserDaoImpl userDaoImpl = (UserDaoImpl) this.target;
                final Y2.l_2 roomDatabase = userDaoImpl.database;
                // j() in finally runs whether or not e() throws. o() follows only a normal return.
                roomDatabase.c();
                try {
                    userDaoImpl.updateAdapter.e((CurrentUserDb) this.argument);
                    roomDatabase.o();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.j();
                }
            // Any kind other than 0 is treated as a single-row lookup.
            default:
                Cursor query = a3.b_2.b(((CollectionDaoImpl) this.target).database, (Y2.n_2) this.argument, false);
                try {
                    int columnIndexOrThrow = a3.a_2.b(query, "id");
                    int columnIndexOrThrow2 = a3.a_2.b(query, "localId");
                    int columnIndexOrThrow3 = a3.a_2.b(query, "title");
                    int columnIndexOrThrow4 = a3.a_2.b(query, "createdAt");
                    int columnIndexOrThrow5 = a3.a_2.b(query, "deleted");
                    int columnIndexOrThrow6 = a3.a_2.b(query, "synced");
                    InsectCollectionDb insectCollectionDb = null;
                    Long lValueOf = null;
                    // Only the first row is read. Extra rows are ignored, and an empty cursor
                    // returns null.
                    if (query.moveToFirst()) {
                        long j = query.getLong(columnIndexOrThrow);
                        String string = query.getString(columnIndexOrThrow2);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        // createdAt stays null for a NULL column instead of becoming 0.
                        if (!query.isNull(columnIndexOrThrow4)) {
                            lValueOf = Long.valueOf(query.getLong(columnIndexOrThrow4));
                        }
                        insectCollectionDb = new InsectCollectionDb(j, string, string2, lValueOf, query.getInt(columnIndexOrThrow5) != 0, query.getInt(columnIndexOrThrow6) != 0);
                    }
                    return insectCollectionDb;
                } finally {
                    query.close();
                    ((Y2.n_2) this.argument).k();
                }
        }
    }
}
