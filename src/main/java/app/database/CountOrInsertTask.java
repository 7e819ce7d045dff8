package app.database;

import android.database.Cursor;

import app.database.model.InsectCollectionDb;

import java.util.concurrent.Callable;

/**
 * kind 0 reads a single integer from the query. Any other kind inserts an InsectCollectionDb and
 * returns the Long that insertAndReturnId() gives.
 */
public final class CountOrInsertTask implements Callable<Object> {
    // Selects which DAO operation call() performs
    public final int kind;
    public final Object target;
    public final Object argument;

    public CountOrInsertTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                Cursor query = androidx.room.util.DBUtil.query(((ExploreContentDaoImpl) this.target).__db, (androidx.room.RoomSQLiteQuery) this.argument, false);
                try {
                    if (query.moveToFirst()) {
                        // Reads column 0 of the first row. An empty cursor yields 0, autoboxed to
                        // Integer like the non-empty branch.
                        return Integer.valueOf(query.getInt(0));
                    }
                    return 0;
                } finally {
                    query.close();
                    ((androidx.room.RoomSQLiteQuery) this.argument).release();
                }
            default:
                CollectionDaoImpl collectionDaoImpl = (CollectionDaoImpl) this.target;
                androidx.room.RoomDatabase roomDatabase = collectionDaoImpl.__db;
                roomDatabase.beginTransaction();
                try {
                    // The Long is returned only after setTransactionSuccessful(). If insertAndReturnId() throws, endTransaction() still runs and no id
                    // is returned.
                    Long insertedId = collectionDaoImpl.insertionAdapter.insertAndReturnId((InsectCollectionDb) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    roomDatabase.endTransaction();
                }
        }
    }
}
