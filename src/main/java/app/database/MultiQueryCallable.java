package app.database;

import android.database.Cursor;

import app.database.model.InsectCollectionDb;
import app.database.model.InsectObjectInfoDb;

import insect.identifier.core.database.InsectDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

// Runs one of three DAO operations, chosen by kind.
public final class MultiQueryCallable implements Callable {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * kind 0 expects an InCollectionDaoImpl and a String, kind 1 an InsectObjectInfoDao and an
     * InsectObjectInfoDb, any other value a CollectionDaoImpl and a Y2.n_2; a mismatch fails with
     * ClassCastException in call().
     */
    public MultiQueryCallable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                InCollectionDaoImpl inCollectionDaoImpl = (InCollectionDaoImpl) this.receiver;
                Y2.p_2 clearAdapter = inCollectionDaoImpl.clearAdapter;
                Y2.l_2 database = inCollectionDaoImpl.database;
                c3.f_2 statement = clearAdapter.a();
                statement.r(1, (String) this.argument);
                try {
                    database.c();
                    try {
                        statement.u();
                        database.o();
                        return Unit.INSTANCE;
                    } finally {
                        database.j();
                    }
                } finally {
                    clearAdapter.c(statement);
                }
            case 1:
                InsectObjectInfoDao insectObjectInfoDao = (InsectObjectInfoDao) this.receiver;
                Y2.l_2 database2 = insectObjectInfoDao.database;
                database2.c();
                try {
                    Long insertedId = insectObjectInfoDao.insertionAdapter.g((InsectObjectInfoDb) this.argument);
                    // o() is reached only if g() returns; if it throws, j() still runs and no id
                    // is returned.
                    database2.o();
                    return insertedId;
                } finally {
                    database2.j();
                }
            default:
                CollectionDaoImpl collectionDaoImpl = (CollectionDaoImpl) this.receiver;
                InsectDatabase_Impl insectDatabase = collectionDaoImpl.database;
                Y2.n_2 query = (Y2.n_2) this.argument;
                Cursor cursor = a3.b_2.b(insectDatabase, query, false);
                try {
                    int idIndex = a3.a_2.b(cursor, "id");
                    int localIdIndex = a3.a_2.b(cursor, "localId");
                    int titleIndex = a3.a_2.b(cursor, "title");
                    int createdAtIndex = a3.a_2.b(cursor, "createdAt");
                    int deletedIndex = a3.a_2.b(cursor, "deleted");
                    int syncedIndex = a3.a_2.b(cursor, "synced");
                    // Only the first row is read; further rows are ignored and no rows yields
                    // null.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String localId = cursor.getString(localIdIndex);
                        // title and createdAt may be NULL in a row; id, localId, deleted and
                        // synced are read without a null check.
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        Long createdAt = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                        // Any nonzero integer reads as true.
                        boolean deleted = cursor.getInt(deletedIndex) != 0;
                        boolean synced = cursor.getInt(syncedIndex) != 0;
                        return new InsectCollectionDb(id, localId, title, createdAt, deleted, synced);
                    }
                    return null;
                } finally {
                    // The cursor is closed before k(), and both run whether a row was found, none
                    // was, or reading threw.
                    cursor.close();
                    query.k();
                }
        }
    }
}
