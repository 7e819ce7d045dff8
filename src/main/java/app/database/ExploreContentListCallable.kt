/*
 * Turns a prepared RoomSQLiteQuery into a list of ExploreContentDb by walking its cursor once, one
 * object per row. call can run any number of times against the same bound query, because the query
 * is released only in finalize, after the instance is no longer reachable.
 */
package app.database

import android.database.Cursor
import app.database.converter.ExploreContentDataConverter
import app.database.converter.LanguageConverter
import app.database.model.ContentType
import app.database.model.ExploreContentDb
import app.database.model.ExploreContentDynamicDataDb
import app.database.model.ContentLanguage
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable

class ExploreContentListCallable(
    @JvmField val exploreContentDao: ExploreContentDaoImpl,
    @JvmField val statement: RoomSQLiteQuery,
) : Callable<List<ExploreContentDb>> {

    override fun call(): List<ExploreContentDb> {
        // The cursor is closed in finally, so it is freed even when a column lookup or a
        // conversion throws midway.
        val _cursor: Cursor = androidx.room.util.query(exploreContentDao.__db, statement, false)
        try {
            val _cursorIndexOfContentId: Int = getColumnIndexOrThrow(_cursor, "contentId")
            val _cursorIndexOfRef: Int = getColumnIndexOrThrow(_cursor, "ref")
            val _cursorIndexOfLang: Int = getColumnIndexOrThrow(_cursor, "lang")
            val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "contentType")
            val _cursorIndexOfData: Int = getColumnIndexOrThrow(_cursor, "data")
            // The row count is only a capacity hint; an empty result returns an empty list, never
            // null.
            val _result: MutableList<ExploreContentDb> =
                ArrayList<ExploreContentDb>(_cursor.getCount())
            // moveToNext starts before the first row, so the loop visits every row once and stops
            // when the cursor passes the last.
            while (_cursor.moveToNext()) {
                val _item: ExploreContentDb
                val _tmpContentId: String
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId)
                val _tmpRef: String
                _tmpRef = _cursor.getString(_cursorIndexOfRef)
                val _tmpLang: ContentLanguage
                val __tmp: String
                __tmp = _cursor.getString(_cursorIndexOfLang)
                // The stored text becomes a ContentLanguage through LanguageConverter.toLanguage;
                // the adapters write this column with LanguageConverter.fromLanguage.
                _tmpLang = LanguageConverter.toLanguage(__tmp)
                val _tmpContentType: ContentType
                val __tmp_1: String
                __tmp_1 = _cursor.getString(_cursorIndexOfContentType)
                _tmpContentType = ContentType.valueOf(__tmp_1)
                val _tmpData: ExploreContentDynamicDataDb?
                val __tmp_2: String?
                if (_cursor.isNull(_cursorIndexOfData)) {
                    __tmp_2 = null
                } else {
                    __tmp_2 = _cursor.getString(_cursorIndexOfData)
                }
                _tmpData = __tmp_2?.let { ExploreContentDataConverter.fromJson(it) }
                _item = ExploreContentDb(_tmpContentId, _tmpRef, _tmpLang, _tmpContentType, _tmpData)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
        }
    }

    /**
     * Returns the query to Room's pool once the garbage collector finalizes this object.
     */
    fun finalize() {
        statement.release()
    }
}
