/*
 * Runs the statement held in a CollectionDaoImpl's updateSyncedAdapter, with no arguments bound,
 * in a transaction on that DAO's database. It returns Unit.INSTANCE once the transaction is marked
 * successful.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ExploreDeleteTask implements Callable<Object> {
    public final CollectionDaoImpl dao;

    public ExploreDeleteTask(CollectionDaoImpl dao) {
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        androidx.room.SharedSQLiteStatement sharedSqliteStatement = collectionDaoImpl.updateSyncedAdapter;
        androidx.room.RoomDatabase roomDatabase = collectionDaoImpl.__db;
        // Acquired before beginTransaction(). The outer finally returns the statement after endTransaction(), even when executeUpdateDelete()
        // throws.
        androidx.sqlite.db.SupportSQLiteStatement sqliteStatementAcquire = sharedSqliteStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                // The number of rows changed is ignored; a statement that touches no rows still
                // commits and returns normally.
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
