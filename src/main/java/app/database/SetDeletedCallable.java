package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SetDeletedCallable implements Callable {
    public final boolean deleted;
    public final long localId;
    public final InCollectionDaoImpl dao;

    public SetDeletedCallable(InCollectionDaoImpl dao, boolean deleted, long localId) {
        this.dao = dao;
        this.deleted = deleted;
        this.localId = localId;
    }

    @Override
    @NonNull
    public final Object call() {
        Y2.p_2 upsertAdapter = this.dao.upsertAdapter;
        Y2.l_2 database = this.dao.database;
        c3.f_2 statement = upsertAdapter.a();
        // true binds as 1 and false as 0; slot 1 takes the flag and slot 2 the local id, matching
        // the adapter's placeholders.
        statement.E(1, this.deleted ? 1L : 0L);
        statement.E(2, this.localId);
        try {
            database.c();
            try {
                statement.u();
                // Reached only when u() did not throw; j() below runs either way.
                database.o();
                return Unit.INSTANCE;
            } finally {
                database.j();
            }
        } finally {
            upsertAdapter.c(statement);
        }
    }
}
