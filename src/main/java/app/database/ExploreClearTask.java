/*
 * Runs the statement held in a CollectionDaoImpl's upsertAdapter inside one transaction on that
 * DAO's database and returns Unit.INSTANCE. call() binds nothing, so the statement runs exactly as
 * prepared.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ExploreClearTask implements Callable<Object> {
    public final CollectionDaoImpl dao;

    public ExploreClearTask(CollectionDaoImpl dao) {
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        androidx.room.SharedSQLiteStatement sharedSqliteStatement = collectionDaoImpl.upsertAdapter;
        androidx.room.RoomDatabase roomDatabase = collectionDaoImpl.__db;
        // Acquired outside both try blocks. The outer finally returns the statement after endTransaction() on
        // every path.
        androidx.sqlite.db.SupportSQLiteStatement sqliteStatementAcquire = sharedSqliteStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                // The row count from executeUpdateDelete() is dropped, so zero affected rows still
                // commits.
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
