/*
 * Room-style data access for ExploreContentDb rows: single and full-table reads, a row count, live
 * queries by id or for the whole table, and writes handed to helper task objects. Suspending
 * methods pass a callable to CoroutinesRoom.execute, where the boolean chooses whether it runs
 * inside a transaction. The two Flow methods use createFlow, so their results are read again
 * whenever the ExploreContentDb table changes. Row mapping turns the lang column into
 * ContentLanguage through LanguageConverter, the contentType column into ContentType by enum name,
 * and the nullable data column into ExploreContentDynamicDataDb through
 * ExploreContentDataConverter. The converters, the upsert adapter and the clear statement are held
 * as fields, and the helpers are constructed with this instance.
 */
package app.database

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.EntityUpsertionAdapter
import app.database.converter.ExploreContentDataConverter
import app.database.converter.LanguageConverter
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import app.database.model.ExploreContentDb
import app.database.model.ExploreContentDynamicDataDb
import app.database.model.ContentLanguage
import app.database.model.ContentType
import insect.identifier.core.database.InsectDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class ExploreContentDaoImpl(
    @JvmField val __db: InsectDatabase_Impl,
) : SearchDao() {
    /**
     * Singleton converter held as a field; row mapping uses it to turn the stored lang string into
     * ContentLanguage.
     */
    val __languageConverter: LanguageConverter = LanguageConverter

    /**
     * Singleton converter that parses the JSON text of the data column into
     * ExploreContentDynamicDataDb.
     */
    val __dynamicDataConverter: ExploreContentDataConverter = ExploreContentDataConverter

    /**
     * Room's upsertion adapter tries the insert adapter first and falls back to the update adapter
     * when the insert hits a unique-key conflict; it is exposed as a JvmField, so no getter is
     * generated.
     */
    @JvmField
    val __upsertAdapterOfExploreContentDb: EntityUpsertionAdapter<ExploreContentDb>

    /**
     * Reusable compiled statement for clear(); each use must pair acquire with release.
     */
    private val __preparedStmtOfClear: ExploreContentClearQuery

    init {
        // Runs after the primary constructor has set __db, which both the statement and the
        // adapters need; the adapters are also given this DAO.
        __preparedStmtOfClear = ExploreContentClearQuery(__db)
        this.__upsertAdapterOfExploreContentDb = EntityUpsertionAdapter(
            ExploreContentInsertAdapter(this, __db),
            ExploreContentUpdateAdapter(this, __db)
        )
    }

    suspend override fun upsertTags(contentIds: Set<String>) {
        // The whole set is deleted by one statement inside one transaction, not row by row.
        CoroutinesRoom.execute(
            __db, true, RecordQueryCallable(0, this, contentIds)
        )
    }

    /**
     * Reads every row without a transaction (false), and the CancellationSignal lets a cancelled
     * coroutine stop the running query.
     */
    suspend override fun insertSearchHistory(): List<ExploreContentDb> {
        val _sql: String = "SELECT * FROM ExploreContentDb"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = CancellationSignal()

        return ExploreContentQueryCallable(this, _statement).run{
            CoroutinesRoom.execute(
                __db, false, _cancellationSignal, this
            )
        }
    }

    /**
     * COUNT(*) returns a single row even for an empty table, where it is 0; the callable's result
     * is cast to Int.
     */
    suspend override fun findSearchResults(): Int {
        val _sql: String = "SELECT COUNT(*) FROM ExploreContentDb"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = CancellationSignal()

        return CountOrInsertTask(0, this, _statement).run{
            CoroutinesRoom.execute(
                __db, false, _cancellationSignal, this
            )
        } as Int
    }

    /**
     * Blocking lookup that matches the name argument against contentId;
     * assertNotSuspendingTransaction runs before the query, checking that the call is not made
     * from a suspending transaction.
     */
    override fun findByName(name: String): ExploreContentDb? {
        val _sql: String = "SELECT * FROM ExploreContentDb WHERE contentId = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // SQLite bind indexes are 1-based, so the single ? takes index 1.
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, name)
        __db.assertNotSuspendingTransaction()

        val _cursor: Cursor = androidx.room.util.query(__db, _statement, false)
        try {
            // Column positions are looked up by name once per query rather than assumed from the
            // table's column order.
            val _cursorIndexOfContentId: Int = getColumnIndex(_cursor, "contentId")
            val _cursorIndexOfRef: Int = getColumnIndex(_cursor, "ref")
            val _cursorIndexOfLang: Int = getColumnIndex(_cursor, "lang")
            val _cursorIndexOfContentType: Int = getColumnIndex(_cursor, "contentType")
            val _cursorIndexOfData: Int = getColumnIndex(_cursor, "data")

            // Only the first row is mapped; an empty result gives null.
            return when {_cursor.moveToFirst() -> {
            val _tmpContentId: String = _cursor.getString(_cursorIndexOfContentId)

            val _tmpRef: String = _cursor.getString(_cursorIndexOfRef)

            val _tmpLang: ContentLanguage
            val _tmp: String = _cursor.getString(_cursorIndexOfLang)

            _tmpLang = __languageConverter.toLanguage(_tmp)
            val _tmpContentType: ContentType
            val _tmp_1: String = _cursor.getString(_cursorIndexOfContentType)

            // The stored text must equal a ContentType constant name exactly; any other text makes
            // valueOf throw IllegalArgumentException.
            _tmpContentType = ContentType.valueOf(_tmp_1)
            val _tmpData: ExploreContentDynamicDataDb?
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfData)) {
                _tmp_2 = null
            } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfData)
            }

            _tmpData = if (_tmp_2 != null) __dynamicDataConverter.fromJson(_tmp_2) else null
            ExploreContentDb(_tmpContentId, _tmpRef, _tmpLang, _tmpContentType, _tmpData)
          }
          else -> null
        }
        } finally {
            // Runs on both return and exception, so the cursor is always closed and the statement
            // goes back to RoomSQLiteQuery's pool.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Builds one ? per id, so three ids give "... WHERE contentId IN (?,?,?)" with an argument
     * count of 3, then binds the ids in iteration order to indexes 1 to 3; with zero ids no
     * placeholders are appended.
     */
    override fun observeByIds(contentIds: ArrayList<String>): Flow<List<ExploreContentDb>> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM ExploreContentDb WHERE contentId IN (")
        val _inputSize: Int = contentIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: String in contentIds) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }

        // The statement is bound once here and run again for each emission; createFlow queries
        // again when a write invalidates the ExploreContentDb table.
        return CoroutinesRoom.createFlow(
            __db, false, arrayOf("ExploreContentDb"), ExploreContentCallable(0, this, _statement)
        ) as Flow<List<ExploreContentDb>>
    }

    /**
     * Like observeByIds without a filter: emits the whole table, then a fresh list after each
     * change to ExploreContentDb.
     */
    override fun observeAll(): Flow<List<ExploreContentDb>> {
        val _sql: String = "SELECT * FROM ExploreContentDb"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)

        return CoroutinesRoom.createFlow(
            __db, false, arrayOf("ExploreContentDb"), ExploreContentListCallable(this, _statement)
        )
    }

    suspend override fun clear() {
        // The shared DELETE statement runs inside one transaction and is released afterwards.
        CoroutinesRoom.execute(__db, true, Callable {
            // Releasing in finally returns the shared statement even when the update throws, so
            // the next clear can acquire it again.
            val _stmt = __preparedStmtOfClear.acquire()
            try {
                _stmt.executeUpdateDelete()
            } finally {
                __preparedStmtOfClear.release(_stmt)
            }
        })
    }

    /**
     * Copies items into a new ArrayList before handing them to the task, so later changes to the
     * caller's list do not reach it.
     */
    suspend override fun deleteByIds(items: List<ExploreContentDb>) {
        // The rows are upserted through BatchInsertTask, run inside one transaction.
        BatchInsertTask(this, ArrayList(items)).run{
            CoroutinesRoom.execute(__db, true, this)
        }
    }
}
