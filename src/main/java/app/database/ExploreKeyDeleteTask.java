package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs clearAdapter once with key bound as a string to placeholder 1.
 */
public final class ExploreKeyDeleteTask implements Callable<Object> {
    public final CollectionDaoImpl dao;
    public final String key;

    public ExploreKeyDeleteTask(CollectionDaoImpl dao, String key) {
        this.dao = dao;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        Y2.p_2 sharedSqliteStatement = collectionDaoImpl.clearAdapter;
        Y2.l_2 roomDatabase = collectionDaoImpl.database;
        c3.f_2 sqliteStatementAcquire = sharedSqliteStatement.a();
        // Bound before c(). The statement goes back in the outer finally after j() has run.
        sqliteStatementAcquire.r(1, this.key);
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
