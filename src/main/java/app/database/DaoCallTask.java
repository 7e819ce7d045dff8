/*
 * Runs one of three Room operations as a Callable, chosen by kind. 0 inserts a CurrentUserDb
 * through a UserDaoImpl, 1 reads every InsectCollectionDb row that a query returns from a
 * CollectionDaoImpl, and any other value updates an InsectObjectInfoDb through an
 * InsectObjectInfoDao. target and argument are untyped and cast in each branch, so a kind paired
 * with the wrong objects fails with a ClassCastException when call() runs.
 */
package app.database;

import android.database.Cursor;

import app.database.model.CurrentUserDb;
import app.database.model.InsectCollectionDb;
import app.database.model.InsectObjectInfoDb;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DaoCallTask implements Callable<Object> {
    // Selects which DAO operation call() performs
    public final int kind;
    /**
     * Cast to UserDaoImpl, CollectionDaoImpl or InsectObjectInfoDao, depending on kind.
     */
    public final Object target;
    /**
     * The record to write for kind 0 and the default branch, or the RoomSQLiteQuery to run and
     * release for kind 1.
     */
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
                final androidx.room.RoomDatabase roomDatabase = userDaoImpl.__db;
                // beginTransaction() runs before the insert and endTransaction() sits in finally, so endTransaction() runs even when insert()
                // throws. setTransactionSuccessful() is reached only after insert() returns normally.
                roomDatabase.beginTransaction();
                try {
                    userDaoImpl.insertionAdapter.insert((CurrentUserDb) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                Cursor query = androidx.room.util.DBUtil.query(((CollectionDaoImpl) this.target).__db, (androidx.room.RoomSQLiteQuery) this.argument, false);
                try {
                    // Columns are looked up by name, so the query may return them in any order. A
                    // missing column throws before any row is read.
                    int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "localId");
                    int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "synced");
                    // Sized to the cursor's row count. A query with no rows returns this empty
                    // list rather than null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // localId is read with getString and no null check, while title and
                        // createdAt become null when the column is NULL. deleted and synced map 0
                        // to false and any other integer to true, so a stored 2 also reads as
                        // true.
                        arrayList.add(new InsectCollectionDb(query.getLong(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : Long.valueOf(query.getLong(columnIndexOrThrow4)), query.getInt(columnIndexOrThrow5) != 0, query.getInt(columnIndexOrThrow6) != 0));
                    }
                    return arrayList;
                } finally {
                    // Runs on every path, including when a column lookup throws, so the cursor is
                    // closed before release() is called on the query.
                    query.close();
                    ((androidx.room.RoomSQLiteQuery) this.argument).release();
                }
            // Every kind other than 0 and 1, such as 2 or -1, lands here.
            default:
                InsectObjectInfoDao insectObjectInfoDao = (InsectObjectInfoDao) this.target;
                androidx.room.RoomDatabase roomDatabase2 = insectObjectInfoDao.__db;
                roomDatabase2.beginTransaction();
                try {
                    // The count that handle() returns is not passed on; this branch yields
                    // Unit.INSTANCE even when no row matched.
                    insectObjectInfoDao.updateAdapter.handle((InsectObjectInfoDb) this.argument);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
