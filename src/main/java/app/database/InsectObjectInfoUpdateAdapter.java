/*
 * Writes an InsectObjectInfoDb back to its table. Room takes the UPDATE text from createQuery()
 * and calls bind() to fill its twelve placeholders from one record. The row is found by the
 * record's own id, so the update can only reach a row already stored under that id.
 */
package app.database;

import androidx.annotation.NonNull;

import app.database.model.InsectObjectInfoDb;

/**
 * Binds an InsectObjectInfoDb onto the UPDATE from createQuery(). Bind indexes 1 to 11 follow the column
 * order of the SET list.
 */
public final class InsectObjectInfoUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(@NonNull androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, @NonNull Object insectObjectInfoDb) {
        // Any object that is not an InsectObjectInfoDb makes this cast throw a ClassCastException
        // before anything is bound.
        InsectObjectInfoDb insectObjectInfoDb2 = (InsectObjectInfoDb) insectObjectInfoDb;
        sqliteStatement.bindLong(1, insectObjectInfoDb2.id);
        sqliteStatement.bindString(2, insectObjectInfoDb2.serverObjectId);
        // Nullable fields take bindNull when null. id, serverObjectId and loadTimeStamp are bound
        // unconditionally.
        if (insectObjectInfoDb2.name == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, insectObjectInfoDb2.name);
        }
        if (insectObjectInfoDb2.cname == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, insectObjectInfoDb2.cname);
        }
        if (insectObjectInfoDb2.genus == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, insectObjectInfoDb2.genus);
        }
        if (insectObjectInfoDb2.image == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, insectObjectInfoDb2.image);
        }
        if (insectObjectInfoDb2.commonNames == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, insectObjectInfoDb2.commonNames);
        }
        if (insectObjectInfoDb2.tags == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, insectObjectInfoDb2.tags);
        }
        sqliteStatement.bindLong(9, insectObjectInfoDb2.loadTimeStamp);
        if (insectObjectInfoDb2.ref == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, insectObjectInfoDb2.ref);
        }
        if (insectObjectInfoDb2.contentId == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, insectObjectInfoDb2.contentId);
        }
        // Placeholder 12 is the WHERE id and gets the same value as placeholder 1. A record with
        // id 7 runs SET id = 7 … WHERE id = 7, so the key stays unchanged.
        sqliteStatement.bindLong(12, insectObjectInfoDb2.id);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // UPDATE OR ABORT means a constraint violation stops this statement, undoes its changes
        // and raises an error to the caller. An id that matches no row changes nothing.
        return "UPDATE OR ABORT `InsectObjectInfoDb` SET `id` = ?,`serverObjectId` = ?,`name` = ?,`cname` = ?,`genus` = ?,`image` = ?,`commonNames` = ?,`tags` = ?,`loadTimeStamp` = ?,`ref` = ?,`contentId` = ? WHERE `id` = ?";
    }

    public InsectObjectInfoUpdateAdapter(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
