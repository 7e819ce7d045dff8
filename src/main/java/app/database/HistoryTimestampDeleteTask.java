package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs deleteAdapter once with timestamp bound to placeholder 1.
 */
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
        Y2.p_2 sharedSqliteStatement = recognitionHistoryDao.deleteAdapter;
        Y2.l_2 roomDatabase = recognitionHistoryDao.database;
        c3.f_2 sqliteStatementAcquire = sharedSqliteStatement.a();
        // Bound before c(). The statement goes back through c() in the outer finally, after j()
        // has run.
        sqliteStatementAcquire.E(1, this.timestamp);
        try {
            roomDatabase.c();
            try {
                sqliteStatementAcquire.u();
                roomDatabase.o();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.j();
            }
        } finally {
            sharedSqliteStatement.c(sqliteStatementAcquire);
        }
    }
}
