package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearCurrentUserCallable implements Callable {
    public final InCollectionDaoImpl dao;

    public ClearCurrentUserCallable(InCollectionDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    @NonNull
    public final Object call() {
        Y2.p_2 markDeletedAdapter = this.dao.markDeletedAdapter;
        Y2.l_2 database = this.dao.database;
        c3.f_2 statement = markDeletedAdapter.a();
        try {
            database.c();
            try {
                statement.u();
                // o() runs only after u() returned normally; j() runs in every case, and the
                // statement goes back to the adapter after j().
                database.o();
                return Unit.INSTANCE;
            } finally {
                database.j();
            }
        } finally {
            markDeletedAdapter.c(statement);
        }
    }
}
