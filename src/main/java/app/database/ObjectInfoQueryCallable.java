package app.database;

import android.database.Cursor;

import app.database.model.InsectObjectInfoDb;
import app.database.model.RecognitionHistoryRecordDb;

import insect.identifier.core.database.InsectDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * kind 0 reads all InsectObjectInfoDb rows through an InsectObjectInfoDao; any other kind reads at
 * most one RecognitionHistoryRecordDb through a RecognitionHistoryDao.
 */
public final class ObjectInfoQueryCallable implements Callable {
    public final int kind;
    public final Object receiver;
    public final Y2.n_2 query;

    public ObjectInfoQueryCallable(Object receiver, Y2.n_2 query, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                InsectDatabase_Impl objectInfoDatabase = ((InsectObjectInfoDao) this.receiver).database;
                Y2.n_2 query = this.query;
                Cursor cursor = a3.b_2.b(objectInfoDatabase, query, false);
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
                    // The list is sized from getCount(); an empty result gives an empty list, not
                    // null.
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        // serverObjectId and loadTimeStamp are read without a null check; the
                        // other text columns map NULL to null.
                        String serverObjectId = cursor.getString(serverObjectIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String cname = cursor.isNull(cnameIndex) ? null : cursor.getString(cnameIndex);
                        String genus = cursor.isNull(genusIndex) ? null : cursor.getString(genusIndex);
                        String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                        String commonNames = cursor.isNull(commonNamesIndex) ? null : cursor.getString(commonNamesIndex);
                        String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                        // Argument order must match the InsectObjectInfoDb constructor:
                        // loadTimeStamp sits between tags and ref.
                        items.add(new InsectObjectInfoDb(id, serverObjectId, name, cname, genus, image, commonNames, tags, cursor.getLong(loadTimeStampIndex), cursor.isNull(refIndex) ? null : cursor.getString(refIndex), cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex)));
                    }
                    return items;
                } finally {
                    cursor.close();
                    // Runs for every outcome, after the cursor is closed.
                    query.k();
                }
            default:
                InsectDatabase_Impl historyDatabase = ((RecognitionHistoryDao) this.receiver).database;
                Y2.n_2 historyQuery = this.query;
                Cursor historyCursor = a3.b_2.b(historyDatabase, historyQuery, false);
                try {
                    int idIndex = a3.a_2.b(historyCursor, "id");
                    int trackingIdIndex = a3.a_2.b(historyCursor, "trackingId");
                    int userImageIndex = a3.a_2.b(historyCursor, "userImage");
                    int serverObjectIdsIndex = a3.a_2.b(historyCursor, "serverObjectIds");
                    int objectsProbabilityIndex = a3.a_2.b(historyCursor, "objectsProbability");
                    int firstServerObjectIdIndex = a3.a_2.b(historyCursor, "firstServerObjectId");
                    int dateIndex = a3.a_2.b(historyCursor, "date");
                    // Only the first row is used; no rows gives null. Only userImage may be NULL;
                    // the other columns are read without a null check.
                    return historyCursor.moveToFirst() ? new RecognitionHistoryRecordDb(historyCursor.getLong(idIndex), historyCursor.getLong(trackingIdIndex), historyCursor.isNull(userImageIndex) ? null : historyCursor.getString(userImageIndex), historyCursor.getString(serverObjectIdsIndex), historyCursor.getString(objectsProbabilityIndex), historyCursor.getString(firstServerObjectIdIndex), historyCursor.getLong(dateIndex)) : null;
                } finally {
                    historyCursor.close();
                    // Both branches release their own query here, after closing the cursor.
                    historyQuery.k();
                }
        }
    }
}
