/*
 * Room insertion adapter that writes an InsectInCollectionDb into its table with INSERT OR
 * REPLACE, so a row conflicting on a key is replaced instead of failing. bind maps the entity's
 * ten fields onto the ten placeholders in column order. It binds NULL for objectInfoId, trackingId
 * and userImage when they are absent.
 */
package app.database;

import androidx.annotation.NonNull;

import app.database.model.InsectInCollectionDb;

public final class InsertCollectionEntryAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `InsectInCollectionDb` (`id`,`collectionId`,`objectInfoId`,`localId`,`serverObjectId`,`trackingId`,`addedAt`,`userImage`,`deleted`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, @NonNull Object value) {
        InsectInCollectionDb insectInCollectionDb = (InsectInCollectionDb) value;
        // nullif(?, 0) in the SQL turns an id of 0 into NULL, while any other id, e.g. 12, is
        // written as given and replaces a row that conflicts on it.
        sqliteStatement.bindLong(1, insectInCollectionDb.id);
        sqliteStatement.bindLong(2, insectInCollectionDb.collectionId);
        if (insectInCollectionDb.objectInfoId == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindLong(3, insectInCollectionDb.objectInfoId.longValue());
        }
        sqliteStatement.bindString(4, insectInCollectionDb.localId);
        sqliteStatement.bindString(5, insectInCollectionDb.serverObjectId);
        // Nullable fields go through bindNull instead of bindLong or bindString; localId and serverObjectId are bound
        // without a null check.
        if (insectInCollectionDb.trackingId == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindLong(6, insectInCollectionDb.trackingId.longValue());
        }
        sqliteStatement.bindLong(7, insectInCollectionDb.addedAt);
        if (insectInCollectionDb.userImage == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, insectInCollectionDb.userImage);
        }
        // Booleans are stored as 1 or 0, matching the cursor readers in this package, which treat
        // any non-zero value as true.
        sqliteStatement.bindLong(9, insectInCollectionDb.deleted ? 1L : 0L);
        sqliteStatement.bindLong(10, insectInCollectionDb.synced ? 1L : 0L);
    }

    public InsertCollectionEntryAdapter(androidx.room.RoomDatabase __db) {
        super(__db);
    }
}
