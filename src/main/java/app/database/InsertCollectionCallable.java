/*
 * Wraps the insert of one collection as a Callable on CollectionDaoImpl, holding the DAO and the
 * entity until call runs.
 */
package app.database;

import androidx.annotation.NonNull;

import app.database.model.InsectCollectionDb;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts one collection. setTransactionSuccessful() runs only if the insert returns normally. endTransaction() always runs. The
 * result is Unit.
 */
public final class InsertCollectionCallable implements Callable {
    /**
     * Every call inserts this same entity again through the DAO's insertionAdapter, so running the
     * callable twice issues two inserts.
     */
    public final CollectionDaoImpl dao;
    public final InsectCollectionDb collection;

    public InsertCollectionCallable(CollectionDaoImpl collectionDaoImpl, InsectCollectionDb insectCollectionDb) {
        this.dao = collectionDaoImpl;
        this.collection = insectCollectionDb;
    }

    @Override
    @NonNull
    public final Object call() {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = collectionDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            collectionDaoImpl.insertionAdapter.insert(this.collection);
            roomDatabase.setTransactionSuccessful();
            // Unit only signals that the insert finished. No row id comes back from this callable.
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
