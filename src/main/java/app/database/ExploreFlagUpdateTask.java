package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ExploreFlagUpdateTask implements Callable<Object> {
    public final CollectionDaoImpl dao;
    public final boolean flag;
    public final long id;

    public ExploreFlagUpdateTask(CollectionDaoImpl dao, boolean flag, long id) {
        this.dao = dao;
        this.flag = flag;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        Y2.p_2 sharedSqliteStatement = collectionDaoImpl.markDeletedAdapter;
        Y2.l_2 roomDatabase = collectionDaoImpl.database;
        c3.f_2 sqliteStatementAcquire = sharedSqliteStatement.a();
        // The flag is bound as 1 or 0 at placeholder 1, and id at placeholder 2. This order must
        // match the statement's SQL.
        sqliteStatementAcquire.E(1, this.flag ? 1L : 0L);
        sqliteStatementAcquire.E(2, this.id);
        // Both binds happen before c(). The outer finally returns the statement after j().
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
