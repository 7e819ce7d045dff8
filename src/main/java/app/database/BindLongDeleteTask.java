package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs deleteAdapter once with id bound to placeholder 1.
 */
public final class BindLongDeleteTask implements Callable<Object> {
    public final InsectObjectInfoDao dao;
    public final long id;

    public BindLongDeleteTask(InsectObjectInfoDao dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        InsectObjectInfoDao insectObjectInfoDao = this.dao;
        Y2.p_2 sharedSqliteStatement = insectObjectInfoDao.deleteAdapter;
        Y2.l_2 roomDatabase = insectObjectInfoDao.database;
        c3.f_2 sqliteStatementAcquire = sharedSqliteStatement.a();
        // Bound before c(). The outer finally hands the statement back on every path, after j()
        // has run.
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
