/*
 * Implements LiveDatabase for Room at schema version 9. createOpenDelegate supplies the callbacks
 * Room runs when opening the file. createAllTables builds the three tables and stamps the identity
 * hash on a new database, and dropAllTables clears them for a destructive rebuild. After any
 * migration, onValidateSchema compares each table read from disk with the structure the entities
 * expect. createAutoMigrations contributes Migration7To8, createInvalidationTracker watches the
 * same three tables, and the DAO accessors hand out lazily built implementations bound to this
 * instance.
 */
package com.dalrera.android.tv.live.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.dalrera.android.tv.live.database.dao.ChannelDao
import com.dalrera.android.tv.live.database.dao.ChannelDaoImpl
import com.dalrera.android.tv.live.database.dao.FavoriteChannelDao
import com.dalrera.android.tv.live.database.dao.FavoriteChannelDaoImpl
import com.dalrera.android.tv.live.database.dao.LastUpdateDao
import com.dalrera.android.tv.live.database.dao.LastUpdateDaoImpl
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class LiveDatabase_Impl : LiveDatabase() {
  /**
   * Each DAO is constructed on first access and reused afterwards. Kotlin's default lazy is
   * synchronized, so concurrent first calls still create a single instance.
   */
  private val channelDaoProvider: Lazy<ChannelDao> = lazy {
    ChannelDaoImpl(this)
  }

  private val favoriteChannelDaoProvider: Lazy<FavoriteChannelDao> = lazy {
    FavoriteChannelDaoImpl(this)
  }

  private val lastUpdateDaoProvider: Lazy<LastUpdateDao> = lazy {
    LastUpdateDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(9,
        "bdd96b3456b7c8d030fbc057ae4de5b1", "917934c8cbbd2cf813e33f957c069174") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // A fresh install gets all 28 channel columns at once: the 19 from the 1→2 rebuild plus
        // the 9 added by steps 3→4 through 7→8. Its column order therefore differs from a migrated
        // table, which validation accepts because the expected columns are keyed by name in a map.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`service_id` TEXT NOT NULL, `id` TEXT NOT NULL, `epg_id` TEXT NOT NULL, `access` INTEGER NOT NULL, `can_cast` INTEGER NOT NULL, `uhd` INTEGER NOT NULL, `npvr` INTEGER NOT NULL, `npvr_id` TEXT, `is_adult` INTEGER NOT NULL, `start_over` INTEGER NOT NULL, `startover_id` TEXT, `timeshift` INTEGER NOT NULL, `timeshift_id` TEXT, `session_controlled` INTEGER NOT NULL, `stream_available` INTEGER NOT NULL, `streams` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `number` INTEGER NOT NULL, `categories` TEXT NOT NULL, `images` TEXT NOT NULL, `replay_catalog_id` TEXT, `is_fast` INTEGER NOT NULL, `region_code` TEXT, `third_party_application_id` TEXT, `aff_on_npvr` INTEGER NOT NULL DEFAULT false, `aff_on_timeshift` INTEGER NOT NULL DEFAULT false, `aff_on_startover` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`service_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_channel` (`channel_service_id` TEXT NOT NULL, PRIMARY KEY(`channel_service_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `last_update` (`feature` TEXT NOT NULL, `version` TEXT NOT NULL, `last_update` INTEGER NOT NULL, PRIMARY KEY(`feature`))")
        // room_master_table holds a single row under the fixed id below, and INSERT OR REPLACE
        // keeps it at one row if this runs again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdd96b3456b7c8d030fbc057ae4de5b1')")
      }

      // Only the three entity tables are dropped; room_master_table stays, and createAllTables
      // overwrites its hash row when the tables are rebuilt.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `channel`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_channel`")
        connection.execSQL("DROP TABLE IF EXISTS `last_update`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on the opened connection, so writes to the tables listed in
      // createInvalidationTracker reach observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes Room's FTS sync triggers before migration steps run; onPostMigrate adds nothing
      // afterwards.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks each table in turn: channel, favorite_channel, last_update. It builds the expected
      // TableInfo from entity metadata and reads the actual one from the connection. The first
      // mismatch returns false with an Expected/Found message naming the entity class, and true
      // comes only when all three match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsChannel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type affinity, not-null flag, primary key position (1 for the
        // sole key column, 0 otherwise), default value and origin.
        _columnsChannel.put("service_id", TableInfo.Column("service_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("id", TableInfo.Column("id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("epg_id", TableInfo.Column("epg_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("access", TableInfo.Column("access", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("can_cast", TableInfo.Column("can_cast", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("uhd", TableInfo.Column("uhd", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("npvr", TableInfo.Column("npvr", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("npvr_id", TableInfo.Column("npvr_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("is_adult", TableInfo.Column("is_adult", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("start_over", TableInfo.Column("start_over", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("startover_id", TableInfo.Column("startover_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("timeshift", TableInfo.Column("timeshift", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("timeshift_id", TableInfo.Column("timeshift_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("session_controlled", TableInfo.Column("session_controlled", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("stream_available", TableInfo.Column("stream_available", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("streams", TableInfo.Column("streams", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("description", TableInfo.Column("description", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("number", TableInfo.Column("number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("categories", TableInfo.Column("categories", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("images", TableInfo.Column("images", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("replay_catalog_id", TableInfo.Column("replay_catalog_id", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("is_fast", TableInfo.Column("is_fast", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("region_code", TableInfo.Column("region_code", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("third_party_application_id",
            TableInfo.Column("third_party_application_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // These three are the only columns with a default, the literal text false, as written in
        // the DEFAULT clause of createAllTables and Migration7To8.
        _columnsChannel.put("aff_on_npvr", TableInfo.Column("aff_on_npvr", "INTEGER", true, 0,
            "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("aff_on_timeshift", TableInfo.Column("aff_on_timeshift", "INTEGER",
            true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("aff_on_startover", TableInfo.Column("aff_on_startover", "INTEGER",
            true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected, so an on-disk table carrying either fails
        // validation.
        val _foreignKeysChannel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChannel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChannel: TableInfo = TableInfo("channel", _columnsChannel, _foreignKeysChannel,
            _indicesChannel)
        // read inspects the table as it now exists in the file, so it reflects whatever the
        // migrations or a destructive rebuild produced.
        val _existingChannel: TableInfo = read(connection, "channel")
        if (!_infoChannel.equals(_existingChannel)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |channel(com.dalrera.android.tv.live.database.entity.ChannelEntity).
              | Expected:
              |""".trimMargin() + _infoChannel + """
              |
              | Found:
              |""".trimMargin() + _existingChannel)
        }
        val _columnsFavoriteChannel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // After step 8→9 the single key column is channel_service_id, so a favorite_channel still
        // keyed by channel_id does not match.
        _columnsFavoriteChannel.put("channel_service_id", TableInfo.Column("channel_service_id",
            "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoriteChannel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteChannel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteChannel: TableInfo = TableInfo("favorite_channel",
            _columnsFavoriteChannel, _foreignKeysFavoriteChannel, _indicesFavoriteChannel)
        val _existingFavoriteChannel: TableInfo = read(connection, "favorite_channel")
        if (!_infoFavoriteChannel.equals(_existingFavoriteChannel)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |favorite_channel(com.dalrera.android.tv.live.database.entity.FavoriteChannelEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteChannel + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteChannel)
        }
        val _columnsLastUpdate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // feature is the sole primary key, so each feature holds at most one version and timestamp
        // row.
        _columnsLastUpdate.put("feature", TableInfo.Column("feature", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLastUpdate.put("version", TableInfo.Column("version", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLastUpdate.put("last_update", TableInfo.Column("last_update", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLastUpdate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLastUpdate: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLastUpdate: TableInfo = TableInfo("last_update", _columnsLastUpdate,
            _foreignKeysLastUpdate, _indicesLastUpdate)
        val _existingLastUpdate: TableInfo = read(connection, "last_update")
        if (!_infoLastUpdate.equals(_existingLastUpdate)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |last_update(com.dalrera.android.tv.live.database.entity.LastUpdateEntity).
              | Expected:
              |""".trimMargin() + _infoLastUpdate + """
              |
              | Found:
              |""".trimMargin() + _existingLastUpdate)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Deletes rows from the three tables. The false argument states there are no foreign keys,
   * matching the empty foreign key sets in onValidateSchema.
   */
  public override fun clearAllTables() {
    super.performClear(false, "channel", "favorite_channel", "last_update")
  }

  public override
      /**
       * The spec map is not consulted because the 7→8 step declares no spec, which is also why
       * getRequiredAutoMigrationSpecClasses returns an empty set. Each call builds a new
       * Migration7To8.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(Migration7To8())
    return _autoMigrations
  }

  /**
   * No FTS shadow tables or views exist, so both maps stay empty and only the three entity tables
   * are watched.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel", "favorite_channel",
        "last_update")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO interface to the converter classes its generated implementation reports needing.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ChannelDao::class, ChannelDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(FavoriteChannelDao::class, FavoriteChannelDaoImpl.getRequiredTypeConverters())
    _typeConvertersMap.put(LastUpdateDao::class, LastUpdateDaoImpl.getRequiredTypeConverters())
    return _typeConvertersMap
  }

  /**
   * Each accessor returns the DAO held by its lazy holder, creating it on the first call.
   */
  public override fun channelDao(): ChannelDao = channelDaoProvider.value

  public override fun favoriteChannelDao(): FavoriteChannelDao = favoriteChannelDaoProvider.value

  public override fun lastUpdateDao(): LastUpdateDao = lastUpdateDaoProvider.value
}
