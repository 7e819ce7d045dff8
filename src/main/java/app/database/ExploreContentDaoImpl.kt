package app.database

import android.database.Cursor
import android.os.CancellationSignal
import app.converters.ContentTypeConverter
import app.database.converters.DynamicDataConverter
import app.database.converters.LanguageConverter
import app.db.support.DbUtil
import app.db.support.EntityInsertionAdapter2
import app.db.support.RoomSqlQuery
import app.db.view.ColumnIndexUtil
import app.db.view.CursorUtil
import app.db.view.StringUtil
import app.database.model.ExploreContentDb
import app.database.model.ExploreContentDynamicDataDb
import app.database.model.ContentLanguage
import app.database.model.ContentType
import insect.identifier.core.database.InsectDatabase_Impl
import kotlinx.coroutines.flow.Flow

/**
 * Room-style DAO for the ExploreContentDb table. The converters are public fields so the helper
 * query and adapter classes, which receive this instance, can reuse them.
 */
class ExploreContentDaoImpl(
    val __db: InsectDatabase_Impl,
) : SearchDao() {
    val __languageConverter: LanguageConverter = LanguageConverter()

    val __contentTypeConverter: ContentTypeConverter = ContentTypeConverter()

    val __dynamicDataConverter: DynamicDataConverter = DynamicDataConverter()

    private val __upsertAdapterOfExploreContentDb: EntityInsertionAdapter2<ExploreContentDb>

    init {
        ExploreContentClearQuery(__db)
        // Upserts go through one adapter that combines the insert adapter and the update adapter.
        this.__upsertAdapterOfExploreContentDb = EntityInsertionAdapter2(
            ExploreContentInsertAdapter(this, __db),
            ExploreContentUpdateAdapter(this, __db)
        )
    }

    suspend override fun upsertTags(search: Set<ExploreContentDb>) {
        // The whole set is written inside one transaction call, not row by row.
        DbUtil.performInTransaction(
            __db,
            { __upsertAdapterOfExploreContentDb.upsert(search) })
    }

    suspend override fun insertSearchHistory(): List<ExploreContentDb> {
        val _sql: String = "SELECT * FROM ExploreContentDb"
        val _statement: RoomSqlQuery = RoomSqlQuery.acquire(0, _sql)
        // The signal is handed to the query so a cancelled caller can stop it.
        val _cancellationSignal: CancellationSignal? = CancellationSignal()

        return ExploreContentQueryCallable(this, _statement).run{
            // The false flag is passed because this read does not run inside a transaction.
            DbUtil.execute(
                __db, false, _cancellationSignal, this
            )
        }
    }

    suspend override fun findSearchResults(): Int {
        val _sql: String = "SELECT COUNT(*) FROM ExploreContentDb"
        val _statement: RoomSqlQuery = RoomSqlQuery.acquire(0, _sql)
        val _cancellationSignal: CancellationSignal? = CancellationSignal()

        return CountOrInsertTask(this, _statement).run{
            DbUtil.execute(
                __db, false, _cancellationSignal, this
            )
        }
    }

    override fun findByName(name: String): ExploreContentDb? {
        // Looks up a row by contentId; the name parameter is bound as that id.
        val _sql: String = "SELECT * FROM ExploreContentDb WHERE contentId = ?"
        val _statement: RoomSqlQuery = RoomSqlQuery.acquire(1, _sql)
        var _argIndex: Int = 1
        // Bind positions start at 1, not 0.
        _statement.bindString(_argIndex, name)
        // This is a blocking read, so it must not be called from within a suspending transaction.
        __db.assertNotSuspendingTransaction()

        val _cursor: Cursor = CursorUtil.query(__db, _statement, false)
        try {
            // Column indices are resolved by name, so the column order of SELECT * does not
            // matter.
            val _cursorIndexOfContentId: Int = ColumnIndexUtil.getColumnIndex(_cursor, "contentId")
            val _cursorIndexOfRef: Int = ColumnIndexUtil.getColumnIndex(_cursor, "ref")
            val _cursorIndexOfLang: Int = ColumnIndexUtil.getColumnIndex(_cursor, "lang")
            val _cursorIndexOfContentType: Int = ColumnIndexUtil.getColumnIndex(_cursor, "contentType")
            val _cursorIndexOfData: Int = ColumnIndexUtil.getColumnIndex(_cursor, "data")

            // Only the first row is read; an empty result returns null.
            return when {_cursor.moveToFirst() -> {
            val _tmpContentId: String = _cursor.getString(_cursorIndexOfContentId)

            val _tmpRef: String = _cursor.getString(_cursorIndexOfRef)

            val _tmpLang: ContentLanguage
            val _tmp: String = _cursor.getString(_cursorIndexOfLang)

            _tmpLang = __languageConverter.fromCode(_tmp)
            val _tmpContentType: ContentType
            val _tmp_1: String = _cursor.getString(_cursorIndexOfContentType)

            // The stored name must match a ContentType constant, or valueOf throws
            // IllegalArgumentException.
            _tmpContentType = ContentType.valueOf(_tmp_1)
            val _tmpData: ExploreContentDynamicDataDb?
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfData)) {
                _tmp_2 = null
            } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfData)
            }

            _tmpData = if (_tmp_2 != null) __dynamicDataConverter.deserialize(_tmp_2) else null
            ExploreContentDb(_tmpContentId, _tmpRef, _tmpLang, _tmpContentType, _tmpData)
          }
          else -> null
        }
        } finally {
            // The cursor is closed and the statement released even when reading throws.
            _cursor.close()
            _statement.release()
        }
    }

    override fun observeByIds(contentIds: ArrayList<String>): Flow<List<ExploreContentDb>> {
        // One placeholder is added per id, so three ids give "IN (?,?,?)".
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM ExploreContentDb WHERE contentId IN (")
        val _inputSize: Int = contentIds.size
        StringUtil.appendPlaceholders(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _statement: RoomSqlQuery = RoomSqlQuery.acquire(_argCount, _sql)
        var _argIndex: Int = 1
        // Ids are bound to positions 1 to n in list order, matching the placeholders.
        for (_item: String in contentIds) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }

        // The table name array lists the table this flow observes.
        return DbUtil.createFlow(
            __db, false, arrayOf("ExploreContentDb"), ExploreContentCallable(this, _statement)
        )
    }

    override fun observeAll(): Flow<List<ExploreContentDb>> {
        val _sql: String = "SELECT * FROM ExploreContentDb"
        val _statement: RoomSqlQuery = RoomSqlQuery.acquire(0, _sql)

        return DbUtil.createFlow(
            __db, false, arrayOf("ExploreContentDb"), ExploreContentListCallable(this, _statement)
        )
    }

    suspend override fun deleteByIds(contentIds: ArrayList<String>) {
        // The ids are removed through BatchInsertTask, run inside one transaction.
        BatchInsertTask(this, contentIds).run{
            DbUtil.performInTransaction(__db, this)
        }
    }
}
