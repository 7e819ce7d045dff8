package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs clearAdapter once with no bound arguments.
 */
public final class HistoryClearTask implements Callable<Object> {
    public final RecognitionHistoryDao dao;

    public HistoryClearTask(RecognitionHistoryDao dao) {
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        RecognitionHistoryDao recognitionHistoryDao = this.dao;
        Y2.p_2 sharedSqliteStatement = recognitionHistoryDao.clearAdapter;
        Y2.l_2 roomDatabase = recognitionHistoryDao.database;
        // Acquired before c(). The outer finally returns the statement after j(), even when u()
        // throws.
        c3.f_2 sqliteStatementAcquire = sharedSqliteStatement.a();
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
