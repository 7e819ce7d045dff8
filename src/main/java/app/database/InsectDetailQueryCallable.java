package app.database;

import android.database.Cursor;

import app.database.model.InsectInCollectionDb;
import app.database.model.InsectObjectInfoDb;

import insect.identifier.core.database.InsectDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * kind 0 updates one InsectInCollectionDb and returns Unit. Any other kind lists object infos for
 * the query in argument. target must match the class cast in each branch.
 */
public final class InsectDetailQueryCallable implements Callable {
    public final int kind;
    public final Object target;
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
                    Y2.l_2 roomDatabase = inCollectionDaoImpl.__db;
                    roomDatabase.c();
                    try {
                        inCollectionDaoImpl.__updateAdapterOfInsectInCollectionDb.e((InsectInCollectionDb) this.argument);
                        // Reached only if the update returns normally. j() runs in finally either
                        // way.
                        roomDatabase.o();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.j();
                    }
                }
            default:
                {
                    InsectDatabase_Impl roomDatabase = ((InsectObjectInfoDao_Impl) this.target).__db;
                    Y2.n_2 roomSqlQuery = (Y2.n_2) this.argument;
                    Cursor cursor = a3.b_2.b(roomDatabase, roomSqlQuery, false);
                    ArrayList<InsectObjectInfoDb> list;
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
                        // All rows are mapped. An empty cursor returns an empty list.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            // serverObjectId and loadTimeStamp are read without a null check. The
                            // other text columns become null when NULL.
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
                            list.add(new InsectObjectInfoDb(id, serverObjectId, name, cname, genus, image, commonNames, tags, loadTimeStamp, ref, contentId));
                        }
                    } finally {
                        // The cursor is closed before the query is released, even when mapping
                        // throws.
                        cursor.close();
                        roomSqlQuery.k();
                    }
                    return list;
                }
        }
    }
}
