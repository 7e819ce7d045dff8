package app.database;

import androidx.annotation.NonNull;

import app.database.model.InsectInCollectionDb;

public final class InsertCollectionEntryAdapter extends Y2.i_2 {
    @Override
    @NonNull
    public final String b() {
        // nullif(?, 0) turns an id of 0 into NULL. INSERT OR REPLACE deletes a row clashing on a
        // unique key before inserting. Slot numbers below follow this column order.
        return "INSERT OR REPLACE INTO `InsectInCollectionDb` (`id`,`collectionId`,`objectInfoId`,`localId`,`serverObjectId`,`trackingId`,`addedAt`,`userImage`,`deleted`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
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
        // Nullable fields go through b0 instead of E or r; localId and serverObjectId are bound
        // without a null check.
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
    }

    public InsertCollectionEntryAdapter(Y2.l_2 __db) {
        super(__db);
    }
}
