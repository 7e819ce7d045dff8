/*
 * Kind 0 binds a string to placeholder 1 of the statement in the DAO's collectionItemsAdapter and
 * executes it in a transaction, returning Unit. Kind 1 inserts an InsectObjectInfoDb through the
 * object-info DAO's insertion adapter in a transaction and returns the new row id. Every other
 * kind reads the first row of a collection query into an InsectCollectionDb, or returns null when
 * there is none. Each path cleans up in finally blocks: ending the transaction, releasing the
 * statement, or closing the cursor and releasing the query.
 */
package app.database;

import android.database.Cursor;

import app.database.model.InsectCollectionDb;
import app.database.model.InsectObjectInfoDb;

import insect.identifier.core.database.InsectDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

// Runs one of three DAO operations, chosen by kind.
public final class MultiQueryCallable implements Callable {
    /**
     * Selects the branch of call(); the constructor's comment lists what receiver and argument
     * must be for each value.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * kind 0 expects an InCollectionDaoImpl and a String, kind 1 an InsectObjectInfoDao and an
     * InsectObjectInfoDb, any other value a CollectionDaoImpl and a androidx.room.RoomSQLiteQuery; a mismatch fails with
     * ClassCastException in call().
     */
    public MultiQueryCallable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                InCollectionDaoImpl inCollectionDaoImpl = (InCollectionDaoImpl) this.receiver;
                androidx.room.SharedSQLiteStatement clearAdapter = inCollectionDaoImpl.collectionItemsAdapter;
                androidx.room.RoomDatabase database = inCollectionDaoImpl.__db;
                // acquire() hands out a statement for this call's use until release() in the outer
                // finally, so the string bound here belongs to this execution.
                androidx.sqlite.db.SupportSQLiteStatement statement = clearAdapter.acquire();
                statement.bindString(1, (String) this.argument);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    clearAdapter.release(statement);
                }
            case 1:
                InsectObjectInfoDao insectObjectInfoDao = (InsectObjectInfoDao) this.receiver;
                androidx.room.RoomDatabase database2 = insectObjectInfoDao.__db;
                database2.beginTransaction();
                try {
                    // This boxed row id is what call() returns for kind 1.
                    Long insertedId = insectObjectInfoDao.insertionAdapter.insertAndReturnId((InsectObjectInfoDb) this.argument);
                    // setTransactionSuccessful() is reached only if insertAndReturnId() returns; if it throws, endTransaction() still runs and no id
                    // is returned.
                    database2.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    database2.endTransaction();
                }
            default:
                CollectionDaoImpl collectionDaoImpl = (CollectionDaoImpl) this.receiver;
                InsectDatabase_Impl insectDatabase = collectionDaoImpl.__db;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.argument;
                // No transaction is opened on this path; the single read runs directly, and the
                // query is released in the finally below.
                Cursor cursor = androidx.room.util.DBUtil.query(insectDatabase, query, false);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int localIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                    int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int deletedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int syncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    // Only the first row is read, and further rows are ignored; an empty result
                    // returns null. title and createdAt may be null and localId is read without a
                    // null check. deleted and synced read any non-zero integer as true.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String localId = cursor.getString(localIdIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        Long createdAt = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                        boolean deleted = cursor.getInt(deletedIndex) != 0;
                        boolean synced = cursor.getInt(syncedIndex) != 0;
                        return new InsectCollectionDb(id, localId, title, createdAt, deleted, synced);
                    }
                    return null;
                } finally {
                    // The cursor is closed before release(), and both run whether a row was found, none
                    // was, or reading threw.
                    cursor.close();
                    query.release();
                }
        }
    }
}
