package app.database;

import android.database.Cursor;

import app.database.model.InsectCollectionDb;

import java.util.concurrent.Callable;

/**
 * kind 0 reads a single integer from the query. Any other kind inserts an InsectCollectionDb and
 * returns the Long that g() gives.
 */
public final class CountOrInsertTask implements Callable<Object> {
    // Selects which DAO operation call() performs
    public final int kind;
    public final Object target;
    public final Object argument;

    public CountOrInsertTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                Cursor query = a3.b_2.b(((ExploreContentDaoImpl) this.target).database, (Y2.n_2) this.argument, false);
                try {
                    if (query.moveToFirst()) {
                        // Reads column 0 of the first row. An empty cursor yields 0, autoboxed to
                        // Integer like the non-empty branch.
                        return Integer.valueOf(query.getInt(0));
                    }
                    return 0;
                } finally {
                    query.close();
                    ((Y2.n_2) this.argument).k();
                }
            default:
                CollectionDaoImpl collectionDaoImpl = (CollectionDaoImpl) this.target;
                Y2.l_2 roomDatabase = collectionDaoImpl.database;
                roomDatabase.c();
                try {
                    // The Long is returned only after o(). If g() throws, j() still runs and no id
                    // is returned.
                    Long insertedId = collectionDaoImpl.insertionAdapter.g((InsectCollectionDb) this.argument);
                    roomDatabase.o();
                    return insertedId;
                } finally {
                    roomDatabase.j();
                }
        }
    }
}
