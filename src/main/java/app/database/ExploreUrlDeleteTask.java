package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs insertOrReplaceAdapter once with url bound as a string to placeholder 1.
 */
public final class ExploreUrlDeleteTask implements Callable<Object> {
    public final CollectionDaoImpl dao;
    public final String url;

    public ExploreUrlDeleteTask(CollectionDaoImpl dao, String url) {
        this.dao = dao;
        this.url = url;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        Y2.p_2 sharedSqliteStatement = collectionDaoImpl.insertOrReplaceAdapter;
        Y2.l_2 roomDatabase = collectionDaoImpl.database;
        c3.f_2 sqliteStatementAcquire = sharedSqliteStatement.a();
        // Bound before c(). The outer finally returns the statement on every path, after j() has
        // run.
        sqliteStatementAcquire.r(1, this.url);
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
