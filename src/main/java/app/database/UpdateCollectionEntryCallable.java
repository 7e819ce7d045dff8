package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateCollectionEntryCallable implements Callable {
    public final long collectionId;
    public final long localId;
    public final InCollectionDaoImpl dao;

    public UpdateCollectionEntryCallable(InCollectionDaoImpl dao, long collectionId, long localId) {
        this.dao = dao;
        this.collectionId = collectionId;
        this.localId = localId;
    }

    @Override
    @NonNull
    public final Object call() {
        Y2.p_2 updateSyncedAdapter = this.dao.updateSyncedAdapter;
        Y2.l_2 database = this.dao.database;
        c3.f_2 statement = updateSyncedAdapter.a();
        // Slot 1 takes the collection id and slot 2 the local id; swapping them would still
        // compile, since both are long.
        statement.E(1, this.collectionId);
        statement.E(2, this.localId);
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
            // Runs last, after j(), even when u() or o() throws.
            updateSyncedAdapter.c(statement);
        }
    }
}
