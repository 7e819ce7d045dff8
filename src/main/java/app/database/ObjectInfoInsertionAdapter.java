package app.database;

import androidx.annotation.NonNull;

import app.database.model.InsectObjectInfoDb;

public final class ObjectInfoInsertionAdapter extends Y2.i_2 {
    @Override
    @NonNull
    public final String b() {
        // nullif(?, 0) binds an id of 0 as NULL. INSERT OR REPLACE removes a row clashing on any
        // unique key before inserting, so a duplicate is replaced instead of failing.
        return "INSERT OR REPLACE INTO `InsectObjectInfoDb` (`id`,`serverObjectId`,`name`,`cname`,`genus`,`image`,`commonNames`,`tags`,`loadTimeStamp`,`ref`,`contentId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(@NonNull c3.f_2 sqliteStatement, @NonNull Object value) {
        InsectObjectInfoDb insectObjectInfoDb = (InsectObjectInfoDb) value;
        sqliteStatement.E(1, insectObjectInfoDb.id);
        // serverObjectId is bound without a null check, unlike the eight nullable text fields
        // handled with b0.
        sqliteStatement.r(2, insectObjectInfoDb.serverObjectId);
        if (insectObjectInfoDb.name == null) {
            sqliteStatement.b0(3);
        } else {
            sqliteStatement.r(3, insectObjectInfoDb.name);
        }
        if (insectObjectInfoDb.cname == null) {
            sqliteStatement.b0(4);
        } else {
            sqliteStatement.r(4, insectObjectInfoDb.cname);
        }
        if (insectObjectInfoDb.genus == null) {
            sqliteStatement.b0(5);
        } else {
            sqliteStatement.r(5, insectObjectInfoDb.genus);
        }
        if (insectObjectInfoDb.image == null) {
            sqliteStatement.b0(6);
        } else {
            sqliteStatement.r(6, insectObjectInfoDb.image);
        }
        if (insectObjectInfoDb.commonNames == null) {
            sqliteStatement.b0(7);
        } else {
            sqliteStatement.r(7, insectObjectInfoDb.commonNames);
        }
        if (insectObjectInfoDb.tags == null) {
            sqliteStatement.b0(8);
        } else {
            sqliteStatement.r(8, insectObjectInfoDb.tags);
        }
        // loadTimeStamp is a primitive long bound directly at slot 9, between tags and ref in the
        // column list.
        sqliteStatement.E(9, insectObjectInfoDb.loadTimeStamp);
        if (insectObjectInfoDb.ref == null) {
            sqliteStatement.b0(10);
        } else {
            sqliteStatement.r(10, insectObjectInfoDb.ref);
        }
        if (insectObjectInfoDb.contentId == null) {
            sqliteStatement.b0(11);
        } else {
            sqliteStatement.r(11, insectObjectInfoDb.contentId);
        }
    }

    public ObjectInfoInsertionAdapter(Y2.l_2 __db) {
        super(__db);
    }
}
