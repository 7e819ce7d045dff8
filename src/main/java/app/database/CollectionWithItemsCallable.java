/*
 * Runs one of two read queries inside a transaction and pairs each parent row with related data,
 * chosen by kind: 0 turns collection rows into collections with their item lists, and any other
 * value turns recognition history rows into records with their object info. Both branches make two
 * passes over the cursor. The first pass gathers the distinct keys into a map and hands it to a
 * load method on the DAO. The cursor is then rewound, and the second pass builds each result and
 * looks up its key. Branch 0 releases its query after each call, while kind 1 releases it only in
 * finalize.
 */
package app.database;

import android.database.Cursor;

import app.database.model.InsectCollectionDb;
import app.database.model.InsectCollectionWithItemsDb;
import app.database.model.InsectInCollectionWithInfoDbView;
import app.database.model.InsectObjectInfoDb;
import app.database.model.RecognitionHistoryRecordDb;
import app.database.model.RecognitionHistoryRecordWithObjectInfoDb;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CollectionWithItemsCallable implements Callable {
    /**
     * Chooses the branch in both call and finalize: 0 selects the collection branch and every
     * other value the history branch.
     */
    public final int kind;
    /**
     * DAO the branch reads through: CollectionDaoImpl for kind 0, RecognitionHistoryDao otherwise.
     * An object of the wrong type fails with ClassCastException at the start of call.
     */
    public final Object target;
    /**
     * The query's result columns must include every name the chosen branch looks up, or
     * getColumnIndexOrThrow throws before any row is read.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public CollectionWithItemsCallable(Object obj, androidx.room.RoomSQLiteQuery roomSqlQuery, int i) {
        this.kind = i;
        this.target = obj;
        this.query = roomSqlQuery;
    }

    @Override
    public void finalize() throws Throwable {
        // Kind 1 releases the query here because its branch of call leaves the query acquired.
        // Every other kind falls back to the default finalize.
        switch (this.kind) {
            case 1:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    androidx.room.RoomSQLiteQuery roomSqlQuery = this.query;
                    CollectionDaoImpl collectionDaoImpl = (CollectionDaoImpl) this.target;
                    androidx.room.RoomDatabase roomDatabase = collectionDaoImpl.__db;
                    // setTransactionSuccessful() runs only when both passes complete. endTransaction() runs in the outer finally after
                    // the inner finally has closed the cursor and released the query.
                    roomDatabase.beginTransaction();
                    ArrayList<InsectCollectionWithItemsDb> list;
                    try {
                        // Opening the cursor after beginTransaction keeps both passes and the
                        // related-row load inside one transaction.
                        Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, roomSqlQuery, true);
                        try {
                            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int localIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                            int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                            int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                            int deletedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                            int syncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                            // Each distinct collection id gets one entry that starts as an empty
                            // list. Rows with ids 3, 3, 7 give two keys, 3 and 7, and both rows
                            // with id 3 later receive the same list.
                            androidx.collection.LongSparseArray<ArrayList<InsectInCollectionWithInfoDbView>> itemsByCollection = new androidx.collection.LongSparseArray<>();
                            while (cursor.moveToNext()) {
                                long collectionId = cursor.getLong(idIndex);
                                if (!itemsByCollection.containsKey(collectionId)) {
                                    itemsByCollection.put(collectionId, new ArrayList<>());
                                }
                            }
                            // Rewinds to before the first row so the second loop starts again at
                            // row 0. Without it, the second loop's first moveToNext returns false
                            // and the result is empty.
                            cursor.moveToPosition(-1);
                            // The DAO gets the full key set before any result is built, so
                            // whatever it stores under an id becomes that collection's items. An
                            // empty cursor hands over an empty map.
                            collectionDaoImpl.loadCollectionItems(itemsByCollection);
                            list = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                long id = cursor.getLong(idIndex);
                                String localId = cursor.getString(localIdIndex);
                                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                                Long createdAt = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                                boolean deleted = cursor.getInt(deletedIndex) != 0;
                                boolean synced = cursor.getInt(syncedIndex) != 0;
                                InsectCollectionDb insectCollectionDb = new InsectCollectionDb(id, localId, title, createdAt, deleted, synced);
                                // Every id was put in the map during the first pass, so each
                                // collection receives its list, which is empty when nothing was
                                // added for that id.
                                ArrayList<InsectInCollectionWithInfoDbView> items = itemsByCollection.get(cursor.getLong(idIndex));
                                list.add(new InsectCollectionWithItemsDb(insectCollectionDb, items));
                            }
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            cursor.close();
                            roomSqlQuery.release();
                        }
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    // Holds one entry per cursor row, in cursor order. With no rows the list is
                    // empty, never null.
                    return list;
                }
            default:
                {
                    // History branch: it follows the same two-pass pattern, but the key is the
                    // firstServerObjectId string instead of a numeric id, and the query is not
                    // released here.
                    RecognitionHistoryDao recognitionHistoryDao_Impl = (RecognitionHistoryDao) this.target;
                    androidx.room.RoomDatabase roomDatabase = recognitionHistoryDao_Impl.__db;
                    roomDatabase.beginTransaction();
                    ArrayList<RecognitionHistoryRecordWithObjectInfoDb> list;
                    try {
                        Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, this.query, true);
                        try {
                            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int trackingIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "trackingId");
                            int userImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userImage");
                            int serverObjectIdsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serverObjectIds");
                            int objectsProbabilityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "objectsProbability");
                            int firstServerObjectIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstServerObjectId");
                            int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                            // Each key starts mapped to null. A repeated firstServerObjectId just
                            // rewrites null, so every distinct value appears once.
                            androidx.collection.ArrayMap<String, InsectObjectInfoDb> objectInfos = new androidx.collection.ArrayMap<>();
                            while (cursor.moveToNext()) {
                                objectInfos.put(cursor.getString(firstServerObjectIdIndex), null);
                            }
                            cursor.moveToPosition(-1);
                            // The loader sees every distinct key before the second pass. A key it
                            // leaves without a value gives null object info for the records that
                            // share it.
                            recognitionHistoryDao_Impl.loadRelationEntity(objectInfos);
                            list = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                long id = cursor.getLong(idIndex);
                                long trackingId = cursor.getLong(trackingIdIndex);
                                String userImage = cursor.isNull(userImageIndex) ? null : cursor.getString(userImageIndex);
                                String serverObjectIds = cursor.getString(serverObjectIdsIndex);
                                String objectsProbability = cursor.getString(objectsProbabilityIndex);
                                String firstServerObjectId = cursor.getString(firstServerObjectIdIndex);
                                long date = cursor.getLong(dateIndex);
                                RecognitionHistoryRecordDb recognitionHistoryRecordDb = new RecognitionHistoryRecordDb(id, trackingId, userImage, serverObjectIds, objectsProbability, firstServerObjectId, date);
                                // The lookup uses the same column value that served as the key in
                                // the first pass, so records with equal firstServerObjectId get
                                // the same info object.
                                InsectObjectInfoDb objectInfo = objectInfos.get(cursor.getString(firstServerObjectIdIndex));
                                list.add(new RecognitionHistoryRecordWithObjectInfoDb(recognitionHistoryRecordDb, objectInfo));
                            }
                            // The transaction is marked successful only after both passes finish.
                            // An exception in either pass skips this line, and endTransaction then
                            // ends the transaction without committing.
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            cursor.close();
                        }
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    return list;
                }
        }
    }
}
