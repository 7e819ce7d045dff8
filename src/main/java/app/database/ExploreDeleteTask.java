package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs updateSyncedAdapter once with nothing bound.
 */
public final class ExploreDeleteTask implements Callable<Object> {
    public final CollectionDaoImpl dao;

    public ExploreDeleteTask(CollectionDaoImpl dao) {
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        Y2.p_2 sharedSqliteStatement = collectionDaoImpl.updateSyncedAdapter;
        Y2.l_2 roomDatabase = collectionDaoImpl.database;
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
