package app.database;

import android.database.Cursor;

import app.database.model.InsectCollectionDb;
import app.database.model.InsectCollectionWithItemsDb;
import app.database.model.InsectInCollectionDb;
import app.database.model.InsectInCollectionWithInfoDbView;

import insect.identifier.core.database.InsectDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * kind 0 reads every InsectInCollectionDb row for an InCollectionDaoImpl receiver; any other kind
 * reads one collection with its items for a CollectionDaoImpl receiver.
 */
public final class CollectionQueryCallable implements Callable {
    public final int kind;
    public final Object receiver;
    public final Y2.n_2 query;

    public CollectionQueryCallable(Object receiver, Y2.n_2 query, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                InsectDatabase_Impl insectDatabase = ((InCollectionDaoImpl) this.receiver).database;
                Y2.n_2 query = this.query;
                Cursor cursor = a3.b_2.b(insectDatabase, query, false);
                try {
                    int idIndex = a3.a_2.b(cursor, "id");
                    int collectionIdIndex = a3.a_2.b(cursor, "collectionId");
                    int objectInfoIdIndex = a3.a_2.b(cursor, "objectInfoId");
                    int localIdIndex = a3.a_2.b(cursor, "localId");
                    int serverObjectIdIndex = a3.a_2.b(cursor, "serverObjectId");
                    int trackingIdIndex = a3.a_2.b(cursor, "trackingId");
                    int addedAtIndex = a3.a_2.b(cursor, "addedAt");
                    int userImageIndex = a3.a_2.b(cursor, "userImage");
                    int deletedIndex = a3.a_2.b(cursor, "deleted");
                    int syncedIndex = a3.a_2.b(cursor, "synced");
                    // getCount() sizes the list up front; no rows gives an empty list, never null.
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        // Nullable columns objectInfoId, trackingId and userImage come back as
                        // null; deleted and synced are true for any nonzero value.
                        items.add(new InsectInCollectionDb(id, cursor.getLong(collectionIdIndex), cursor.isNull(objectInfoIdIndex) ? null : Long.valueOf(cursor.getLong(objectInfoIdIndex)), cursor.getString(localIdIndex), cursor.getString(serverObjectIdIndex), cursor.isNull(trackingIdIndex) ? null : Long.valueOf(cursor.getLong(trackingIdIndex)), cursor.getLong(addedAtIndex), cursor.isNull(userImageIndex) ? null : cursor.getString(userImageIndex), cursor.getInt(deletedIndex) != 0, cursor.getInt(syncedIndex) != 0));
                    }
                    return items;
                } finally {
                    cursor.close();
                    // query.k() runs here for kind 0 only; the other path leaves the query to
                    // finalize().
                    query.k();
                }
            default:
                CollectionDaoImpl collectionDaoImpl = (CollectionDaoImpl) this.receiver;
                Y2.l_2 database = collectionDaoImpl.database;
                // c() comes before the cursor is opened and j() after it is closed, so the
                // cursor's whole life falls between them.
                database.c();
                try {
                    Cursor __cursor = a3.b_2.b(database, this.query, true);
                    try {
                        int idIndex = a3.a_2.b(__cursor, "id");
                        int localIdIndex = a3.a_2.b(__cursor, "localId");
                        int titleIndex = a3.a_2.b(__cursor, "title");
                        int createdAtIndex = a3.a_2.b(__cursor, "createdAt");
                        int deletedIndex = a3.a_2.b(__cursor, "deleted");
                        int syncedIndex = a3.a_2.b(__cursor, "synced");
                        // collect the collection ids first so their items are loaded in one pass
                        X.r_2<ArrayList<InsectInCollectionWithInfoDbView>> _collectionMap = new X.r_2<>();
                        // Every row contributes its id, though only the first row becomes the
                        // result.
                        while (__cursor.moveToNext()) {
                            long key = __cursor.getLong(idIndex);
                            if (!_collectionMap.b(key)) {
                                _collectionMap.h(new ArrayList<>(), key);
                            }
                        }
                        // Rewinds to before the first row, since the scan left the cursor past the
                        // last.
                        __cursor.moveToPosition(-1);
                        // Must run after the scan, which gathers all keys, and before the row
                        // below is read from the map.
                        collectionDaoImpl.loadCollectionItems(_collectionMap);
                        Object result = null;
                        if (__cursor.moveToFirst()) {
                            InsectCollectionDb insectCollectionDb = new InsectCollectionDb(__cursor.getLong(idIndex), __cursor.getString(localIdIndex), __cursor.isNull(titleIndex) ? null : __cursor.getString(titleIndex), __cursor.isNull(createdAtIndex) ? null : Long.valueOf(__cursor.getLong(createdAtIndex)), __cursor.getInt(deletedIndex) != 0, __cursor.getInt(syncedIndex) != 0);
                            // Items are looked up by the same id read at idIndex, so the row and
                            // its list stay paired.
                            ArrayList<InsectInCollectionWithInfoDbView> items = _collectionMap.c(__cursor.getLong(idIndex));
                            result = new InsectCollectionWithItemsDb(insectCollectionDb, items);
                        }
                        // o() also runs when there were no rows; the result is then null.
                        database.o();
                        return result;
                    } finally {
                        __cursor.close();
                    }
                } finally {
                    database.j();
                }
        }
    }

    // The query of the transactional variant is released only when this callable is collected.
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 1:
                this.query.k();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
