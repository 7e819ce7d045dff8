/*
 * Room insertion adapter that stores an InsectObjectInfoDb with INSERT OR REPLACE, so a row
 * conflicting on a key is replaced instead of failing. bind copies the entity's eleven fields onto
 * the eleven placeholders in column order. nullif(?, 0) makes an id of 0 into NULL, so only
 * non-zero ids are written as given.
 */
package app.database;

import androidx.annotation.NonNull;

import app.database.model.InsectObjectInfoDb;

public final class ObjectInfoInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `InsectObjectInfoDb` (`id`,`serverObjectId`,`name`,`cname`,`genus`,`image`,`commonNames`,`tags`,`loadTimeStamp`,`ref`,`contentId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, @NonNull Object value) {
        InsectObjectInfoDb insectObjectInfoDb = (InsectObjectInfoDb) value;
        // Placeholder 1 feeds nullif(?, 0): for example, id 0 is inserted as NULL and id 42 as 42.
        sqliteStatement.bindLong(1, insectObjectInfoDb.id);
        // serverObjectId is bound without a null check, unlike the eight nullable text fields
        // handled with bindNull.
        sqliteStatement.bindString(2, insectObjectInfoDb.serverObjectId);
        if (insectObjectInfoDb.name == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, insectObjectInfoDb.name);
        }
        if (insectObjectInfoDb.cname == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, insectObjectInfoDb.cname);
        }
        if (insectObjectInfoDb.genus == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, insectObjectInfoDb.genus);
        }
        if (insectObjectInfoDb.image == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, insectObjectInfoDb.image);
        }
        if (insectObjectInfoDb.commonNames == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, insectObjectInfoDb.commonNames);
        }
        if (insectObjectInfoDb.tags == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, insectObjectInfoDb.tags);
        }
        // loadTimeStamp is a primitive long, so it is always bound as a number, with no null
        // branch.
        sqliteStatement.bindLong(9, insectObjectInfoDb.loadTimeStamp);
        if (insectObjectInfoDb.ref == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, insectObjectInfoDb.ref);
        }
        // Placeholder 11 is last to match the column list in createQuery(); adding a column means
        // changing both the SQL and this sequence of binds.
        if (insectObjectInfoDb.contentId == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, insectObjectInfoDb.contentId);
        }
    }

    public ObjectInfoInsertionAdapter(androidx.room.RoomDatabase __db) {
        super(__db);
    }
}
