package app.database;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BatchInsertTask implements Callable<Object> {
    public final ExploreContentDaoImpl dao;
    public final ArrayList records;

    public BatchInsertTask(ExploreContentDaoImpl dao, ArrayList records) {
        this.dao = dao;
        this.records = records;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        ExploreContentDaoImpl exploreContentDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = exploreContentDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            // The whole list goes through insert() before setTransactionSuccessful(). A throw partway through leaves setTransactionSuccessful()
            // unreached, while endTransaction() still runs in finally.
            exploreContentDaoImpl.__upsertAdapterOfExploreContentDb.upsert(this.records);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
