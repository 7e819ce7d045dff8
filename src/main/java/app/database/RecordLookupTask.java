/*
 * Runs one of two Room operations as a Callable, chosen by kind. 0 updates a CurrentUserDb through
 * a UserDaoImpl's updateAdapter. Any other value runs a RoomSQLiteQuery on a CollectionDaoImpl and
 * maps at most its first row to an InsectCollectionDb. target and argument are cast in each
 * branch, so they must match the chosen kind.
 */
package app.database;

import android.database.Cursor;

import app.database.model.CurrentUserDb;
import app.database.model.InsectCollectionDb;

import java.util.concurrent.Callable;

import kotlin.Unit;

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
                final androidx.room.RoomDatabase roomDatabase = userDaoImpl.__db;
                // endTransaction() in finally runs whether or not handle() throws. setTransactionSuccessful() follows only a normal return.
                roomDatabase.beginTransaction();
                try {
                    userDaoImpl.updateAdapter.handle((CurrentUserDb) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            // Every kind except 0, for example 1, reaches this branch.
            default:
                Cursor query = androidx.room.util.DBUtil.query(((CollectionDaoImpl) this.target).__db, (androidx.room.RoomSQLiteQuery) this.argument, false);
                try {
                    // Columns are found by name, so a query that lacks any of these six throws
                    // before a row is read; the finally still closes the cursor.
                    int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "localId");
                    int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "deleted");
                    int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "synced");
                    // Both start as null. insectCollectionDb stays null when the query returns no
                    // rows, and lValueOf stays null when createdAt is NULL.
                    InsectCollectionDb insectCollectionDb = null;
                    Long lValueOf = null;
                    // Only the first row is read; any further rows the query returns are ignored.
                    if (query.moveToFirst()) {
                        long j = query.getLong(columnIndexOrThrow);
                        String string = query.getString(columnIndexOrThrow2);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        if (!query.isNull(columnIndexOrThrow4)) {
                            lValueOf = Long.valueOf(query.getLong(columnIndexOrThrow4));
                        }
                        // deleted and synced become booleans by comparison with 0, so 0 gives
                        // false and 1 or any other value gives true.
                        insectCollectionDb = new InsectCollectionDb(j, string, string2, lValueOf, query.getInt(columnIndexOrThrow5) != 0, query.getInt(columnIndexOrThrow6) != 0);
                    }
                    return insectCollectionDb;
                } finally {
                    query.close();
                    ((androidx.room.RoomSQLiteQuery) this.argument).release();
                }
        }
    }
}
