/*
 * Sets a boolean flag on the rows selected by a localId string, using the DAO's shared
 * deleteAdapter statement inside a transaction, and returns Unit.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateFlagCallable implements Callable {
    public final InCollectionDaoImpl dao;
    public final boolean flag;
    public final String localId;

    public UpdateFlagCallable(InCollectionDaoImpl inCollectionDaoImpl, boolean z, String str) {
        this.dao = inCollectionDaoImpl;
        this.flag = z;
        this.localId = str;
    }

    @Override
    @NonNull
    public final Object call() {
        InCollectionDaoImpl inCollectionDaoImpl = this.dao;
        androidx.room.SharedSQLiteStatement sharedSqliteStatement = inCollectionDaoImpl.deleteAdapter;
        androidx.room.RoomDatabase roomDatabase = inCollectionDaoImpl.__db;
        // acquire hands out the shared compiled statement. Its parameters are bound before the
        // transaction begins, with the flag as 1 or 0 at position 1 and localId at position 2.
        androidx.sqlite.db.SupportSQLiteStatement acquire = sharedSqliteStatement.acquire();
        acquire.bindLong(1, (long) (this.flag ? 1 : 0));
        acquire.bindString(2, this.localId);
        Unit result;
        try {
            roomDatabase.beginTransaction();
            try {
                // executeUpdateDelete returns the number of changed rows, which is not used. Zero
                // matching rows still commits and returns Unit.
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // This runs after endTransaction() on every path, including when execution throws.
            sharedSqliteStatement.release(acquire);
        }
        return result;
    }
}
