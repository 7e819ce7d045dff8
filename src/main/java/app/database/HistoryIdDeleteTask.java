/*
 * Runs the statement held in a RecognitionHistoryDao's updateAdapter inside a transaction on that
 * DAO's database, with the stored id bound at index 1, and returns Unit.INSTANCE. An exception
 * from execution propagates after endTransaction() and release() have both run.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class HistoryIdDeleteTask implements Callable<Object> {
    public final RecognitionHistoryDao dao;
    /**
     * Bound with bindLong, so the whole long range reaches the statement unchanged.
     */
    public final long id;

    public HistoryIdDeleteTask(RecognitionHistoryDao dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        RecognitionHistoryDao recognitionHistoryDao = this.dao;
        androidx.room.SharedSQLiteStatement sharedSqliteStatement = recognitionHistoryDao.updateAdapter;
        androidx.room.RoomDatabase roomDatabase = recognitionHistoryDao.__db;
        androidx.sqlite.db.SupportSQLiteStatement sqliteStatementAcquire = sharedSqliteStatement.acquire();
        // Bound before beginTransaction(). The outer finally returns the statement on every path, after endTransaction() has
        // run.
        sqliteStatementAcquire.bindLong(1, this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                // The affected-row count is dropped; an id that matches no row still commits and
                // yields Unit.INSTANCE.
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
