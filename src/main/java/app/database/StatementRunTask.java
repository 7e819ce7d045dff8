package app.database;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one shared statement with nothing bound. kind 0 uses the user DAO, 1 the InCollection DAO,
 * and anything else the InsectObjectInfo DAO.
 */
public final class StatementRunTask implements Callable<Object> {
    // Selects which DAO statement call() executes
    public final int kind;
    public final Object target;

    /**
     * Argument order is (target, kind), the reverse of the other multi-kind task classes.
     */
    public StatementRunTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                UserDaoImpl userDaoImpl = (UserDaoImpl) this.target;
                Y2.p_2 sharedSqliteStatement = userDaoImpl.deleteAdapter;
                Y2.l_2 roomDatabase = userDaoImpl.database;
                // The statement is acquired outside both try blocks. It is handed back in the
                // outer finally, after j() has already run.
                c3.f_2 sqliteStatementAcquire = sharedSqliteStatement.a();
                try {
                    roomDatabase.c();
                    try {
                        sqliteStatementAcquire.u();
                        roomDatabase.o();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.j();
                    }
                } finally {
                    sharedSqliteStatement.c(sqliteStatementAcquire);
                }
            case 1:
                InCollectionDaoImpl inCollectionDaoImpl = (InCollectionDaoImpl) this.target;
                Y2.p_2 sharedSqliteStatement2 = inCollectionDaoImpl.countAdapter;
                Y2.l_2 roomDatabase2 = inCollectionDaoImpl.database;
                c3.f_2 sqliteStatementAcquire2 = sharedSqliteStatement2.a();
                try {
                    roomDatabase2.c();
                    try {
                        sqliteStatementAcquire2.u();
                        roomDatabase2.o();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase2.j();
                    }
                } finally {
                    sharedSqliteStatement2.c(sqliteStatementAcquire2);
                }
            default:
                InsectObjectInfoDao insectObjectInfoDao = (InsectObjectInfoDao) this.target;
                Y2.p_2 sharedSqliteStatement3 = insectObjectInfoDao.clearAdapter;
                Y2.l_2 roomDatabase3 = insectObjectInfoDao.database;
                c3.f_2 sqliteStatementAcquire3 = sharedSqliteStatement3.a();
                try {
                    roomDatabase3.c();
                    try {
                        sqliteStatementAcquire3.u();
                        roomDatabase3.o();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase3.j();
                    }
                } finally {
                    sharedSqliteStatement3.c(sqliteStatementAcquire3);
                }
        }
    }
}
