/*
 * Runs a RoomSQLiteQuery on a CollectionDaoImpl's database and returns the first column of the
 * first row as an Integer, or 0 when the query yields no rows.
 */
package app.database;

import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

public final class RowCountTask implements Callable<Object> {
    public final CollectionDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public RowCountTask(CollectionDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.query, false);
        try {
            if (cursor.moveToFirst()) {
                // Only row one, column zero is read; other rows and columns are ignored.
                return Integer.valueOf(cursor.getInt(0));
            }
            return 0;
        } finally {
            // Closes the cursor before release() on every path, including a throw from getInt().
            cursor.close();
            this.query.release();
        }
    }
}
