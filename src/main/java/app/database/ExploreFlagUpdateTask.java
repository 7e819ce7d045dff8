/*
 * Binds a boolean and an id into the statement held in a CollectionDaoImpl's markDeletedAdapter
 * and runs it in one transaction, returning Unit.INSTANCE. The flag fills placeholder 1 and the id
 * fills placeholder 2, so the statement's SQL must list them in that order.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ExploreFlagUpdateTask implements Callable<Object> {
    public final CollectionDaoImpl dao;
    public final boolean flag;
    public final long id;

    public ExploreFlagUpdateTask(CollectionDaoImpl dao, boolean flag, long id) {
        this.dao = dao;
        this.flag = flag;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        androidx.room.SharedSQLiteStatement sharedSqliteStatement = collectionDaoImpl.markDeletedAdapter;
        androidx.room.RoomDatabase roomDatabase = collectionDaoImpl.__db;
        androidx.sqlite.db.SupportSQLiteStatement sqliteStatementAcquire = sharedSqliteStatement.acquire();
        // The flag is bound as an integer: true binds 1L and false binds 0L. For example, flag
        // true with id 5 binds (1, 5).
        sqliteStatementAcquire.bindLong(1, this.flag ? 1L : 0L);
        sqliteStatementAcquire.bindLong(2, this.id);
        // Both binds happen before beginTransaction(). The outer finally returns the statement after endTransaction().
        try {
            roomDatabase.beginTransaction();
            try {
                sqliteStatementAcquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSqliteStatement.release(sqliteStatementAcquire);
        }
    }
}
