/*
 * Runs the statement held in a RecognitionHistoryDao's clearAdapter, with no arguments bound, in a
 * transaction on that DAO's database. It returns Unit.INSTANCE after the transaction is marked
 * successful.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class HistoryClearTask implements Callable<Object> {
    public final RecognitionHistoryDao dao;

    public HistoryClearTask(RecognitionHistoryDao dao) {
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        RecognitionHistoryDao recognitionHistoryDao = this.dao;
        androidx.room.SharedSQLiteStatement sharedSqliteStatement = recognitionHistoryDao.clearAdapter;
        androidx.room.RoomDatabase roomDatabase = recognitionHistoryDao.__db;
        // Acquired before beginTransaction(). The outer finally returns the statement after endTransaction(), even when executeUpdateDelete()
        // throws.
        androidx.sqlite.db.SupportSQLiteStatement sqliteStatementAcquire = sharedSqliteStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                // The number of rows this affects is thrown away, so a table with no matching rows
                // still commits and returns normally.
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
