/*
 * Updates one stored collection row through the DAO's update adapter inside a transaction on that
 * DAO's database, and returns Unit once the transaction is marked successful.
 */
package app.database;

import androidx.annotation.NonNull;

import app.database.model.InsectCollectionDb;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateCollectionCallable implements Callable<Object> {
    public final CollectionDaoImpl dao;
    public final InsectCollectionDb collection;

    public UpdateCollectionCallable(CollectionDaoImpl dao, InsectCollectionDb collection) {
        this.dao = dao;
        this.collection = collection;
    }

    @Override
    @NonNull
    public final Object call() {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = collectionDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            // If handle throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the update back.
            collectionDaoImpl.updateAdapter.handle(this.collection);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
