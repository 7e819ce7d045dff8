/*
 * Maps a Room cursor into model objects. The constructor fixes which DAO implementation and which
 * query are used. call runs the query against that DAO's __db and reads each column through an
 * index found by column name. Both branches close the cursor in a finally block, so a mapping
 * error still closes it.
 */
package app.database;

import android.database.Cursor;

import app.database.model.CurrentUserDb;
import app.database.model.InsectInCollectionDb;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Query behind an observed flow: kind 1 reads the first CurrentUserDb row for a UserDaoImpl, any
 * other kind reads every InsectInCollectionDb row for an InCollectionDaoImpl. The flow runs call
 * again on every change, so the query is released only in finalize.
 */
public final class SimpleQueryCallable implements Callable<Object> {
    /**
     * Selects the branch of call. target must be of the class that branch casts to, or call throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final androidx.room.RoomSQLiteQuery query;

    public SimpleQueryCallable(int kind, Object target, androidx.room.RoomSQLiteQuery query) {
        this.kind = kind;
        this.target = target;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 1: {
                Cursor cursor = androidx.room.util.DBUtil.query(((UserDaoImpl) this.target).__db, this.query, false);
                try {
                    // With getColumnIndexOrThrow, a result lacking any of these columns fails
                    // before a row is read instead of mapping a wrong column.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int displayNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int emailIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int providerIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                    int avatarUriIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "avatarUri");
                    // An empty result gives null. Only the first row is mapped, and any further
                    // rows are ignored.
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    // id is read without a null check. Each text column turns SQL NULL into a Java
                    // null through isNull.
                    return new CurrentUserDb(cursor.getLong(idIndex), cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex), cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex), cursor.isNull(providerIndex) ? null : cursor.getString(providerIndex), cursor.isNull(avatarUriIndex) ? null : cursor.getString(avatarUriIndex));
                } finally {
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = androidx.room.util.DBUtil.query(((InCollectionDaoImpl) this.target).__db, this.query, false);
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
                    // Sized to the row count, so filling the list needs no regrowth.
                    ArrayList<InsectInCollectionDb> items = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once.
                    // An empty result yields an empty list, not null.
                    while (cursor.moveToNext()) {
                        // objectInfoId and trackingId become a boxed Long or null. deleted and
                        // synced are stored as integers where any nonzero value is true, so 1
                        // gives true and 0 gives false. localId and serverObjectId are read
                        // without null checks.
                        items.add(new InsectInCollectionDb(cursor.getLong(idIndex), cursor.getLong(collectionIdIndex), cursor.isNull(objectInfoIdIndex) ? null : Long.valueOf(cursor.getLong(objectInfoIdIndex)), cursor.getString(localIdIndex), cursor.getString(serverObjectIdIndex), cursor.isNull(trackingIdIndex) ? null : Long.valueOf(cursor.getLong(trackingIdIndex)), cursor.getLong(addedAtIndex), cursor.isNull(userImageIndex) ? null : cursor.getString(userImageIndex), cursor.getInt(deletedIndex) != 0, cursor.getInt(syncedIndex) != 0));
                    }
                    return items;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * release returns the query to Room's shared pool, where it can be reused for another
     * statement. It therefore happens only when this callable is collected, after its last call.
     */
    @Override
    protected void finalize() throws Throwable {
        this.query.release();
        super.finalize();
    }
}
