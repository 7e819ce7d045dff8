/*
 * Runs the statement held in a CollectionDaoImpl's clearAdapter inside a transaction on that DAO's
 * database, with the key string as its first and only bound argument, and returns Unit.INSTANCE.
 * The key is held in a final field, so each task instance always runs for the same key.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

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
        androidx.room.SharedSQLiteStatement sharedSqliteStatement = collectionDaoImpl.clearAdapter;
        androidx.room.RoomDatabase roomDatabase = collectionDaoImpl.__db;
        androidx.sqlite.db.SupportSQLiteStatement sqliteStatementAcquire = sharedSqliteStatement.acquire();
        // Bound before beginTransaction(). The statement goes back in the outer finally after endTransaction() has run.
        sqliteStatementAcquire.bindString(1, this.key);
        try {
            roomDatabase.beginTransaction();
            try {
                // The affected-row count is discarded; a key that matches nothing still commits
                // normally.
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
