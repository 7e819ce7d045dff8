/*
 * Turns one RecognitionHistoryRecordDb into the arguments of an INSERT OR REPLACE into its table.
 * Room pairs createQuery() with bind(), which fills seven placeholders in column order.
 */
package app.database;

import androidx.annotation.NonNull;

import app.database.model.RecognitionHistoryRecordDb;

public final class RecognitionHistoryInsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final void bind(@NonNull androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, @NonNull Object recognitionHistoryRecordDb) {
        RecognitionHistoryRecordDb recognitionHistoryRecordDb2 = (RecognitionHistoryRecordDb) recognitionHistoryRecordDb;
        sqliteStatement.bindLong(1, recognitionHistoryRecordDb2.id);
        sqliteStatement.bindLong(2, recognitionHistoryRecordDb2.trackingId);
        // userImage is the only field that may be bound as NULL. serverObjectIds,
        // objectsProbability and firstServerObjectId always go through bindString.
        if (recognitionHistoryRecordDb2.userImage == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, recognitionHistoryRecordDb2.userImage);
        }
        sqliteStatement.bindString(4, recognitionHistoryRecordDb2.serverObjectIds);
        sqliteStatement.bindString(5, recognitionHistoryRecordDb2.objectsProbability);
        sqliteStatement.bindString(6, recognitionHistoryRecordDb2.firstServerObjectId);
        sqliteStatement.bindLong(7, recognitionHistoryRecordDb2.date);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL when inserting, while an id such as 42 is
        // inserted as 42. OR REPLACE replaces a row that clashes on a unique key instead of
        // failing.
        return "INSERT OR REPLACE INTO `RecognitionHistoryRecordDb` (`id`,`trackingId`,`userImage`,`serverObjectIds`,`objectsProbability`,`firstServerObjectId`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    public RecognitionHistoryInsertAdapter(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
