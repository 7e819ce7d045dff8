package app.database;

import android.database.Cursor;

import app.database.model.CurrentUserDb;
import app.database.model.InsectCollectionDb;
import app.database.model.InsectObjectInfoDb;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one of three DAO operations chosen by kind. target and argument are cast to the types that
 * branch expects, so a mismatched pair fails with ClassCastException inside call().
 */
public final class DaoCallTask implements Callable<Object> {
    // Selects which DAO operation call() performs
    public final int kind;
    public final Object target;
    public final Object argument;

    public DaoCallTask(int kind, Object target, Object argument) {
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
                // c() runs before the insert and j() sits in finally, so j() runs even when f()
                // throws. o() is reached only after f() returns normally.
                roomDatabase.c();
                try {
                    userDaoImpl.insertionAdapter.f((CurrentUserDb) this.argument);
                    roomDatabase.o();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.j();
                }
            case 1:
                Cursor query = a3.b_2.b(((CollectionDaoImpl) this.target).database, (Y2.n_2) this.argument, false);
                try {
                    int columnIndexOrThrow = a3.a_2.b(query, "id");
                    int columnIndexOrThrow2 = a3.a_2.b(query, "localId");
                    int columnIndexOrThrow3 = a3.a_2.b(query, "title");
                    int columnIndexOrThrow4 = a3.a_2.b(query, "createdAt");
                    int columnIndexOrThrow5 = a3.a_2.b(query, "deleted");
                    int columnIndexOrThrow6 = a3.a_2.b(query, "synced");
                    // Pre-sized from getCount(). An empty result gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // id and localId are read without a null check. title and createdAt stay
                        // null for a NULL column, and deleted and synced turn any nonzero int into
                        // true.
                        arrayList.add(new InsectCollectionDb(query.getLong(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4)), query.getInt(columnIndexOrThrow5) != 0, query.getInt(columnIndexOrThrow6) != 0));
                    }
                    return arrayList;
                } finally {
                    // Runs on every path, including when a column lookup throws, so the cursor is
                    // closed before k() is called on the query.
                    query.close();
                    ((Y2.n_2) this.argument).k();
                }
            // Every kind other than 0 and 1 lands here and expects an InsectObjectInfoDao target.
            default:
                InsectObjectInfoDao insectObjectInfoDao = (InsectObjectInfoDao) this.target;
                Y2.l_2 roomDatabase2 = insectObjectInfoDao.database;
                roomDatabase2.c();
                try {
                    insectObjectInfoDao.updateAdapter.e((InsectObjectInfoDb) this.argument);
                    roomDatabase2.o();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.j();
                }
        }
    }
}
