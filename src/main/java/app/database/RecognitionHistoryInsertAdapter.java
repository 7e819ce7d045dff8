package app.database;

import androidx.annotation.NonNull;

import app.database.model.RecognitionHistoryRecordDb;

public final class RecognitionHistoryInsertAdapter extends Y2.i_2 {
    @Override
    public final void d(@NonNull c3.f_2 sqliteStatement, @NonNull Object recognitionHistoryRecordDb) {
        RecognitionHistoryRecordDb recognitionHistoryRecordDb2 = (RecognitionHistoryRecordDb) recognitionHistoryRecordDb;
        sqliteStatement.E(1, recognitionHistoryRecordDb2.id);
        sqliteStatement.E(2, recognitionHistoryRecordDb2.trackingId);
        if (recognitionHistoryRecordDb2.userImage == null) {
            sqliteStatement.b0(3);
        } else {
            sqliteStatement.r(3, recognitionHistoryRecordDb2.userImage);
        }
        // These three are bound without a null check, unlike userImage.
        sqliteStatement.r(4, recognitionHistoryRecordDb2.serverObjectIds);
        sqliteStatement.r(5, recognitionHistoryRecordDb2.objectsProbability);
        sqliteStatement.r(6, recognitionHistoryRecordDb2.firstServerObjectId);
        sqliteStatement.E(7, recognitionHistoryRecordDb2.date);
    }

    @Override
    @NonNull
    public final String b() {
        // nullif turns an id of 0 into NULL, so a record with id 0 goes in as a new row. Any other
        // id replaces a conflicting row with that key.
        return "INSERT OR REPLACE INTO `RecognitionHistoryRecordDb` (`id`,`trackingId`,`userImage`,`serverObjectIds`,`objectsProbability`,`firstServerObjectId`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    public RecognitionHistoryInsertAdapter(Y2.l_2 roomDatabase) {
        super(roomDatabase);
    }
}
