/*
 * Room update adapter that overwrites all ten columns of the InsectInCollectionDb row whose id
 * equals the entity's id. UPDATE OR ABORT makes a constraint violation abort the statement. bind
 * writes the fields in column order to placeholders 1 to 10 and the id again to placeholder 11 for
 * the WHERE clause. objectInfoId, trackingId and userImage become NULL when absent.
 */
package app.database;

import androidx.annotation.NonNull;

import app.database.model.InsectInCollectionDb;

public final class UpdateCollectionEntryAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE OR ABORT `InsectInCollectionDb` SET `id` = ?,`collectionId` = ?,`objectInfoId` = ?,`localId` = ?,`serverObjectId` = ?,`trackingId` = ?,`addedAt` = ?,`userImage` = ?,`deleted` = ?,`synced` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(@NonNull androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, @NonNull Object value) {
        InsectInCollectionDb insectInCollectionDb = (InsectInCollectionDb) value;
        sqliteStatement.bindLong(1, insectInCollectionDb.id);
        sqliteStatement.bindLong(2, insectInCollectionDb.collectionId);
        if (insectInCollectionDb.objectInfoId == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindLong(3, insectInCollectionDb.objectInfoId.longValue());
        }
        // localId and serverObjectId are bound without a null check, unlike objectInfoId above.
        sqliteStatement.bindString(4, insectInCollectionDb.localId);
        sqliteStatement.bindString(5, insectInCollectionDb.serverObjectId);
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
        // deleted and synced become 1 or 0; for example, deleted true and synced false bind 1 and
        // then 0.
        sqliteStatement.bindLong(9, insectInCollectionDb.deleted ? 1L : 0L);
        sqliteStatement.bindLong(10, insectInCollectionDb.synced ? 1L : 0L);
        // Same value as placeholder 1, so the id column keeps its value, and an entity whose id
        // has no row changes nothing.
        sqliteStatement.bindLong(11, insectInCollectionDb.id);
    }

    public UpdateCollectionEntryAdapter(androidx.room.RoomDatabase __db) {
        super(__db);
    }
}
