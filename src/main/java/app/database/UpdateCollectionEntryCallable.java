/*
 * Binds collectionId and localId to the first two placeholders of the statement held in the DAO's
 * clearAdapter field and executes it once in a transaction, returning Unit. The transaction is
 * committed only if both the execution and setTransactionSuccessful() complete.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateCollectionEntryCallable implements Callable {
    public final long collectionId;
    public final long localId;
    public final InCollectionDaoImpl dao;

    public UpdateCollectionEntryCallable(InCollectionDaoImpl dao, long collectionId, long localId) {
        this.dao = dao;
        this.collectionId = collectionId;
        this.localId = localId;
    }

    @Override
    @NonNull
    public final Object call() {
        androidx.room.SharedSQLiteStatement clearAdapter = this.dao.clearAdapter;
        androidx.room.RoomDatabase database = this.dao.__db;
        androidx.sqlite.db.SupportSQLiteStatement statement = clearAdapter.acquire();
        // Binding happens before the try, so the order is acquire, bind, begin, execute, mark
        // successful, end, release.
        statement.bindLong(1, this.collectionId);
        statement.bindLong(2, this.localId);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Runs last, after endTransaction(), even when executeUpdateDelete() or setTransactionSuccessful() throws.
            clearAdapter.release(statement);
        }
    }
}
