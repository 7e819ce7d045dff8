package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs upsertAdapter once with no bound arguments.
 */
public final class ExploreClearTask implements Callable<Object> {
    public final CollectionDaoImpl dao;

    public ExploreClearTask(CollectionDaoImpl dao) {
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        Y2.p_2 sharedSqliteStatement = collectionDaoImpl.upsertAdapter;
        Y2.l_2 roomDatabase = collectionDaoImpl.database;
        // Acquired outside both try blocks. The outer finally returns the statement after j() on
        // every path.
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
