package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteMarkedCallable implements Callable {
    public final InCollectionDaoImpl dao;

    public DeleteMarkedCallable(InCollectionDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    @NonNull
    public final Object call() {
        Y2.p_2 collectionItemsAdapter = this.dao.collectionItemsAdapter;
        Y2.l_2 database = this.dao.database;
        c3.f_2 statement = collectionItemsAdapter.a();
        try {
            database.c();
            try {
                statement.u();
                // o() follows u() only when u() did not throw; j() then runs either way, and
                // c(statement) last of all.
                database.o();
                return Unit.INSTANCE;
            } finally {
                database.j();
            }
        } finally {
            collectionItemsAdapter.c(statement);
        }
    }
}
