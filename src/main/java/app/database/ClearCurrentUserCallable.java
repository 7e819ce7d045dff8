/*
 * Executes the shared statement held in the DAO's updateSyncedAdapter field once, inside a
 * transaction, and returns Unit. No arguments are bound before it runs. The statement is acquired
 * before the transaction starts and released in the outermost finally, so it goes back to the
 * adapter even when beginning or running the transaction throws.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearCurrentUserCallable implements Callable {
    public final InCollectionDaoImpl dao;

    public ClearCurrentUserCallable(InCollectionDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    @NonNull
    public final Object call() {
        androidx.room.SharedSQLiteStatement markDeletedAdapter = this.dao.updateSyncedAdapter;
        androidx.room.RoomDatabase database = this.dao.__db;
        androidx.sqlite.db.SupportSQLiteStatement statement = markDeletedAdapter.acquire();
        try {
            database.beginTransaction();
            try {
                // The row count this returns is discarded; call() reports only Unit.
                statement.executeUpdateDelete();
                // setTransactionSuccessful() runs only after executeUpdateDelete() returned normally; endTransaction() runs in every case, and the
                // statement goes back to the adapter after endTransaction().
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            markDeletedAdapter.release(statement);
        }
    }
}
