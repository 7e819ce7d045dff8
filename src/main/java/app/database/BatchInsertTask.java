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
        Y2.l_2 roomDatabase = exploreContentDaoImpl.database;
        roomDatabase.c();
        try {
            // The whole list goes through a() before o(). A throw partway through leaves o()
            // unreached, while j() still runs in finally.
            exploreContentDaoImpl.insertionAdapter.a(this.records);
            roomDatabase.o();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.j();
        }
    }
}
