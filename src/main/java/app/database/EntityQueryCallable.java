/*
 * Runs one Room read chosen by kind and maps its cursor to model objects. Kind 0 loads collections
 * with their items inside a transaction, 1 loads rows of InsectInCollectionDb, 2 loads at most one
 * CurrentUserDb, and any other value loads at most one InsectObjectInfoDb. The target must be the
 * DAO type the branch casts to, and the query must return every column the branch looks up by
 * name. Kinds 1, 2 and the default release the query at the end of each call, while kind 0 keeps
 * it acquired until finalize.
 */
package app.database;

import android.database.Cursor;

import app.database.model.CurrentUserDb;
import app.database.model.InsectCollectionDb;
import app.database.model.InsectCollectionWithItemsDb;
import app.database.model.InsectInCollectionDb;
import app.database.model.InsectInCollectionWithInfoDbView;
import app.database.model.InsectObjectInfoDb;

import insect.identifier.core.database.InsectDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EntityQueryCallable implements Callable {
    /**
     * Chooses the branch in call and finalize. Values above 2 and negative values all take the
     * default branch.
     */
    public final int kind;
    /**
     * DAO the branch casts to: CollectionDaoImpl for 0, InCollectionDaoImpl for 1, UserDaoImpl for
     * 2 and InsectObjectInfoDao for any other kind. Any other type throws ClassCastException.
     */
    public final Object target;
    /**
     * Each branch resolves this query's result columns by name with getColumnIndexOrThrow.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public EntityQueryCallable(Object obj, androidx.room.RoomSQLiteQuery roomSqlQuery, int i) {
        this.kind = i;
        this.target = obj;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    // Collections together with their items, read in one transaction
                    CollectionDaoImpl collectionDaoImpl = (CollectionDaoImpl) this.target;
                    // setTransactionSuccessful() is reached only when both cursor passes finish. endTransaction() runs in the finally
                    // on every path, after the cursor has been closed.
                    androidx.room.RoomDatabase roomDatabase = collectionDaoImpl.__db;
                    roomDatabase.beginTransaction();
                    ArrayList<InsectCollectionWithItemsDb> list;
                    try {
                        Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, this.query, true);
                        try {
                            // Column positions are found once, before the loops, so each row is
                            // read by index. A missing column throws before any row is read, and
                            // the finally blocks still close the cursor and end the transaction.
                            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int localIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                            int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                            int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                            int deletedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                            int syncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                            // First pass adds one empty list for each distinct collection id. Rows
                            // with ids 4, 4, 9 give two keys, 4 and 9, and both rows with id 4
                            // receive the same list.
                            androidx.collection.LongSparseArray<ArrayList<InsectInCollectionWithInfoDbView>> itemsByCollection = new androidx.collection.LongSparseArray<>();
                            while (cursor.moveToNext()) {
                                long collectionId = cursor.getLong(idIndex);
                                if (!itemsByCollection.containsKey(collectionId)) {
                                    itemsByCollection.put(collectionId, new ArrayList<>());
                                }
                            }
                            // Rewinds to before the first row. Without this, the second loop's
                            // first moveToNext returns false and the result comes back empty.
                            cursor.moveToPosition(-1);
                            // The DAO gets the complete key set before any result is built, so
                            // what it adds under each id becomes that collection's items.
                            collectionDaoImpl.loadCollectionItems(itemsByCollection);
                            list = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                long id = cursor.getLong(idIndex);
                                String localId = cursor.getString(localIdIndex);
                                // Only title and createdAt are checked for NULL. localId is read
                                // directly, and deleted and synced are read as integers where any
                                // non-zero value means true.
                                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                                Long createdAt = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                                boolean deleted = cursor.getInt(deletedIndex) != 0;
                                boolean synced = cursor.getInt(syncedIndex) != 0;
                                InsectCollectionDb insectCollectionDb = new InsectCollectionDb(id, localId, title, createdAt, deleted, synced);
                                // Every id was added to the map in the first pass, so each
                                // collection receives a list, which is empty when nothing was
                                // stored for it.
                                ArrayList<InsectInCollectionWithInfoDbView> items = itemsByCollection.get(cursor.getLong(idIndex));
                                list.add(new InsectCollectionWithItemsDb(insectCollectionDb, items));
                            }
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            cursor.close();
                        }
                    } finally {
                        roomDatabase.endTransaction();
                    }
                    // Returns one entry per cursor row in cursor order, or an empty list when no
                    // rows match.
                    return list;
                }
            case 1:
                {
                    // Single-table read with no transaction and no related rows, so one pass over
                    // the cursor is enough.
                    InsectDatabase_Impl roomDatabase = ((InCollectionDaoImpl) this.target).__db;
                    androidx.room.RoomSQLiteQuery roomSqlQuery = this.query;
                    Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, roomSqlQuery, false);
                    ArrayList<InsectInCollectionDb> list;
                    try {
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
                        // Sizing the list from the row count means it holds every row without
                        // growing during the copy.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            long collectionId = cursor.getLong(collectionIdIndex);
                            // objectInfoId and trackingId are boxed Longs, so a NULL column stays
                            // null instead of becoming a number. localId and serverObjectId are
                            // read without a NULL check.
                            Long objectInfoId = cursor.isNull(objectInfoIdIndex) ? null : Long.valueOf(cursor.getLong(objectInfoIdIndex));
                            String localId = cursor.getString(localIdIndex);
                            String serverObjectId = cursor.getString(serverObjectIdIndex);
                            Long trackingId = cursor.isNull(trackingIdIndex) ? null : Long.valueOf(cursor.getLong(trackingIdIndex));
                            long addedAt = cursor.getLong(addedAtIndex);
                            String userImage = cursor.isNull(userImageIndex) ? null : cursor.getString(userImageIndex);
                            // deleted and synced come back as integers, and only 0 maps to false.
                            boolean deleted = cursor.getInt(deletedIndex) != 0;
                            boolean synced = cursor.getInt(syncedIndex) != 0;
                            list.add(new InsectInCollectionDb(id, collectionId, objectInfoId, localId, serverObjectId, trackingId, addedAt, userImage, deleted, synced));
                        }
                    } finally {
                        cursor.close();
                        // The query is released in the finally together with the cursor, so this
                        // branch frees it even when mapping a row throws.
                        roomSqlQuery.release();
                    }
                    return list;
                }
            case 2:
                {
                    // Current-user read: only the first row is mapped, and any further rows are
                    // ignored.
                    InsectDatabase_Impl roomDatabase = ((UserDaoImpl) this.target).__db;
                    androidx.room.RoomSQLiteQuery roomSqlQuery = this.query;
                    Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, roomSqlQuery, false);
                    CurrentUserDb currentUser;
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int displayNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                        int emailIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
                        int providerIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                        int avatarUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "avatarUri");
                        // Starting from null means an empty cursor returns null instead of a user.
                        currentUser = null;
                        // moveToFirst returns false on an empty result, which leaves currentUser
                        // null. Only id is read without a NULL check.
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(idIndex);
                            String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                            String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                            String provider = cursor.isNull(providerIndex) ? null : cursor.getString(providerIndex);
                            String avatarUri = cursor.isNull(avatarUriIndex) ? null : cursor.getString(avatarUriIndex);
                            currentUser = new CurrentUserDb(id, displayName, email, provider, avatarUri);
                        }
                    } finally {
                        cursor.close();
                        roomSqlQuery.release();
                    }
                    return currentUser;
                }
            default:
                {
                    // Default branch: the same single-row pattern as kind 2, producing an
                    // InsectObjectInfoDb.
                    InsectDatabase_Impl roomDatabase = ((InsectObjectInfoDao) this.target).__db;
                    androidx.room.RoomSQLiteQuery roomSqlQuery = this.query;
                    Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, roomSqlQuery, false);
                    InsectObjectInfoDb objectInfo;
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int serverObjectIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "serverObjectId");
                        int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int cnameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cname");
                        int genusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "genus");
                        int imageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        int commonNamesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "commonNames");
                        int tagsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                        int loadTimeStampIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "loadTimeStamp");
                        int refIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "ref");
                        int contentIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                        // Stays null when no row matches. With several rows, only the first is
                        // returned.
                        objectInfo = null;
                        if (cursor.moveToFirst()) {
                            long id = cursor.getLong(idIndex);
                            String serverObjectId = cursor.getString(serverObjectIdIndex);
                            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                            String cname = cursor.isNull(cnameIndex) ? null : cursor.getString(cnameIndex);
                            String genus = cursor.isNull(genusIndex) ? null : cursor.getString(genusIndex);
                            String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                            String commonNames = cursor.isNull(commonNamesIndex) ? null : cursor.getString(commonNamesIndex);
                            String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                            // id, serverObjectId and loadTimeStamp are read without a NULL check.
                            // Every other text column may come back null.
                            long loadTimeStamp = cursor.getLong(loadTimeStampIndex);
                            String ref = cursor.isNull(refIndex) ? null : cursor.getString(refIndex);
                            String contentId = cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex);
                            objectInfo = new InsectObjectInfoDb(id, serverObjectId, name, cname, genus, image, commonNames, tags, loadTimeStamp, ref, contentId);
                        }
                    } finally {
                        cursor.close();
                        roomSqlQuery.release();
                    }
                    return objectInfo;
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // The other kinds already released their query inside call, so only kind 0 releases it
        // here. All other kinds use the default finalize.
        switch (this.kind) {
            case 0:
                // The first variant does not release its query after each call.
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
