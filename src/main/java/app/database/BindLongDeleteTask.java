/*
 * Runs one parameterised statement from an InsectObjectInfoDao as a Callable, with the stored id
 * as its only bound argument. call() acquires the DAO's shared deleteAdapter statement, runs it
 * inside a transaction on the DAO's database and then hands the statement back. A normal return is
 * always Unit.INSTANCE.
 */
package app.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BindLongDeleteTask implements Callable<Object> {
    public final InsectObjectInfoDao dao;
    public final long id;

    public BindLongDeleteTask(InsectObjectInfoDao dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        InsectObjectInfoDao insectObjectInfoDao = this.dao;
        androidx.room.SharedSQLiteStatement sharedSqliteStatement = insectObjectInfoDao.deleteAdapter;
        androidx.room.RoomDatabase roomDatabase = insectObjectInfoDao.__db;
        androidx.sqlite.db.SupportSQLiteStatement sqliteStatementAcquire = sharedSqliteStatement.acquire();
        // Bound before beginTransaction(). The outer finally hands the statement back on every path, after endTransaction()
        // has run.
        sqliteStatementAcquire.bindLong(1, this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                // The affected-row count is discarded, so an id that matches no row still commits
                // and returns normally.
                sqliteStatementAcquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSqliteStatement.release(sqliteStatementAcquire);
        }
    }
}
