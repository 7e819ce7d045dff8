/*
 * Runs the statement held in a CollectionDaoImpl's insertOrReplaceAdapter inside a single
 * transaction on that DAO's database, with the URL bound as argument 1. A normal return is always
 * Unit.INSTANCE; an exception from execution propagates after the transaction ends and the
 * statement is released.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ExploreUrlDeleteTask implements Callable<Object> {
    public final CollectionDaoImpl dao;
    public final String url;

    public ExploreUrlDeleteTask(CollectionDaoImpl dao, String url) {
        this.dao = dao;
        this.url = url;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        androidx.room.SharedSQLiteStatement sharedSqliteStatement = collectionDaoImpl.insertOrReplaceAdapter;
        androidx.room.RoomDatabase roomDatabase = collectionDaoImpl.__db;
        androidx.sqlite.db.SupportSQLiteStatement sqliteStatementAcquire = sharedSqliteStatement.acquire();
        // Bound before beginTransaction(). The outer finally returns the statement on every path, after endTransaction() has
        // run.
        sqliteStatementAcquire.bindString(1, this.url);
        try {
            roomDatabase.beginTransaction();
            try {
                // executeUpdateDelete() returns an affected-row count that is ignored here, so the
                // caller is not told when a URL matches no row.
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
