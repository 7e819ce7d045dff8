/*
 * Performs one of two operations on a DAO, chosen by kind. Kind 0 updates one InsectInCollectionDb
 * row inside a transaction and returns Unit. Any other value runs a query and maps every row to an
 * InsectObjectInfoDb. The untyped argument carries the input for whichever branch runs, so its
 * type must match the kind: an InsectInCollectionDb for 0 and a RoomSQLiteQuery otherwise, or the
 * cast throws ClassCastException.
 */
package app.database;

import android.database.Cursor;

import app.database.model.InsectInCollectionDb;
import app.database.model.InsectObjectInfoDb;

import insect.identifier.core.database.InsectDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsectDetailQueryCallable implements Callable {
    public final int kind;
    public final Object target;
    /**
     * Branch input: the entity to update for kind 0, or the query to run for any other kind.
     */
    public final Object argument;

    public InsectDetailQueryCallable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    InCollectionDaoImpl inCollectionDaoImpl = (InCollectionDaoImpl) this.target;
                    androidx.room.RoomDatabase roomDatabase = inCollectionDaoImpl.__db;
                    roomDatabase.beginTransaction();
                    try {
                        // handle runs the DAO's update statement for this entity. The count it
                        // returns is not used, so an entity with no matching row still returns
                        // Unit.
                        inCollectionDaoImpl.updateAdapter.handle((InsectInCollectionDb) this.argument);
                        // Reached only if the update returns normally. endTransaction() runs in finally either
                        // way.
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                }
            default:
                {
                    InsectDatabase_Impl roomDatabase = ((InsectObjectInfoDao) this.target).__db;
                    // No transaction is opened here, because this is a single read through one
                    // cursor.
                    androidx.room.RoomSQLiteQuery roomSqlQuery = (androidx.room.RoomSQLiteQuery) this.argument;
                    Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, roomSqlQuery, false);
                    ArrayList<InsectObjectInfoDb> list;
                    try {
                        // A missing column makes getColumnIndexOrThrow throw before any row is
                        // mapped. The finally block still closes the cursor and releases the
                        // query.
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
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            String serverObjectId = cursor.getString(serverObjectIdIndex);
                            // Every text column except serverObjectId is checked for NULL, so
                            // those fields may be null in the results. id and loadTimeStamp are
                            // read as plain longs.
                            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                            String cname = cursor.isNull(cnameIndex) ? null : cursor.getString(cnameIndex);
                            String genus = cursor.isNull(genusIndex) ? null : cursor.getString(genusIndex);
                            String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                            String commonNames = cursor.isNull(commonNamesIndex) ? null : cursor.getString(commonNamesIndex);
                            String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                            long loadTimeStamp = cursor.getLong(loadTimeStampIndex);
                            String ref = cursor.isNull(refIndex) ? null : cursor.getString(refIndex);
                            String contentId = cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex);
                            list.add(new InsectObjectInfoDb(id, serverObjectId, name, cname, genus, image, commonNames, tags, loadTimeStamp, ref, contentId));
                        }
                    } finally {
                        cursor.close();
                        // The query is released after this single run, so a query passed to this
                        // branch serves one call.
                        roomSqlQuery.release();
                    }
                    // Holds one object per row in cursor order. When nothing matches, the list is
                    // empty.
                    return list;
                }
        }
    }
}
