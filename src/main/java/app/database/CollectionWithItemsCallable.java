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

/**
 * kind 0 reads collections with their items. Any other kind reads recognition history with object
 * info. The target must match the class cast in that branch.
 */
public final class CollectionWithItemsCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Y2.n_2 query;

    public CollectionWithItemsCallable(Object obj, Y2.n_2 roomSqlQuery, int i) {
        this.kind = i;
        this.target = obj;
        this.query = roomSqlQuery;
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 1 releases the query here. kind 0 releases it in call's finally.
        switch (this.kind) {
            case 1:
                this.query.k();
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
                    Y2.n_2 roomSqlQuery = this.query;
                    CollectionDaoImpl collectionDaoImpl = (CollectionDaoImpl) this.target;
                    Y2.l_2 roomDatabase = collectionDaoImpl.__db;
                    // o() runs only when both passes complete. j() runs in the outer finally after
                    // the inner finally has closed the cursor and released the query.
                    roomDatabase.c();
                    ArrayList<InsectCollectionWithItemsDb> list;
                    try {
                        Cursor cursor = a3.b_2.b(roomDatabase, roomSqlQuery, true);
                        try {
                            int idIndex = a3.a_2.b(cursor, "id");
                            int localIdIndex = a3.a_2.b(cursor, "localId");
                            int titleIndex = a3.a_2.b(cursor, "title");
                            int createdAtIndex = a3.a_2.b(cursor, "createdAt");
                            int deletedIndex = a3.a_2.b(cursor, "deleted");
                            int syncedIndex = a3.a_2.b(cursor, "synced");
                            X.r_2<ArrayList<InsectInCollectionWithInfoDbView>> itemsByCollection = new X.r_2<>();
                            // The first pass registers each distinct collection id with an empty
                            // list. A second row with the same id reuses it.
                            while (cursor.moveToNext()) {
                                long collectionId = cursor.getLong(idIndex);
                                if (!itemsByCollection.b(collectionId)) {
                                    itemsByCollection.h(new ArrayList<>(), collectionId);
                                }
                            }
                            // Rewinds so the second pass starts again at the first row.
                            cursor.moveToPosition(-1);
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
                                ArrayList<InsectInCollectionWithInfoDbView> items = itemsByCollection.c(cursor.getLong(idIndex));
                                list.add(new InsectCollectionWithItemsDb(insectCollectionDb, items));
                            }
                            roomDatabase.o();
                        } finally {
                            cursor.close();
                            roomSqlQuery.k();
                        }
                    } finally {
                        roomDatabase.j();
                    }
                    return list;
                }
            default:
                {
                    RecognitionHistoryDao_Impl recognitionHistoryDao_Impl = (RecognitionHistoryDao_Impl) this.target;
                    Y2.l_2 roomDatabase = recognitionHistoryDao_Impl.__db;
                    roomDatabase.c();
                    ArrayList<RecognitionHistoryRecordWithObjectInfoDb> list;
                    try {
                        // In this branch the query is not released after the read.
                        Cursor cursor = a3.b_2.b(roomDatabase, this.query, true);
                        try {
                            int idIndex = a3.a_2.b(cursor, "id");
                            int trackingIdIndex = a3.a_2.b(cursor, "trackingId");
                            int userImageIndex = a3.a_2.b(cursor, "userImage");
                            int serverObjectIdsIndex = a3.a_2.b(cursor, "serverObjectIds");
                            int objectsProbabilityIndex = a3.a_2.b(cursor, "objectsProbability");
                            int firstServerObjectIdIndex = a3.a_2.b(cursor, "firstServerObjectId");
                            int dateIndex = a3.a_2.b(cursor, "date");
                            X.a_2<String, InsectObjectInfoDb> objectInfos = new X.a_2<>();
                            // Every firstServerObjectId becomes a key with a null placeholder.
                            // Duplicate ids collapse into one key.
                            while (cursor.moveToNext()) {
                                objectInfos.put(cursor.getString(firstServerObjectIdIndex), null);
                            }
                            // Rewinds before the mapping pass. Without it, the list would come out
                            // empty.
                            cursor.moveToPosition(-1);
                            recognitionHistoryDao_Impl.loadObjectInfos(objectInfos);
                            list = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                long id = cursor.getLong(idIndex);
                                // trackingId and date are primitive longs. Only userImage is
                                // null-checked.
                                long trackingId = cursor.getLong(trackingIdIndex);
                                String userImage = cursor.isNull(userImageIndex) ? null : cursor.getString(userImageIndex);
                                String serverObjectIds = cursor.getString(serverObjectIdsIndex);
                                String objectsProbability = cursor.getString(objectsProbabilityIndex);
                                String firstServerObjectId = cursor.getString(firstServerObjectIdIndex);
                                long date = cursor.getLong(dateIndex);
                                RecognitionHistoryRecordDb recognitionHistoryRecordDb = new RecognitionHistoryRecordDb(id, trackingId, userImage, serverObjectIds, objectsProbability, firstServerObjectId, date);
                                // Each record gets whatever the map holds for its id after
                                // loadObjectInfos. That can still be the null placeholder.
                                InsectObjectInfoDb objectInfo = objectInfos.get(cursor.getString(firstServerObjectIdIndex));
                                list.add(new RecognitionHistoryRecordWithObjectInfoDb(recognitionHistoryRecordDb, objectInfo));
                            }
                            roomDatabase.o();
                        } finally {
                            cursor.close();
                        }
                    } finally {
                        roomDatabase.j();
                    }
                    return list;
                }
        }
    }
}
