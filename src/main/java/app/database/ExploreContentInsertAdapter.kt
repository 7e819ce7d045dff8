/*
 * Writes ExploreContentDb entities as new rows: Room compiles the INSERT from createQuery and
 * calls bind once per entity to fill its five placeholders in column order before executing it.
 */
package app.database

import app.database.converter.JsonProvider
import app.database.converter.LanguageConverter
import app.database.model.ExploreContentDb
import app.database.model.ExploreContentDynamicDataDb
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityInsertionAdapter
import insect.identifier.core.database.InsectDatabase_Impl

class ExploreContentInsertAdapter(
    @JvmField val exploreContentDao: ExploreContentDaoImpl,
    database: InsectDatabase_Impl,
) : EntityInsertionAdapter<ExploreContentDb>(database) {

    /**
     * A plain INSERT with no OR clause, so SQLite's default ABORT applies and a row that breaks a
     * table constraint fails the insert.
     */
    override fun createQuery(): String =
        "INSERT INTO `ExploreContentDb` (`contentId`,`ref`,`lang`,`contentType`,`data`) VALUES (?,?,?,?,?)"

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: ExploreContentDb,
    ) {
        val _entity = entity
        statement.bindString(1, _entity.contentId)
        statement.bindString(2, _entity.ref)
        // lang is taken from the entity.
        statement.bindString(3, LanguageConverter.fromLanguage(_entity.lang))
        statement.bindString(4, _entity.contentType.name)
        // A null data field becomes SQL NULL; otherwise it is stored as JSON text from
        // JsonProvider.json.
        val _tmp: String? = _entity.data?.let {
            JsonProvider.json.encodeToString(ExploreContentDynamicDataDb.serializer(), it)
        }
        if (_tmp == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmp)
        }
    }
}
