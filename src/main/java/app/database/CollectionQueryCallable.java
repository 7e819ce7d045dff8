/*
 * Runs one of two Room read queries, chosen by kind. Kind 0 reads every row of an
 * InCollectionDaoImpl query into a list of InsectInCollectionDb and releases the query in its own
 * finally. Any other kind runs a CollectionDaoImpl query inside a transaction. It gathers the
 * distinct collection ids and hands the per-id lists to the DAO to fill. It then builds one
 * InsectCollectionWithItemsDb from the first row, or returns null. finalize() releases the query
 * when kind is 1.
 */
package app.database;

import android.database.Cursor;

import app.database.model.InsectCollectionDb;
import app.database.model.InsectCollectionWithItemsDb;
import app.database.model.InsectInCollectionDb;
import app.database.model.InsectInCollectionWithInfoDbView;

import insect.identifier.core.database.InsectDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CollectionQueryCallable implements Callable {
    public final int kind;
    public final Object receiver;
    public final androidx.room.RoomSQLiteQuery query;

    /**
     * kind selects the branch in call(): 0 needs receiver to be an InCollectionDaoImpl, any other
     * value a CollectionDaoImpl; a mismatched receiver fails with ClassCastException only when
     * call() runs.
     */
    public CollectionQueryCallable(Object receiver, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                InsectDatabase_Impl insectDatabase = ((InCollectionDaoImpl) this.receiver).__db;
                androidx.room.RoomSQLiteQuery query = this.query;
                Cursor cursor = androidx.room.util.DBUtil.query(insectDatabase, query, false);
                try {
                    // Each lookup throws if the result lacks that column, so a query selecting
                    // fewer columns fails before any row is read and the finally still closes and
                    // releases.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int collectionIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
                    int objectInfoIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "objectInfoId");
                    int localIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                    int serverObjectIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serverObjectId");
                    int trackingIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "trackingId");
                    int addedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "addedAt");
                    int userImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userImage");
                    int deletedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int syncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    // The list is presized from getCount(); an empty result returns an empty list,
                    // not null.
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        // objectInfoId, trackingId and userImage map SQL NULL to null. localId and
                        // serverObjectId are read without a null check. deleted and synced are
                        // integers where any non-zero value, e.g. 2, reads as true and 0 as false.
                        items.add(new InsectInCollectionDb(id, cursor.getLong(collectionIdIndex), cursor.isNull(objectInfoIdIndex) ? null : Long.valueOf(cursor.getLong(objectInfoIdIndex)), cursor.getString(localIdIndex), cursor.getString(serverObjectIdIndex), cursor.isNull(trackingIdIndex) ? null : Long.valueOf(cursor.getLong(trackingIdIndex)), cursor.getLong(addedAtIndex), cursor.isNull(userImageIndex) ? null : cursor.getString(userImageIndex), cursor.getInt(deletedIndex) != 0, cursor.getInt(syncedIndex) != 0));
                    }
                    return items;
                } finally {
                    cursor.close();
                    // query.release() runs here for kind 0 only; the other path leaves the query to
                    // finalize().
                    query.release();
                }
            // Every kind other than 0 lands here, so the receiver must be a CollectionDaoImpl.
            default:
                CollectionDaoImpl collectionDaoImpl = (CollectionDaoImpl) this.receiver;
                androidx.room.RoomDatabase database = collectionDaoImpl.__db;
                // beginTransaction() comes before the cursor is opened and endTransaction() after it is closed, so the
                // cursor's whole life falls between them.
                database.beginTransaction();
                try {
                    Cursor __cursor = androidx.room.util.DBUtil.query(database, this.query, true);
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "id");
                        int localIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "localId");
                        int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "title");
                        int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "createdAt");
                        int deletedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "deleted");
                        int syncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(__cursor, "synced");
                        // collect the collection ids first so their items are loaded in one pass
                        androidx.collection.LongSparseArray<ArrayList<InsectInCollectionWithInfoDbView>> _collectionMap = new androidx.collection.LongSparseArray<>();
                        // containsKey keeps one list per distinct id, so duplicate ids in the
                        // result share a single list rather than replacing it.
                        while (__cursor.moveToNext()) {
                            long key = __cursor.getLong(idIndex);
                            if (!_collectionMap.containsKey(key)) {
                                _collectionMap.put(key, new ArrayList<>());
                            }
                        }
                        // Resets the cursor to before the first row after the id pass, so the row
                        // read below starts from the top.
                        __cursor.moveToPosition(-1);
                        // The same list objects stored in the map are looked up again below, so
                        // whatever loadCollectionItems adds to them is what the result carries;
                        // its work happens inside this transaction.
                        collectionDaoImpl.loadCollectionItems(_collectionMap);
                        Object result = null;
                        // Only the first row becomes the result; further rows had their ids
                        // gathered but are not returned. With no rows, result stays null.
                        if (__cursor.moveToFirst()) {
                            InsectCollectionDb insectCollectionDb = new InsectCollectionDb(__cursor.getLong(idIndex), __cursor.getString(localIdIndex), __cursor.isNull(titleIndex) ? null : __cursor.getString(titleIndex), __cursor.isNull(createdAtIndex) ? null : Long.valueOf(__cursor.getLong(createdAtIndex)), __cursor.getInt(deletedIndex) != 0, __cursor.getInt(syncedIndex) != 0);
                            // Fetches the list created for this id during the id pass.
                            ArrayList<InsectInCollectionWithInfoDbView> items = _collectionMap.get(__cursor.getLong(idIndex));
                            result = new InsectCollectionWithItemsDb(insectCollectionDb, items);
                        }
                        // setTransactionSuccessful() also runs when there were no rows; the result is then null.
                        database.setTransactionSuccessful();
                        return result;
                    } finally {
                        __cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
        }
    }

    // The query of the transactional variant is released only when this callable is collected.
    @Override
    public void finalize() throws Throwable {
        // kind 0 already released its query in call(), so only kind 1 releases here; other kinds
        // fall through to Object.finalize().
        switch (this.kind) {
            case 1:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
