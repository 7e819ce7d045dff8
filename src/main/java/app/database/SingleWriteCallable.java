/*
 * Performs one of two operations chosen by kind. Kind 0 inserts an InsectInCollectionDb inside a
 * transaction and returns the row id SQLite assigned. Any other value runs a query and collects
 * its first column as strings. The argument must be the entity for 0 and a RoomSQLiteQuery
 * otherwise.
 */
package app.database;

import android.database.Cursor;

import app.database.model.InsectInCollectionDb;

import insect.identifier.core.database.InsectDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SingleWriteCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SingleWriteCallable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    InCollectionDaoImpl inCollectionDaoImpl = (InCollectionDaoImpl) this.target;
                    androidx.room.RoomDatabase roomDatabase = inCollectionDaoImpl.__db;
                    roomDatabase.beginTransaction();
                    Long insertedId;
                    try {
                        // The id is kept in a local so it can be returned after endTransaction has
                        // run in the finally.
                        insertedId = inCollectionDaoImpl.insertionAdapter.insertAndReturnId((InsectInCollectionDb) this.argument);
                        // Reached only when the insert does not throw. endTransaction() still runs either way.
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    return insertedId;
                }
            default:
                {
                    InsectDatabase_Impl roomDatabase = ((InsectObjectInfoDao) this.target).__db;
                    androidx.room.RoomSQLiteQuery roomSqlQuery = (androidx.room.RoomSQLiteQuery) this.argument;
                    Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, roomSqlQuery, false);
                    ArrayList<String> list;
                    try {
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Only column 0 is read, so only the first selected column reaches the
                            // result and any others are ignored.
                            list.add(cursor.getString(0));
                        }
                    } finally {
                        cursor.close();
                        // Released after one run, so each query given to this branch is used by a
                        // single call.
                        roomSqlQuery.release();
                    }
                    return list;
                }
        }
    }
}
