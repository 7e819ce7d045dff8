package app.database;

import androidx.annotation.NonNull;

import app.database.model.InsectCollectionDb;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts one collection. o() runs only if the insert returns normally. j() always runs. The
 * result is Unit.
 */
public final class InsertCollectionCallable implements Callable {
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
        Y2.l_2 roomDatabase = collectionDaoImpl.__db;
        roomDatabase.c();
        try {
            collectionDaoImpl.__insertionAdapterOfInsectCollectionDb.e(this.collection);
            roomDatabase.o();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.j();
        }
    }
}
