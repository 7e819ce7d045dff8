package app.database;

import androidx.annotation.NonNull;

import app.database.model.InsectInCollectionDb;

public final class UpdateCollectionEntryAdapter extends Y2.i_2 {
    @Override
    @NonNull
    public final String b() {
        // UPDATE OR ABORT stops this statement on a constraint violation and undoes its changes.
        // The WHERE id uses slot 11, so SET id = ? writes back the same id.
        return "UPDATE OR ABORT `InsectInCollectionDb` SET `id` = ?,`collectionId` = ?,`objectInfoId` = ?,`localId` = ?,`serverObjectId` = ?,`trackingId` = ?,`addedAt` = ?,`userImage` = ?,`deleted` = ?,`synced` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(@NonNull c3.f_2 sqliteStatement, @NonNull Object value) {
        InsectInCollectionDb insectInCollectionDb = (InsectInCollectionDb) value;
        sqliteStatement.E(1, insectInCollectionDb.id);
        sqliteStatement.E(2, insectInCollectionDb.collectionId);
        if (insectInCollectionDb.objectInfoId == null) {
            sqliteStatement.b0(3);
        } else {
            sqliteStatement.E(3, insectInCollectionDb.objectInfoId.longValue());
        }
        sqliteStatement.r(4, insectInCollectionDb.localId);
        sqliteStatement.r(5, insectInCollectionDb.serverObjectId);
        if (insectInCollectionDb.trackingId == null) {
            sqliteStatement.b0(6);
        } else {
            sqliteStatement.E(6, insectInCollectionDb.trackingId.longValue());
        }
        sqliteStatement.E(7, insectInCollectionDb.addedAt);
        if (insectInCollectionDb.userImage == null) {
            sqliteStatement.b0(8);
        } else {
            sqliteStatement.r(8, insectInCollectionDb.userImage);
        }
        sqliteStatement.E(9, insectInCollectionDb.deleted ? 1L : 0L);
        sqliteStatement.E(10, insectInCollectionDb.synced ? 1L : 0L);
        // Slot 11 is the WHERE key and must equal slot 1; if they differ, the row found by slot 11
        // is given slot 1's id.
        sqliteStatement.E(11, insectInCollectionDb.id);
    }

    public UpdateCollectionEntryAdapter(Y2.l_2 __db) {
        super(__db);
    }
}
