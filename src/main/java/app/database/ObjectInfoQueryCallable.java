/*
 * Runs one of two read-only Room queries chosen by kind and maps the result rows to entities. Kind
 * 0 expects an InsectObjectInfoDao and turns every row into an InsectObjectInfoDb list. Any other
 * kind expects a RecognitionHistoryDao and builds one RecognitionHistoryRecordDb from the first
 * row, or returns null. Neither path opens a transaction. Both close the cursor and then release
 * the query in a finally block.
 */
package app.database;

import android.database.Cursor;

import app.database.model.InsectObjectInfoDb;
import app.database.model.RecognitionHistoryRecordDb;

import insect.identifier.core.database.InsectDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ObjectInfoQueryCallable implements Callable {
    public final int kind;
    public final Object receiver;
    public final androidx.room.RoomSQLiteQuery query;

    /**
     * receiver's type must match kind: an InsectObjectInfoDao for 0, a RecognitionHistoryDao for
     * any other value; otherwise call() throws ClassCastException.
     */
    public ObjectInfoQueryCallable(Object receiver, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                InsectDatabase_Impl objectInfoDatabase = ((InsectObjectInfoDao) this.receiver).__db;
                androidx.room.RoomSQLiteQuery query = this.query;
                Cursor cursor = androidx.room.util.DBUtil.query(objectInfoDatabase, query, false);
                try {
                    // Each lookup throws if the column is missing from the result, so a query that
                    // selects fewer columns fails before any row is read.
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
                    // Sized from getCount(); an empty result gives an empty list rather than null.
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        // serverObjectId is read without a null check, while the next six text
                        // columns map SQL NULL to null.
                        String serverObjectId = cursor.getString(serverObjectIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String cname = cursor.isNull(cnameIndex) ? null : cursor.getString(cnameIndex);
                        String genus = cursor.isNull(genusIndex) ? null : cursor.getString(genusIndex);
                        String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                        String commonNames = cursor.isNull(commonNamesIndex) ? null : cursor.getString(commonNamesIndex);
                        String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                        // loadTimeStamp is read as a primitive long; ref and contentId map NULL to
                        // null like the earlier text columns.
                        items.add(new InsectObjectInfoDb(id, serverObjectId, name, cname, genus, image, commonNames, tags, cursor.getLong(loadTimeStampIndex), cursor.isNull(refIndex) ? null : cursor.getString(refIndex), cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex)));
                    }
                    return items;
                } finally {
                    cursor.close();
                    query.release();
                }
            default:
                InsectDatabase_Impl historyDatabase = ((RecognitionHistoryDao) this.receiver).__db;
                androidx.room.RoomSQLiteQuery historyQuery = this.query;
                Cursor historyCursor = androidx.room.util.DBUtil.query(historyDatabase, historyQuery, false);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(historyCursor, "id");
                    int trackingIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(historyCursor, "trackingId");
                    int userImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(historyCursor, "userImage");
                    int serverObjectIdsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(historyCursor, "serverObjectIds");
                    int objectsProbabilityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(historyCursor, "objectsProbability");
                    int firstServerObjectIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(historyCursor, "firstServerObjectId");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(historyCursor, "date");
                    // Only the first row is mapped; with no rows the result is null. userImage is
                    // the only column checked for NULL. trackingId and date are read as primitive
                    // longs, and serverObjectIds, objectsProbability and firstServerObjectId as
                    // strings without checks.
                    return historyCursor.moveToFirst() ? new RecognitionHistoryRecordDb(historyCursor.getLong(idIndex), historyCursor.getLong(trackingIdIndex), historyCursor.isNull(userImageIndex) ? null : historyCursor.getString(userImageIndex), historyCursor.getString(serverObjectIdsIndex), historyCursor.getString(objectsProbabilityIndex), historyCursor.getString(firstServerObjectIdIndex), historyCursor.getLong(dateIndex)) : null;
                } finally {
                    // Runs even when a column lookup throws, so the cursor is closed and the query
                    // released in every outcome.
                    historyCursor.close();
                    historyQuery.release();
                }
        }
    }
}
