/*
 * Gives the insect database its concrete Room setup, covering six tables, one view, their schema
 * checks and the DAO objects handed out by the getter methods. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, opens and checks the schema. The configuration's
 * factory then builds the SQLite helper that all DAO calls go through. createInvalidationTracker
 * lists the tables and the view's source tables, so observers hear about writes. Each DAO is built
 * lazily on the first call to its getter and then reused.
 */
package insect.identifier.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.CollectionDaoImpl
import app.database.CollectionDatabase
import app.database.ContentDao
import app.database.ExploreContentDaoImpl
import app.database.InCollectionDaoImpl
import app.database.InsectDao
import app.database.InsectInCollectionDao
import app.database.InsectObjectInfoDao
import app.database.RecognitionHistoryDao
import app.database.SearchDao
import app.database.SessionDao
import app.database.UserDaoImpl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class InsectDatabase_Impl : InsectDatabase() {
  /**
   * Built only on the first getImageDao call and reused after that. Kotlin's default lazy is
   * synchronized, so concurrent callers still get a single UserDaoImpl bound to this database.
   */
  private val _currentUserDao: Lazy<CollectionDatabase> = lazy {
    UserDaoImpl(this)
  }

  /**
   * Backs getSpeciesDao. It holds an ExploreContentDaoImpl created on first access.
   */
  private val _exploreContentDao: Lazy<SearchDao> = lazy {
    ExploreContentDaoImpl(this)
  }

  /**
   * Backs getTaxonDao. It holds a CollectionDaoImpl created on first access.
   */
  private val _insectObjectInfoDao: Lazy<ContentDao> = lazy {
    CollectionDaoImpl(this)
  }

  /**
   * Backs getObservationDao. It holds an InCollectionDaoImpl created on first access.
   */
  private val _insectCollectionDao: Lazy<InsectDao> = lazy {
    InCollectionDaoImpl(this)
  }

  /**
   * Backs getRegionDao. It holds an InsectObjectInfoDao created on first access.
   */
  private val _insectInCollectionDao: Lazy<InsectInCollectionDao> = lazy {
    InsectObjectInfoDao(this)
  }

  /**
   * Backs getFavoriteDao. It holds a RecognitionHistoryDao created on first access.
   */
  private val _recognitionHistoryDao: Lazy<SessionDao> = lazy {
    RecognitionHistoryDao(this)
  }

  /**
   * Room calls this once while building the database. The returned helper opens the named SQLite
   * file and sends create, upgrade and open events to the RoomOpenHelper callback built here.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate reports schema version 2. RoomOpenHelper compares this with the file's stored
    // version to choose between create, migrate or plain open. The two hash strings passed after
    // the delegate are matched against the identity hash stored in room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
      // This runs only when the file has no schema yet, or after dropAllTables during a
      // destructive rebuild. Tables use IF NOT EXISTS, but the view statement does not, so the
      // view must be absent when this runs.
      public override fun createAllTables(connection: SupportSQLiteDatabase) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CurrentUserDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `displayName` TEXT, `email` TEXT, `provider` TEXT, `avatarUri` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `InsectObjectInfoDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverObjectId` TEXT NOT NULL, `name` TEXT, `cname` TEXT, `genus` TEXT, `image` TEXT, `commonNames` TEXT, `tags` TEXT, `loadTimeStamp` INTEGER NOT NULL, `ref` TEXT, `contentId` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `InsectCollectionDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localId` TEXT NOT NULL, `title` TEXT, `createdAt` INTEGER, `deleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL)")
        // With foreign keys enabled in onOpen, deleting collection row 5 also deletes every row
        // whose collectionId is 5. Deleting object-info row 7 leaves the linked rows in place with
        // objectInfoId set to NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `InsectInCollectionDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionId` INTEGER NOT NULL, `objectInfoId` INTEGER, `localId` TEXT NOT NULL, `serverObjectId` TEXT NOT NULL, `trackingId` INTEGER, `addedAt` INTEGER NOT NULL, `userImage` TEXT, `deleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL, FOREIGN KEY(`collectionId`) REFERENCES `InsectCollectionDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`objectInfoId`) REFERENCES `InsectObjectInfoDb`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        // Both foreign-key columns get non-unique indexes. Without them, cascades and SET NULL
        // updates on the parent tables would scan all of InsectInCollectionDb, and lookups by
        // collection would scan too.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_InsectInCollectionDb_collectionId` ON `InsectInCollectionDb` (`collectionId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_InsectInCollectionDb_objectInfoId` ON `InsectInCollectionDb` (`objectInfoId`)")
        // serverObjectIds and objectsProbability are plain TEXT columns, so any list they hold is
        // encoded by code outside this class.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecognitionHistoryRecordDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackingId` INTEGER NOT NULL, `userImage` TEXT, `serverObjectIds` TEXT NOT NULL, `objectsProbability` TEXT NOT NULL, `firstServerObjectId` TEXT NOT NULL, `date` INTEGER NOT NULL)")
        // The primary key here is the text contentId, not an autoincrement id. A second row with
        // the same contentId therefore conflicts, and the outcome depends on the DAO's conflict
        // strategy.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ExploreContentDb` (`contentId` TEXT NOT NULL, `ref` TEXT NOT NULL, `lang` TEXT NOT NULL, `contentType` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`contentId`))")
        // The LEFT JOIN keeps collection rows whose objectInfoId is NULL or has no match. Their
        // Info columns come back as NULL.
        connection.execSQL("CREATE VIEW `InsectInCollectionWithInfoDbView` AS SELECT * FROM InsectInCollectionDb as Insect LEFT JOIN InsectObjectInfoDb as Info ON Insect.objectInfoId = Info.id")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The identity hash is written into the table's single fixed row. On later opens,
        // RoomOpenHelper reads it back to find out whether the on-disk schema matches this code.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1ddd14bb5444928c60922d5de5029c5')")
      }

      // Used for destructive rebuilds before createAllTables runs again. Dropping the view here is
      // what lets the unconditional CREATE VIEW succeed afterwards.
      public override fun dropAllTables(connection: SupportSQLiteDatabase) {
        connection.execSQL("DROP TABLE IF EXISTS `CurrentUserDb`")
        connection.execSQL("DROP TABLE IF EXISTS `InsectObjectInfoDb`")
        connection.execSQL("DROP TABLE IF EXISTS `InsectCollectionDb`")
        connection.execSQL("DROP TABLE IF EXISTS `InsectInCollectionDb`")
        connection.execSQL("DROP TABLE IF EXISTS `RecognitionHistoryRecordDb`")
        connection.execSQL("DROP TABLE IF EXISTS `ExploreContentDb`")
        connection.execSQL("DROP VIEW IF EXISTS `InsectInCollectionWithInfoDbView`")
      }

      // RoomOpenHelper itself tells the registered callbacks after this returns.
      public override fun onCreate(connection: SupportSQLiteDatabase) {
      }

      public override fun onOpen(connection: SupportSQLiteDatabase) {
        // RoomOpenHelper tells the registered callbacks after this returns, so they see an open
        // database with its invalidation tracker set up.
        connection.execSQL("PRAGMA foreign_keys = ON")
        // This sets up the tracker's own bookkeeping on this connection, so DAO observers can be
        // told which tables changed.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SupportSQLiteDatabase) {
        // Room removes its FTS sync triggers before migrations run, so a migration that alters
        // tables does not trip over them.
        dropFtsSyncTriggers(connection)
      }

      // After creation or migration, each expected table or view description is compared with what
      // SQLite reports. The method returns on the first mismatch. A false result makes
      // RoomOpenHelper fail the open with the message built here.
      public override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsCurrentUserDb: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        // The arguments are name, declared type, NOT NULL, primary-key position, default value and
        // origin. Here id is a non-null INTEGER at primary-key position 1. Columns outside the key
        // use position 0.
        _columnsCurrentUserDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentUserDb.put("displayName", TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentUserDb.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentUserDb.put("provider", TableInfo.Column("provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentUserDb.put("avatarUri", TableInfo.Column("avatarUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCurrentUserDb: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCurrentUserDb: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCurrentUserDb: TableInfo = TableInfo("CurrentUserDb", _columnsCurrentUserDb, _foreignKeysCurrentUserDb, _indicesCurrentUserDb)
        val _existingCurrentUserDb: TableInfo = read(connection, "CurrentUserDb")
        // TableInfo equality covers the table name, columns, foreign keys and indices. A changed
        // type, nullability or key position in any column makes this branch return failure.
        if (!_infoCurrentUserDb.equals(_existingCurrentUserDb)) {
          // The message names the table and its model class, then prints the expected and found
          // descriptions one after the other to show where they differ.
          return RoomOpenHelper.ValidationResult(false, """
              |CurrentUserDb(insect.identifier.core.database.model.CurrentUserDb).
              | Expected:
              |""".trimMargin() + _infoCurrentUserDb + """
              |
              | Found:
              |""".trimMargin() + _existingCurrentUserDb)
        }
        val _columnsInsectObjectInfoDb: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsInsectObjectInfoDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectObjectInfoDb.put("serverObjectId", TableInfo.Column("serverObjectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectObjectInfoDb.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectObjectInfoDb.put("cname", TableInfo.Column("cname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectObjectInfoDb.put("genus", TableInfo.Column("genus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectObjectInfoDb.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectObjectInfoDb.put("commonNames", TableInfo.Column("commonNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectObjectInfoDb.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // loadTimeStamp is the only NOT NULL INTEGER column in this table besides id. A migration
        // that adds it as nullable would fail this check.
        _columnsInsectObjectInfoDb.put("loadTimeStamp", TableInfo.Column("loadTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectObjectInfoDb.put("ref", TableInfo.Column("ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectObjectInfoDb.put("contentId", TableInfo.Column("contentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInsectObjectInfoDb: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInsectObjectInfoDb: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoInsectObjectInfoDb: TableInfo = TableInfo("InsectObjectInfoDb", _columnsInsectObjectInfoDb, _foreignKeysInsectObjectInfoDb, _indicesInsectObjectInfoDb)
        val _existingInsectObjectInfoDb: TableInfo = read(connection, "InsectObjectInfoDb")
        if (!_infoInsectObjectInfoDb.equals(_existingInsectObjectInfoDb)) {
          return RoomOpenHelper.ValidationResult(false, """
              |InsectObjectInfoDb(insect.identifier.core.database.model.InsectObjectInfoDb).
              | Expected:
              |""".trimMargin() + _infoInsectObjectInfoDb + """
              |
              | Found:
              |""".trimMargin() + _existingInsectObjectInfoDb)
        }
        // The deleted and synced flags are stored as NOT NULL INTEGER columns. The check therefore
        // expects non-null values in every row.
        val _columnsInsectCollectionDb: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsInsectCollectionDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectCollectionDb.put("localId", TableInfo.Column("localId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectCollectionDb.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectCollectionDb.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectCollectionDb.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectCollectionDb.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInsectCollectionDb: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInsectCollectionDb: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoInsectCollectionDb: TableInfo = TableInfo("InsectCollectionDb", _columnsInsectCollectionDb, _foreignKeysInsectCollectionDb, _indicesInsectCollectionDb)
        val _existingInsectCollectionDb: TableInfo = read(connection, "InsectCollectionDb")
        if (!_infoInsectCollectionDb.equals(_existingInsectCollectionDb)) {
          return RoomOpenHelper.ValidationResult(false, """
              |InsectCollectionDb(insect.identifier.core.database.model.InsectCollectionDb).
              | Expected:
              |""".trimMargin() + _infoInsectCollectionDb + """
              |
              | Found:
              |""".trimMargin() + _existingInsectCollectionDb)
        }
        // This table is the only one with foreign keys and indices to check, so both sets below
        // must match exactly, not just the columns.
        val _columnsInsectInCollectionDb: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsInsectInCollectionDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectInCollectionDb.put("collectionId", TableInfo.Column("collectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectInCollectionDb.put("objectInfoId", TableInfo.Column("objectInfoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectInCollectionDb.put("localId", TableInfo.Column("localId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectInCollectionDb.put("serverObjectId", TableInfo.Column("serverObjectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectInCollectionDb.put("trackingId", TableInfo.Column("trackingId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectInCollectionDb.put("addedAt", TableInfo.Column("addedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectInCollectionDb.put("userImage", TableInfo.Column("userImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectInCollectionDb.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInsectInCollectionDb.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInsectInCollectionDb: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(2)
        // The arguments are referenced table, ON DELETE action, ON UPDATE action, local columns
        // and referenced columns. They must match the clauses in the CREATE TABLE statement, or
        // validation fails.
        _foreignKeysInsectInCollectionDb.add(TableInfo.ForeignKey("InsectCollectionDb", "CASCADE", "NO ACTION",
            listOf("collectionId"), listOf("id")))
        _foreignKeysInsectInCollectionDb.add(TableInfo.ForeignKey("InsectObjectInfoDb", "SET NULL", "NO ACTION",
            listOf("objectInfoId"), listOf("id")))
        val _indicesInsectInCollectionDb: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        // The arguments are index name, uniqueness, columns and sort orders. The names must match
        // the CREATE INDEX statements exactly, because the comparison includes them.
        _indicesInsectInCollectionDb.add(TableInfo.Index("index_InsectInCollectionDb_collectionId", false,
            listOf("collectionId"), listOf("ASC")))
        _indicesInsectInCollectionDb.add(TableInfo.Index("index_InsectInCollectionDb_objectInfoId", false,
            listOf("objectInfoId"), listOf("ASC")))
        val _infoInsectInCollectionDb: TableInfo = TableInfo("InsectInCollectionDb", _columnsInsectInCollectionDb, _foreignKeysInsectInCollectionDb, _indicesInsectInCollectionDb)
        val _existingInsectInCollectionDb: TableInfo = read(connection, "InsectInCollectionDb")
        if (!_infoInsectInCollectionDb.equals(_existingInsectInCollectionDb)) {
          return RoomOpenHelper.ValidationResult(false, """
              |InsectInCollectionDb(insect.identifier.core.database.model.InsectInCollectionDb).
              | Expected:
              |""".trimMargin() + _infoInsectInCollectionDb + """
              |
              | Found:
              |""".trimMargin() + _existingInsectInCollectionDb)
        }
        // All columns except userImage are NOT NULL here, including trackingId. The same-named
        // column is nullable in InsectInCollectionDb.
        val _columnsRecognitionHistoryRecordDb: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsRecognitionHistoryRecordDb.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecognitionHistoryRecordDb.put("trackingId", TableInfo.Column("trackingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecognitionHistoryRecordDb.put("userImage", TableInfo.Column("userImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecognitionHistoryRecordDb.put("serverObjectIds", TableInfo.Column("serverObjectIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecognitionHistoryRecordDb.put("objectsProbability", TableInfo.Column("objectsProbability", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecognitionHistoryRecordDb.put("firstServerObjectId", TableInfo.Column("firstServerObjectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecognitionHistoryRecordDb.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecognitionHistoryRecordDb: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRecognitionHistoryRecordDb: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRecognitionHistoryRecordDb: TableInfo = TableInfo("RecognitionHistoryRecordDb", _columnsRecognitionHistoryRecordDb, _foreignKeysRecognitionHistoryRecordDb, _indicesRecognitionHistoryRecordDb)
        val _existingRecognitionHistoryRecordDb: TableInfo = read(connection, "RecognitionHistoryRecordDb")
        if (!_infoRecognitionHistoryRecordDb.equals(_existingRecognitionHistoryRecordDb)) {
          return RoomOpenHelper.ValidationResult(false, """
              |RecognitionHistoryRecordDb(insect.identifier.core.database.model.RecognitionHistoryRecordDb).
              | Expected:
              |""".trimMargin() + _infoRecognitionHistoryRecordDb + """
              |
              | Found:
              |""".trimMargin() + _existingRecognitionHistoryRecordDb)
        }
        val _columnsExploreContentDb: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        // contentId is a TEXT column at primary-key position 1, which mirrors PRIMARY
        // KEY(contentId) in the create statement.
        _columnsExploreContentDb.put("contentId", TableInfo.Column("contentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreContentDb.put("ref", TableInfo.Column("ref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreContentDb.put("lang", TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreContentDb.put("contentType", TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreContentDb.put("data", TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExploreContentDb: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesExploreContentDb: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoExploreContentDb: TableInfo = TableInfo("ExploreContentDb", _columnsExploreContentDb, _foreignKeysExploreContentDb, _indicesExploreContentDb)
        val _existingExploreContentDb: TableInfo = read(connection, "ExploreContentDb")
        if (!_infoExploreContentDb.equals(_existingExploreContentDb)) {
          return RoomOpenHelper.ValidationResult(false, """
              |ExploreContentDb(insect.identifier.core.database.model.ExploreContentDb).
              | Expected:
              |""".trimMargin() + _infoExploreContentDb + """
              |
              | Found:
              |""".trimMargin() + _existingExploreContentDb)
        }
        // Views are compared by their stored SQL text. Even a whitespace change in the CREATE VIEW
        // statement would fail this check.
        val _infoInsectInCollectionWithInfoDbView: ViewInfo = ViewInfo("InsectInCollectionWithInfoDbView",
            "CREATE VIEW `InsectInCollectionWithInfoDbView` AS SELECT * FROM InsectInCollectionDb as Insect LEFT JOIN InsectObjectInfoDb as Info ON Insect.objectInfoId = Info.id")
        val _existingInsectInCollectionWithInfoDbView: ViewInfo = ViewInfo.read(connection, "InsectInCollectionWithInfoDbView")
        if (!_infoInsectInCollectionWithInfoDbView.equals(_existingInsectInCollectionWithInfoDbView)) {
          return RoomOpenHelper.ValidationResult(false, """
              |InsectInCollectionWithInfoDbView(insect.identifier.core.database.model.InsectInCollectionWithInfoDbView).
              | Expected:
              |""".trimMargin() + _infoInsectInCollectionWithInfoDbView + """
              |
              | Found:
              |""".trimMargin() + _existingInsectInCollectionWithInfoDbView)
        }
        // This point is reached only when all six tables and the view matched. A null message
        // means success.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "a1ddd14bb5444928c60922d5de5029c5", "81ea988b959640fda5e35958d3dbee9e")
    // The file name and callback come from the Room configuration. The callback is the
    // RoomOpenHelper built above, so every schema event goes through the delegate.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The configuration must carry a helper factory, because the !! throws when it is null. The
    // factory decides how the SQLite file is actually opened.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Passing true tells Room the schema has foreign keys, so constraint checks are put off while
   * rows are deleted and table order does not matter. The view is not listed because it stores no
   * rows.
   */
  public override fun clearAllTables() {
    super.performClear(true, "CurrentUserDb", "InsectObjectInfoDb", "InsectCollectionDb", "InsectInCollectionDb", "RecognitionHistoryRecordDb", "ExploreContentDb")
  }

  /**
   * No automatic migrations are supplied. Moving to version 2 relies on whatever migrations or
   * fallback the database configuration holds.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return ArrayList<Migration>()
  }

  /**
   * Each DAO type maps to an empty list, so none of them requires a provided type converter. Room
   * checks this map against the converters given when the database is built.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(CollectionDatabase::class.java, emptyList())
    _typeConvertersMap.put(InsectInCollectionDao::class.java, emptyList())
    _typeConvertersMap.put(ContentDao::class.java, emptyList())
    _typeConvertersMap.put(InsectDao::class.java, emptyList())
    _typeConvertersMap.put(SessionDao::class.java, emptyList())
    _typeConvertersMap.put(SearchDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * The set is empty because there are no auto migrations, so no AutoMigrationSpec has to be
   * supplied to the builder.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // The shadow-table map stays empty because no table here is backed by an FTS shadow table.
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(1)
    // The view is keyed by its lowercased name, the form the tracker uses for lookups. A write to
    // either source table then also invalidates queries that read the view.
    _viewTables.put("insectincollectionwithinfodbview", hashSetOf("InsectInCollectionDb", "InsectObjectInfoDb"))
    // Only the six real tables are tracked directly. The view is covered through the map above, so
    // observing the view reacts to changes in its two source tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CurrentUserDb", "InsectObjectInfoDb", "InsectCollectionDb", "InsectInCollectionDb", "RecognitionHistoryRecordDb", "ExploreContentDb")
  }

  /**
   * This returns the same UserDaoImpl instance on every call.
   */
  public override fun getImageDao(): CollectionDatabase = _currentUserDao.value

  /**
   * The ExploreContentDaoImpl is created on the first call and shared after that.
   */
  public override fun getSpeciesDao(): SearchDao = _exploreContentDao.value

  /**
   * The CollectionDaoImpl is created on the first call and shared after that.
   */
  public override fun getTaxonDao(): ContentDao = _insectObjectInfoDao.value

  /**
   * The InCollectionDaoImpl is created on the first call and shared after that.
   */
  public override fun getObservationDao(): InsectDao = _insectCollectionDao.value

  /**
   * The InsectObjectInfoDao is created on the first call and shared after that.
   */
  public override fun getRegionDao(): InsectInCollectionDao = _insectInCollectionDao.value

  /**
   * The RecognitionHistoryDao is created on the first call and shared after that.
   */
  public override fun getFavoriteDao(): SessionDao = _recognitionHistoryDao.value
}
