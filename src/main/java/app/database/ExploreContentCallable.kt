/*
 * Runs one of two database jobs through a single Callable. One maps the rows of a prepared query
 * to ExploreContentDb through a cursor. The other inserts a RecognitionHistoryRecordDb in its own
 * transaction and returns the new row id. owner and argument are cast inside each branch, so a
 * pair that does not match the variant throws ClassCastException when call runs.
 * RecognitionHistoryDao.insertSession builds the insert form with variant 1.
 */
package app.database

import android.database.Cursor
import app.database.converter.ExploreContentDataConverter
import app.database.converter.LanguageConverter
import app.database.model.ContentType
import app.database.model.ExploreContentDb
import app.database.model.ExploreContentDynamicDataDb
import app.database.model.ContentLanguage
import app.database.model.RecognitionHistoryRecordDb
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable

/**
 * Variant 0 takes ExploreContentDaoImpl with a RoomSQLiteQuery and returns a list of
 * ExploreContentDb. Any other variant takes RecognitionHistoryDao with a
 * RecognitionHistoryRecordDb and inserts it.
 */
class ExploreContentCallable(
    @JvmField val variant: Int,
    @JvmField val owner: Any,
    @JvmField val argument: Any,
) : Callable<Any?> {

    /**
     * Runs when the garbage collector finalizes the instance, not at the end of call. The variant
     * 0 query therefore stays bound, and repeated calls can run it again until the object is
     * collected; release then returns it to Room's pool.
     */
    fun finalize() {
        when (variant) {
            0 -> (argument as RoomSQLiteQuery).release()
            // nothing to release for the other variants
            else -> {}
        }
    }

    override fun call(): Any? {
        when (variant) {
            0 -> {
                val _dao = owner as ExploreContentDaoImpl
                val _cursor: Cursor = androidx.room.util.query(_dao.__db, argument as RoomSQLiteQuery, false)
                try {
                    // Each lookup throws if the result lacks that column, so a query that drops
                    // any of the five fails before a row is read.
                    val _cursorIndexOfContentId: Int = getColumnIndexOrThrow(_cursor, "contentId")
                    val _cursorIndexOfRef: Int = getColumnIndexOrThrow(_cursor, "ref")
                    val _cursorIndexOfLang: Int = getColumnIndexOrThrow(_cursor, "lang")
                    val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "contentType")
                    val _cursorIndexOfData: Int = getColumnIndexOrThrow(_cursor, "data")
                    val _result: MutableList<ExploreContentDb> =
                        ArrayList<ExploreContentDb>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: ExploreContentDb
                        val _tmpContentId: String
                        // contentId, ref, lang and contentType are read without a null check; the
                        // model types them as non-null.
                        _tmpContentId = _cursor.getString(_cursorIndexOfContentId)
                        val _tmpRef: String
                        _tmpRef = _cursor.getString(_cursorIndexOfRef)
                        val _tmpLang: ContentLanguage
                        val __tmp: String
                        __tmp = _cursor.getString(_cursorIndexOfLang)
                        _tmpLang = LanguageConverter.toLanguage(__tmp)
                        val _tmpContentType: ContentType
                        val __tmp_1: String
                        __tmp_1 = _cursor.getString(_cursorIndexOfContentType)
                        // valueOf throws IllegalArgumentException when the stored text names no
                        // ContentType constant. The insert and update adapters write
                        // contentType.name, so rows they wrote map back to the same constant.
                        _tmpContentType = ContentType.valueOf(__tmp_1)
                        // A NULL data column stays null and skips JSON decoding; any other text
                        // goes through ExploreContentDataConverter.fromJson.
                        val _tmpData: ExploreContentDynamicDataDb?
                        val __tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            __tmp_2 = null
                        } else {
                            __tmp_2 = _cursor.getString(_cursorIndexOfData)
                        }
                        _tmpData = __tmp_2?.let { ExploreContentDataConverter.fromJson(it) }
                        _item = ExploreContentDb(_tmpContentId, _tmpRef, _tmpLang, _tmpContentType,
                            _tmpData)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
            else -> {
                val _dao = owner as RecognitionHistoryDao
                val _db: RoomDatabase = _dao.__db
                // setTransactionSuccessful is reached only if the insert returns normally. If it
                // throws, endTransaction in finally rolls the insert back and the exception
                // propagates.
                _db.beginTransaction()
                try {
                    val _result_1: Long? =
                        _dao.__insertAdapterOfRecognitionHistoryRecordDb.insertAndReturnId(
                            argument as RecognitionHistoryRecordDb)
                    _db.setTransactionSuccessful()
                    return _result_1
                } finally {
                    _db.endTransaction()
                }
            }
        }
    }
}
