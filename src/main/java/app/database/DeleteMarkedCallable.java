/*
 * Executes the shared statement held in the DAO's countAdapter field once, inside a transaction,
 * and returns Unit. The statement is acquired before the transaction and released in the outermost
 * finally, so it returns to the adapter even when beginTransaction() or the execution throws.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteMarkedCallable implements Callable {
    public final InCollectionDaoImpl dao;

    public DeleteMarkedCallable(InCollectionDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    @NonNull
    public final Object call() {
        androidx.room.SharedSQLiteStatement collectionItemsAdapter = this.dao.countAdapter;
        androidx.room.RoomDatabase database = this.dao.__db;
        androidx.sqlite.db.SupportSQLiteStatement statement = collectionItemsAdapter.acquire();
        try {
            database.beginTransaction();
            try {
                // No parameters are bound first, and the returned row count is dropped.
                statement.executeUpdateDelete();
                // setTransactionSuccessful() follows executeUpdateDelete() only when executeUpdateDelete() did not throw; endTransaction() then runs either way, and
                // c(statement) last of all.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            collectionItemsAdapter.release(statement);
        }
    }
}
