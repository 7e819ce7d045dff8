/*
 * Hosts four unrelated database jobs behind one Callable: a batch delete of ExploreContentDb rows
 * by contentId, a single Int read from a query, a full read of RecognitionHistoryRecordDb rows,
 * and a read of one InsectCollectionDb with its item list. The three query branches release their
 * RoomSQLiteQuery in finally, so each instance is good for one call. The delete branch compiles
 * its own statement from the id set. RecognitionHistoryDao.insertSessions uses variant 2.
 */
package app.database

import android.database.Cursor
import androidx.collection.LongSparseArray
import app.database.model.InsectCollectionDb
import app.database.model.InsectCollectionWithItemsDb
import app.database.model.InsectInCollectionWithInfoDbView
import app.database.model.RecognitionHistoryRecordDb
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.CoroutinesRoom
import androidx.room.util.appendPlaceholders
import insect.identifier.core.database.InsectDatabase_Impl
import java.util.concurrent.Callable

/**
 * Runs one of several database operations chosen by variant. owner and argument are cast per
 * branch, so the pair must match the variant. 0 takes ExploreContentDaoImpl with Set<String>. 1
 * takes InCollectionDaoImpl with RoomSQLiteQuery. 2 takes RecognitionHistoryDao with RoomSQLiteQuery. Any
 * other value takes CollectionDaoImpl with RoomSQLiteQuery. A mismatched pair fails with
 * ClassCastException.
 */
class RecordQueryCallable(
    @JvmField val variant: Int,
    @JvmField val owner: Any,
    @JvmField val argument: Any,
) : Callable<Any?> {

    override fun call(): Any? {
        when (variant) {
            0 -> {
                // Example: ids {"x", "y"} give DELETE FROM ExploreContentDb WHERE contentId IN
                // (?,?), with x at 1 and y at 2 in the set's iteration order. An empty set gives
                // IN (), which deletes nothing.
                val _stringBuilder: StringBuilder =
                    StringBuilder("DELETE FROM ExploreContentDb WHERE contentId IN (")
                @Suppress("UNCHECKED_CAST")
                val _contentIds = argument as Set<String>
                appendPlaceholders(_stringBuilder, _contentIds.size)
                val _sql: String = _stringBuilder.append(")").toString()
                val _dao = owner as ExploreContentDaoImpl
                val _database: RoomDatabase = _dao.__db
                // Room's guards run before the statement is compiled; if either throws, nothing is
                // deleted.
                _database.assertNotMainThread()
                _database.assertNotSuspendingTransaction()
                val _stmt: SupportSQLiteStatement =
                    _database.compileStatement(_sql)
                var _argIndex: Int = 1
                for (_item in _contentIds) {
                    _stmt.bindString(_argIndex, _item)
                    _argIndex++
                }
                val _db: RoomDatabase = _dao.__db
                // The delete runs in its own transaction. If executeUpdateDelete throws,
                // setTransactionSuccessful is skipped and endTransaction rolls it back. The
                // deleted row count is discarded and Unit returned.
                _db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    _db.setTransactionSuccessful()
                    return Unit
                } finally {
                    _db.endTransaction()
                }
            }
            1 -> {
                val _db: InsectDatabase_Impl = (owner as InCollectionDaoImpl).__db
                val _statement = argument as RoomSQLiteQuery
                val _cursor_1: Cursor = androidx.room.util.query(_db, _statement, false)
                try {
                    val _result_1: Int
                    // Only column 0 of the first row is read. A result with no rows yields 0, and
                    // any further rows or columns are ignored.
                    if (_cursor_1.moveToFirst()) {
                        val _tmp: Int
                        _tmp = _cursor_1.getInt(0)
                        _result_1 = _tmp
                    } else {
                        _result_1 = 0
                    }
                    return _result_1
                } finally {
                    _cursor_1.close()
                    _statement.release()
                }
            }
            2 -> {
                val _db: InsectDatabase_Impl = (owner as RecognitionHistoryDao).__db
                val _statement = argument as RoomSQLiteQuery
                val _cursor_2: Cursor = androidx.room.util.query(_db, _statement, false)
                try {
                    // Each column is looked up by name and throws if absent, so a query missing
                    // any of the seven columns fails before the first row.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor_2, "id")
                    val _cursorIndexOfTrackingId: Int = getColumnIndexOrThrow(_cursor_2, "trackingId")
                    val _cursorIndexOfUserImage: Int = getColumnIndexOrThrow(_cursor_2, "userImage")
                    val _cursorIndexOfServerObjectIds: Int = getColumnIndexOrThrow(_cursor_2, "serverObjectIds")
                    val _cursorIndexOfObjectsProbability: Int = getColumnIndexOrThrow(_cursor_2, "objectsProbability")
                    val _cursorIndexOfFirstServerObjectId: Int = getColumnIndexOrThrow(_cursor_2, "firstServerObjectId")
                    val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor_2, "date")
                    val _result_2: MutableList<RecognitionHistoryRecordDb> =
                        ArrayList<RecognitionHistoryRecordDb>(_cursor_2.getCount())
                    while (_cursor_2.moveToNext()) {
                        val _item_1: RecognitionHistoryRecordDb
                        val _tmpId: Long
                        _tmpId = _cursor_2.getLong(_cursorIndexOfId)
                        val _tmpTrackingId: Long
                        _tmpTrackingId = _cursor_2.getLong(_cursorIndexOfTrackingId)
                        // Only userImage is nullable. serverObjectIds, objectsProbability and
                        // firstServerObjectId are read as non-null text, and id, trackingId and
                        // date as longs.
                        val _tmpUserImage: String?
                        if (_cursor_2.isNull(_cursorIndexOfUserImage)) {
                            _tmpUserImage = null
                        } else {
                            _tmpUserImage = _cursor_2.getString(_cursorIndexOfUserImage)
                        }
                        val _tmpServerObjectIds: String
                        _tmpServerObjectIds = _cursor_2.getString(_cursorIndexOfServerObjectIds)
                        val _tmpObjectsProbability: String
                        _tmpObjectsProbability = _cursor_2.getString(_cursorIndexOfObjectsProbability)
                        val _tmpFirstServerObjectId: String
                        _tmpFirstServerObjectId = _cursor_2.getString(_cursorIndexOfFirstServerObjectId)
                        val _tmpDate: Long
                        _tmpDate = _cursor_2.getLong(_cursorIndexOfDate)
                        _item_1 = RecognitionHistoryRecordDb(_tmpId, _tmpTrackingId,
                            _tmpUserImage, _tmpServerObjectIds, _tmpObjectsProbability,
                            _tmpFirstServerObjectId, _tmpDate)
                        _result_2.add(_item_1)
                    }
                    // No rows give an empty list, never null.
                    return _result_2
                } finally {
                    _cursor_2.close()
                    _statement.release()
                }
            }
            else -> {
                val _statement = argument as RoomSQLiteQuery
                val _dao = owner as CollectionDaoImpl
                val _db: RoomDatabase = _dao.__db
                // The transaction opens before the query, so the id pass, loadCollectionItems and
                // the row read all run inside it. It is marked successful even when no row is
                // found.
                _db.beginTransaction()
                var _result_3: Any? = null
                try {
                    val _cursor_3: Cursor = androidx.room.util.query(_db, _statement, true)
                    try {
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor_3, "id")
                        val _cursorIndexOfLocalId: Int = getColumnIndexOrThrow(_cursor_3, "localId")
                        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor_3, "title")
                        val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor_3, "createdAt")
                        val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor_3, "deleted")
                        val _cursorIndexOfSynced: Int = getColumnIndexOrThrow(_cursor_3, "synced")
                        // Keyed by collection id; each distinct id gets one empty list, so
                        // duplicate ids in the result share a single list.
                        val _tmpCollectionsWithItems: LongSparseArray<ArrayList<InsectInCollectionWithInfoDbView>> =
                            LongSparseArray<ArrayList<InsectInCollectionWithInfoDbView>>()
                        while (_cursor_3.moveToNext()) {
                            val _tmpKey: Long
                            _tmpKey = _cursor_3.getLong(_cursorIndexOfId)
                            if (!_tmpCollectionsWithItems.containsKey(_tmpKey)) {
                                _tmpCollectionsWithItems.put(_tmpKey, ArrayList())
                            }
                        }
                        // Rewinds the cursor after the id pass; moveToFirst below then reads the
                        // first row again.
                        _cursor_3.moveToPosition(-1)
                        // Receives the id-keyed map of empty lists before any collection object is
                        // built.
                        _dao.loadCollectionItems(_tmpCollectionsWithItems)
                        // Only the first row becomes a result; with no rows _result_3 stays null
                        // and call returns null.
                        if (_cursor_3.moveToFirst()) {
                            val _tmpCollection: InsectCollectionDb
                            val _tmpId_1: Long
                            _tmpId_1 = _cursor_3.getLong(_cursorIndexOfId)
                            val _tmpLocalId: String
                            _tmpLocalId = _cursor_3.getString(_cursorIndexOfLocalId)
                            val _tmpTitle: String?
                            if (_cursor_3.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _cursor_3.getString(_cursorIndexOfTitle)
                            }
                            val _tmpCreatedAt: Long?
                            if (_cursor_3.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null
                            } else {
                                _tmpCreatedAt = _cursor_3.getLong(_cursorIndexOfCreatedAt)
                            }
                            val _tmpDeleted: Boolean
                            // Stored integers map to booleans by != 0: 1 gives true, 0 gives
                            // false, and any other non-zero value also gives true.
                            _tmpDeleted = _cursor_3.getInt(_cursorIndexOfDeleted) != 0
                            val _tmpSynced: Boolean
                            _tmpSynced = _cursor_3.getInt(_cursorIndexOfSynced) != 0
                            _tmpCollection =
                                    InsectCollectionDb(_tmpId_1, _tmpLocalId, _tmpTitle, _tmpCreatedAt,
                                        _tmpDeleted, _tmpSynced)
                            // Takes the list stored under this row's id after loadCollectionItems
                            // ran; !! throws if that key is absent.
                            val _tmpCollectionsWithItemsItemsCollectionItem =
                                _tmpCollectionsWithItems.get(_cursor_3.getLong(_cursorIndexOfId))!!
                            _result_3 =
                                    InsectCollectionWithItemsDb(_tmpCollection,
                                        _tmpCollectionsWithItemsItemsCollectionItem)
                        }
                        // Reached only if every step above returned normally; an exception skips
                        // it, so the outer endTransaction rolls back.
                        _db.setTransactionSuccessful()
                    } finally {
                        // Cursor close and query release happen in this inner finally, before
                        // endTransaction in the outer one, whether the read succeeds or throws.
                        _cursor_3.close()
                        _statement.release()
                    }
                } finally {
                    _db.endTransaction()
                }
                return _result_3
            }
        }
    }
}
