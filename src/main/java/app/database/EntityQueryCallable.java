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

/**
 * kind picks both the row type and the target class. The target must be the DAO class cast in that
 * branch, or call throws ClassCastException. Any kind above 2 falls to the default branch.
 */
public final class EntityQueryCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Y2.n_2 query;

    public EntityQueryCallable(Object obj, Y2.n_2 roomSqlQuery, int i) {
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
                    // o() is reached only when both cursor passes finish. j() runs in the finally
                    // on every path, after the cursor has been closed.
                    Y2.l_2 roomDatabase = collectionDaoImpl.__db;
                    roomDatabase.c();
                    ArrayList<InsectCollectionWithItemsDb> list;
                    try {
                        Cursor cursor = a3.b_2.b(roomDatabase, this.query, true);
                        try {
                            // Column indexes are looked up once by name and then reused for every
                            // row.
                            int idIndex = a3.a_2.b(cursor, "id");
                            int localIdIndex = a3.a_2.b(cursor, "localId");
                            int titleIndex = a3.a_2.b(cursor, "title");
                            int createdAtIndex = a3.a_2.b(cursor, "createdAt");
                            int deletedIndex = a3.a_2.b(cursor, "deleted");
                            int syncedIndex = a3.a_2.b(cursor, "synced");
                            X.r_2<ArrayList<InsectInCollectionWithInfoDbView>> itemsByCollection = new X.r_2<>();
                            // The first pass only registers each distinct collection id with an
                            // empty list. The check keeps a single list per id when ids repeat.
                            while (cursor.moveToNext()) {
                                long collectionId = cursor.getLong(idIndex);
                                if (!itemsByCollection.b(collectionId)) {
                                    itemsByCollection.h(new ArrayList<>(), collectionId);
                                }
                            }
                            // This rewinds to before the first row. Without it, the second loop
                            // would start past the end and build an empty list.
                            cursor.moveToPosition(-1);
                            // The item lists are filled through the map before any result object
                            // is built.
                            collectionDaoImpl.loadCollectionItems(itemsByCollection);
                            // The cursor row count presizes the result. An empty cursor returns an
                            // empty list.
                            list = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                long id = cursor.getLong(idIndex);
                                String localId = cursor.getString(localIdIndex);
                                // Nullable columns are checked with isNull first. localId is read
                                // without that check.
                                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                                Long createdAt = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                                // Any nonzero stored value counts as true.
                                boolean deleted = cursor.getInt(deletedIndex) != 0;
                                boolean synced = cursor.getInt(syncedIndex) != 0;
                                InsectCollectionDb insectCollectionDb = new InsectCollectionDb(id, localId, title, createdAt, deleted, synced);
                                // Rows with the same id receive the same list instance from the
                                // map.
                                ArrayList<InsectInCollectionWithInfoDbView> items = itemsByCollection.c(cursor.getLong(idIndex));
                                list.add(new InsectCollectionWithItemsDb(insectCollectionDb, items));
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
            // All rows are mapped, with no transaction around the read. The query is released in
            // finally once the cursor is closed.
            case 1:
                {
                    InsectDatabase_Impl roomDatabase = ((InCollectionDaoImpl) this.target).__db;
                    Y2.n_2 roomSqlQuery = this.query;
                    Cursor cursor = a3.b_2.b(roomDatabase, roomSqlQuery, false);
                    ArrayList<InsectInCollectionDb> list;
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
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            long collectionId = cursor.getLong(collectionIdIndex);
                            // objectInfoId and trackingId are read as nullable Longs. addedAt is a
                            // primitive long.
                            Long objectInfoId = cursor.isNull(objectInfoIdIndex) ? null : Long.valueOf(cursor.getLong(objectInfoIdIndex));
                            String localId = cursor.getString(localIdIndex);
                            String serverObjectId = cursor.getString(serverObjectIdIndex);
                            Long trackingId = cursor.isNull(trackingIdIndex) ? null : Long.valueOf(cursor.getLong(trackingIdIndex));
                            long addedAt = cursor.getLong(addedAtIndex);
                            String userImage = cursor.isNull(userImageIndex) ? null : cursor.getString(userImageIndex);
                            boolean deleted = cursor.getInt(deletedIndex) != 0;
                            boolean synced = cursor.getInt(syncedIndex) != 0;
                            list.add(new InsectInCollectionDb(id, collectionId, objectInfoId, localId, serverObjectId, trackingId, addedAt, userImage, deleted, synced));
                        }
                    } finally {
                        cursor.close();
                        roomSqlQuery.k();
                    }
                    return list;
                }
            // Only the first row is read. An empty result returns null.
            case 2:
                {
                    InsectDatabase_Impl roomDatabase = ((CurrentUserDaoImpl) this.target).__db;
                    Y2.n_2 roomSqlQuery = this.query;
                    Cursor cursor = a3.b_2.b(roomDatabase, roomSqlQuery, false);
                    CurrentUserDb currentUser;
                    try {
                        int idIndex = a3.a_2.b(cursor, "id");
                        int displayNameIndex = a3.a_2.b(cursor, "displayName");
                        int emailIndex = a3.a_2.b(cursor, "email");
                        int providerIndex = a3.a_2.b(cursor, "provider");
                        int avatarUriIndex = a3.a_2.b(cursor, "avatarUri");
                        currentUser = null;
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
                        roomSqlQuery.k();
                    }
                    return currentUser;
                }
            // Only the first row is read. An empty result returns null. serverObjectId and
            // loadTimeStamp have no null check.
            default:
                {
                    InsectDatabase_Impl roomDatabase = ((InsectObjectInfoDao_Impl) this.target).__db;
                    Y2.n_2 roomSqlQuery = this.query;
                    Cursor cursor = a3.b_2.b(roomDatabase, roomSqlQuery, false);
                    InsectObjectInfoDb objectInfo;
                    try {
                        int idIndex = a3.a_2.b(cursor, "id");
                        int serverObjectIdIndex = a3.a_2.b(cursor, "serverObjectId");
                        int nameIndex = a3.a_2.b(cursor, "name");
                        int cnameIndex = a3.a_2.b(cursor, "cname");
                        int genusIndex = a3.a_2.b(cursor, "genus");
                        int imageIndex = a3.a_2.b(cursor, "image");
                        int commonNamesIndex = a3.a_2.b(cursor, "commonNames");
                        int tagsIndex = a3.a_2.b(cursor, "tags");
                        int loadTimeStampIndex = a3.a_2.b(cursor, "loadTimeStamp");
                        int refIndex = a3.a_2.b(cursor, "ref");
                        int contentIdIndex = a3.a_2.b(cursor, "contentId");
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
                            long loadTimeStamp = cursor.getLong(loadTimeStampIndex);
                            String ref = cursor.isNull(refIndex) ? null : cursor.getString(refIndex);
                            String contentId = cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex);
                            objectInfo = new InsectObjectInfoDb(id, serverObjectId, name, cname, genus, image, commonNames, tags, loadTimeStamp, ref, contentId);
                        }
                    } finally {
                        cursor.close();
                        roomSqlQuery.k();
                    }
                    return objectInfo;
                }
        }
    }

    /**
     * Only kind 0 releases its query here. The other kinds release it in call's finally.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                // The first variant does not release its query after each call.
                this.query.k();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
