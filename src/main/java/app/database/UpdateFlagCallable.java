package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets a flag on rows matching localId through a shared statement.
 */
public final class UpdateFlagCallable implements Callable {
    public final InCollectionDaoImpl dao;
    public final boolean flag;
    public final String localId;

    public UpdateFlagCallable(InCollectionDaoImpl inCollectionDaoImpl, boolean z, String str) {
        this.dao = inCollectionDaoImpl;
        this.flag = z;
        this.localId = str;
    }

    @Override
    @NonNull
    public final Object call() {
        InCollectionDaoImpl inCollectionDaoImpl = this.dao;
        Y2.p_2 sharedSqliteStatement = inCollectionDaoImpl.__updateFlagSql;
        Y2.l_2 roomDatabase = inCollectionDaoImpl.__db;
        c3.f_2 acquire = sharedSqliteStatement.a();
        // The flag is bound as 1 or 0 at position 1 and localId at position 2, before any try
        // block.
        acquire.E(1, (long) (this.flag ? 1 : 0));
        acquire.r(2, this.localId);
        Unit result;
        try {
            roomDatabase.c();
            try {
                acquire.u();
                roomDatabase.o();
                result = Unit.INSTANCE;
            } finally {
                roomDatabase.j();
            }
        } finally {
            // This runs after j() on every path, including when execution throws.
            sharedSqliteStatement.c(acquire);
        }
        return result;
    }
}
