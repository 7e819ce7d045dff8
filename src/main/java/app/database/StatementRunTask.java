/*
 * Runs one shared statement with no arguments inside a transaction, chosen by kind. 0 uses a
 * UserDaoImpl's deleteAdapter, 1 uses an InCollectionDaoImpl's clearInCollectionAdapter, and any
 * other value uses an InsectObjectInfoDao's clearAdapter. Each branch follows the same order of
 * acquire, begin, execute, commit, end and release, and returns Unit.INSTANCE.
 */
package app.database;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StatementRunTask implements Callable<Object> {
    // Selects which DAO statement call() executes
    public final int kind;
    /**
     * Cast to UserDaoImpl, InCollectionDaoImpl or InsectObjectInfoDao according to kind; a
     * mismatched pairing throws a ClassCastException in call().
     */
    public final Object target;

    /**
     * Takes target before kind, the reverse of the field order, so callers must pass the object
     * first.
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
                androidx.room.SharedSQLiteStatement sharedSqliteStatement = userDaoImpl.deleteAdapter;
                androidx.room.RoomDatabase roomDatabase = userDaoImpl.__db;
                // The statement is acquired outside both try blocks. It is handed back in the
                // outer finally, after endTransaction() has already run.
                androidx.sqlite.db.SupportSQLiteStatement sqliteStatementAcquire = sharedSqliteStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // No branch binds any arguments, so each statement runs exactly as
                        // prepared; the row count it returns is dropped.
                        sqliteStatementAcquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // Reaching endTransaction() without setTransactionSuccessful() rolls the
                        // work back, which is what happens when executeUpdateDelete() throws.
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSqliteStatement.release(sqliteStatementAcquire);
                }
            // kind 1 repeats the same transaction and release pattern against the
            // InCollectionDaoImpl's database.
            case 1:
                InCollectionDaoImpl inCollectionDaoImpl = (InCollectionDaoImpl) this.target;
                androidx.room.SharedSQLiteStatement sharedSqliteStatement2 = inCollectionDaoImpl.clearInCollectionAdapter;
                androidx.room.RoomDatabase roomDatabase2 = inCollectionDaoImpl.__db;
                androidx.sqlite.db.SupportSQLiteStatement sqliteStatementAcquire2 = sharedSqliteStatement2.acquire();
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        sqliteStatementAcquire2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSqliteStatement2.release(sqliteStatementAcquire2);
                }
            // Any kind other than 0 or 1, such as 2, runs the InsectObjectInfoDao's clearAdapter
            // statement.
            default:
                InsectObjectInfoDao insectObjectInfoDao = (InsectObjectInfoDao) this.target;
                androidx.room.SharedSQLiteStatement sharedSqliteStatement3 = insectObjectInfoDao.clearAdapter;
                androidx.room.RoomDatabase roomDatabase3 = insectObjectInfoDao.__db;
                androidx.sqlite.db.SupportSQLiteStatement sqliteStatementAcquire3 = sharedSqliteStatement3.acquire();
                try {
                    roomDatabase3.beginTransaction();
                    try {
                        sqliteStatementAcquire3.executeUpdateDelete();
                        roomDatabase3.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase3.endTransaction();
                    }
                } finally {
                    sharedSqliteStatement3.release(sqliteStatementAcquire3);
                }
        }
    }
}
