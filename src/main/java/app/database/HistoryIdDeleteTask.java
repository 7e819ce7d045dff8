package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs updateAdapter once with id bound to placeholder 1.
 */
public final class HistoryIdDeleteTask implements Callable<Object> {
    public final RecognitionHistoryDao dao;
    public final long id;

    public HistoryIdDeleteTask(RecognitionHistoryDao dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        RecognitionHistoryDao recognitionHistoryDao = this.dao;
        Y2.p_2 sharedSqliteStatement = recognitionHistoryDao.updateAdapter;
        Y2.l_2 roomDatabase = recognitionHistoryDao.database;
        c3.f_2 sqliteStatementAcquire = sharedSqliteStatement.a();
        // Bound before c(). The outer finally returns the statement on every path, after j() has
        // run.
        sqliteStatementAcquire.E(1, this.id);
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
