package app.database;

import androidx.annotation.NonNull;

import app.database.model.InsectObjectInfoDb;

/**
 * Binds an InsectObjectInfoDb onto the UPDATE from b(). Bind indexes 1 to 11 follow the column
 * order of the SET list.
 */
public final class InsectObjectInfoUpdateAdapter extends Y2.i_2 {
    @Override
    public final void d(@NonNull c3.f_2 sqliteStatement, @NonNull Object insectObjectInfoDb) {
        InsectObjectInfoDb insectObjectInfoDb2 = (InsectObjectInfoDb) insectObjectInfoDb;
        sqliteStatement.E(1, insectObjectInfoDb2.id);
        sqliteStatement.r(2, insectObjectInfoDb2.serverObjectId);
        // Nullable fields take b0 when null. id, serverObjectId and loadTimeStamp are bound
        // unconditionally.
        if (insectObjectInfoDb2.name == null) {
            sqliteStatement.b0(3);
        } else {
            sqliteStatement.r(3, insectObjectInfoDb2.name);
        }
        if (insectObjectInfoDb2.cname == null) {
            sqliteStatement.b0(4);
        } else {
            sqliteStatement.r(4, insectObjectInfoDb2.cname);
        }
        if (insectObjectInfoDb2.genus == null) {
            sqliteStatement.b0(5);
        } else {
            sqliteStatement.r(5, insectObjectInfoDb2.genus);
        }
        if (insectObjectInfoDb2.image == null) {
            sqliteStatement.b0(6);
        } else {
            sqliteStatement.r(6, insectObjectInfoDb2.image);
        }
        if (insectObjectInfoDb2.commonNames == null) {
            sqliteStatement.b0(7);
        } else {
            sqliteStatement.r(7, insectObjectInfoDb2.commonNames);
        }
        if (insectObjectInfoDb2.tags == null) {
            sqliteStatement.b0(8);
        } else {
            sqliteStatement.r(8, insectObjectInfoDb2.tags);
        }
        sqliteStatement.E(9, insectObjectInfoDb2.loadTimeStamp);
        if (insectObjectInfoDb2.ref == null) {
            sqliteStatement.b0(10);
        } else {
            sqliteStatement.r(10, insectObjectInfoDb2.ref);
        }
        if (insectObjectInfoDb2.contentId == null) {
            sqliteStatement.b0(11);
        } else {
            sqliteStatement.r(11, insectObjectInfoDb2.contentId);
        }
        // Index 12 fills the WHERE placeholder with the same id as index 1, so the row is matched
        // by its own id.
        sqliteStatement.E(12, insectObjectInfoDb2.id);
    }

    @Override
    @NonNull
    public final String b() {
        // OR ABORT makes a constraint conflict fail the statement instead of replacing rows.
        // Adding a column means adding a placeholder and moving the WHERE bind past it.
        return "UPDATE OR ABORT `InsectObjectInfoDb` SET `id` = ?,`serverObjectId` = ?,`name` = ?,`cname` = ?,`genus` = ?,`image` = ?,`commonNames` = ?,`tags` = ?,`loadTimeStamp` = ?,`ref` = ?,`contentId` = ? WHERE `id` = ?";
    }

    public InsectObjectInfoUpdateAdapter(Y2.l_2 roomDatabase) {
        super(roomDatabase);
    }
}
