/*
 * Opens and describes the database behind GaiaSportDatabase: it creates the `last_update` and
 * `store` tables, checks that an existing file's columns match what the entities expect, and hands
 * out one DAO of each kind. When Room opens the file it uses the delegate from createOpenDelegate,
 * which creates the tables on first use, validates them afterwards and starts the invalidation
 * tracker on each open. Both DAOs are built lazily around this same instance. The two table names
 * recur in the create, drop, validation, tracker and clear code, so a new table has to be added in
 * each place.
 */
package com.dalrera.android.sport.gaia.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.dalrera.android.sport.gaia.database.dao.LastUpdateDao
import com.dalrera.android.sport.gaia.database.dao.LastUpdateDaoImpl
import com.dalrera.android.sport.gaia.database.dao.StoreDao
import com.dalrera.android.sport.gaia.database.dao.StoreDaoImpl
import kotlin.reflect.KClass

@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"))
public class GaiaSportDatabase_Impl : GaiaSportDatabase() {
  /**
   * Built on first read of lastUpdateDao; Kotlin's default lazy is synchronized, so concurrent
   * first reads still get one shared instance.
   */
  private val lazyLastUpdateDao: Lazy<LastUpdateDao> = lazy {
    LastUpdateDaoImpl(this)
  }

  private val lazyStoreDao: Lazy<StoreDao> = lazy {
    StoreDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 1 matches the one declared on GaiaSportDatabase, and the first hash is the value
    // createAllTables writes into room_master_table, so the two must stay equal.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "6941fc0419d86612a00637de6c97268d", "96017ff56a1fd57961cdf51d3cd1e0f0") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // `feature` is the primary key, so there is at most one row per feature; the DAO's INSERT
        // OR REPLACE relies on this to overwrite rather than duplicate.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `last_update` (`feature` TEXT NOT NULL, `version` TEXT NOT NULL, `last_update` INTEGER NOT NULL, PRIMARY KEY(`feature`))")
        // `channelEpgId` is the only nullable column of either table; the validation below expects
        // exactly this set of columns and null rules.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `store` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `access` INTEGER NOT NULL, `images` TEXT NOT NULL, `channelEpgId` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 with INSERT OR REPLACE keeps a single hash row no matter how often this
        // runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6941fc0419d86612a00637de6c97268d')")
      }

      // Only the entity tables are dropped; with fallbackToDestructiveMigration set on the
      // builder, a version change empties both tables and recreates them.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `last_update`")
        connection.execSQL("DROP TABLE IF EXISTS `store`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Must run on every open so the tracker can watch `last_update` and `store` on this
        // connection.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Reads the live columns of each table and compares them with the expected ones; the first
      // table that differs returns false with both descriptions, and true comes back only when
      // both tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsLastUpdate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, SQL type, not-null, position in the primary key (1 marks the key
        // column, 0 a plain column) and default value.
        _columnsLastUpdate.put("feature", TableInfo.Column("feature", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastUpdate.put("version", TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastUpdate.put("last_update", TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLastUpdate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLastUpdate: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLastUpdate: TableInfo = TableInfo("last_update", _columnsLastUpdate, _foreignKeysLastUpdate, _indicesLastUpdate)
        val _existingLastUpdate: TableInfo = TableInfo.read(connection, "last_update")
        if (!_infoLastUpdate.equals(_existingLastUpdate)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |last_update(com.dalrera.android.sport.gaia.database.entity.LastUpdateEntity).
              | Expected:
              |""".trimMargin() + _infoLastUpdate + """
              |
              | Found:
              |""".trimMargin() + _existingLastUpdate)
        }
        val _columnsStore: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStore.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStore.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStore.put("access", TableInfo.Column("access", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStore.put("images", TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // false here mirrors the missing NOT NULL on `channelEpgId`; changing either side alone
        // makes validation fail.
        _columnsStore.put("channelEpgId", TableInfo.Column("channelEpgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStore: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStore: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStore: TableInfo = TableInfo("store", _columnsStore, _foreignKeysStore, _indicesStore)
        val _existingStore: TableInfo = TableInfo.read(connection, "store")
        if (!_infoStore.equals(_existingStore)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |store(com.dalrera.android.sport.gaia.database.entity.StoreEntity).
              | Expected:
              |""".trimMargin() + _infoStore + """
              |
              | Found:
              |""".trimMargin() + _existingStore)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow tables or views exist, so only the two real tables are observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "last_update", "store")
  }

  public override fun clearAllTables() {
    // Empties every table named here; a table left out of this list keeps its rows.
    super.performClear(false, "last_update", "store")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // LastUpdateDaoImpl reports an empty list, as its fields need no type converters.
    _typeConvertersMap.put(LastUpdateDao::class, LastUpdateDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(StoreDao::class, StoreDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // Stays empty because no auto-migrations are declared for version 1.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same cached DAO on every read.
   */
  public override val lastUpdateDao: LastUpdateDao
    get() = lazyLastUpdateDao.value

  public override val storeDao: StoreDao
    get() = lazyStoreDao.value
}
