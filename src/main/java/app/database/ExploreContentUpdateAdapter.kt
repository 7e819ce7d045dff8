/*
 * Updates one stored ExploreContentDb per entity: Room compiles createQuery once, and bind fills
 * all six placeholders for each entity.
 */
package app.database

import app.database.converter.JsonProvider
import app.database.converter.LanguageConverter
import app.database.model.ExploreContentDb
import app.database.model.ExploreContentDynamicDataDb
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityDeletionOrUpdateAdapter
import insect.identifier.core.database.InsectDatabase_Impl

class ExploreContentUpdateAdapter(
    @JvmField val exploreContentDao: ExploreContentDaoImpl,
    database: InsectDatabase_Impl,
) : EntityDeletionOrUpdateAdapter<ExploreContentDb>(database) {

    /**
     * The row is found by contentId, and contentId is then set to that same value, so an entity
     * whose contentId is not stored changes no rows.
     */
    override fun createQuery(): String =
        "UPDATE `ExploreContentDb` SET `contentId` = ?,`ref` = ?,`lang` = ?,`contentType` = ?,`data` = ? WHERE `contentId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: ExploreContentDb) {
        val _entity = entity
        statement.bindString(1, _entity.contentId)
        statement.bindString(2, _entity.ref)
        // lang is written as the entity holds it.
        statement.bindString(3, LanguageConverter.fromLanguage(_entity.lang))
        statement.bindString(4, _entity.contentType.name)
        // A null data field writes SQL NULL, clearing any stored JSON.
        val _tmp: String? = _entity.data?.let {
            JsonProvider.json.encodeToString(ExploreContentDynamicDataDb.serializer(), it)
        }
        if (_tmp == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmp)
        }
        // Placeholder 6 is the WHERE key; positions 1 to 5 follow the same order as the insert
        // adapter's bind.
        statement.bindString(6, _entity.contentId)
    }
}
