/*
 * Runs the statement held in a RecognitionHistoryDao's deleteAdapter in one transaction on that
 * DAO's database, with the stored timestamp bound at index 1, and returns Unit.INSTANCE. The
 * timestamp is passed through as given; call() does no unit conversion or range check.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class HistoryTimestampDeleteTask implements Callable<Object> {
    public final RecognitionHistoryDao dao;
    public final long timestamp;

    public HistoryTimestampDeleteTask(RecognitionHistoryDao dao, long timestamp) {
        this.dao = dao;
        this.timestamp = timestamp;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        RecognitionHistoryDao recognitionHistoryDao = this.dao;
        androidx.room.SharedSQLiteStatement sharedSqliteStatement = recognitionHistoryDao.deleteAdapter;
        androidx.room.RoomDatabase roomDatabase = recognitionHistoryDao.__db;
        androidx.sqlite.db.SupportSQLiteStatement sqliteStatementAcquire = sharedSqliteStatement.acquire();
        // Bound before beginTransaction(). The statement goes back through release() in the outer finally, after endTransaction()
        // has run.
        sqliteStatementAcquire.bindLong(1, this.timestamp);
        try {
            roomDatabase.beginTransaction();
            try {
                // The count of affected rows is ignored, so a timestamp that matches nothing still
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
