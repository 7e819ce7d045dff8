/*
 * Binds a deleted flag and a localId to the statement held in the DAO's upsertAdapter field and
 * executes it inside a transaction, returning Unit. The flag goes to placeholder 1 as 1 or 0, and
 * the id goes to placeholder 2. The statement is released after the transaction ends, whether
 * execution succeeded or threw.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SetDeletedCallable implements Callable {
    /**
     * Kept as a boolean and turned into 1L or 0L only when bound in call().
     */
    public final boolean deleted;
    public final long localId;
    public final InCollectionDaoImpl dao;

    public SetDeletedCallable(InCollectionDaoImpl dao, boolean deleted, long localId) {
        this.dao = dao;
        this.deleted = deleted;
        this.localId = localId;
    }

    @Override
    @NonNull
    public final Object call() {
        androidx.room.SharedSQLiteStatement upsertAdapter = this.dao.upsertAdapter;
        androidx.room.RoomDatabase database = this.dao.__db;
        androidx.sqlite.db.SupportSQLiteStatement statement = upsertAdapter.acquire();
        statement.bindLong(1, this.deleted ? 1L : 0L);
        statement.bindLong(2, this.localId);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Reached only when executeUpdateDelete() did not throw; endTransaction() below runs either way.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            upsertAdapter.release(statement);
        }
    }
}
