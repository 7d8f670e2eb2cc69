/*
 * Defines the concrete Room database behind SunDatabase: it creates thirteen tables, checks their
 * live shape, lists them for change tracking and clearing, and hands out one lazily built DAO per
 * DAO interface. Room opens the database through the delegate that createOpenDelegate returns. On
 * a fresh file it calls createAllTables. When the stored version is older than 19, it runs the
 * migrations from createAutoMigrations. Then it calls onValidateSchema to compare every table with
 * what the entities expect. The same thirteen table names appear in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so a table that
 * is added or renamed must change in all five places.
 */
package com.dalrera.android.services.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.dalrera.android.services.core.database.dao.AppConfigDao
import com.dalrera.android.services.core.database.dao.AppInitDao
import com.dalrera.android.services.core.database.dao.CustomDataDao
import com.dalrera.android.services.core.database.dao.CustomDataDaoImpl
import com.dalrera.android.services.core.database.dao.ConfigurationAndResultDao
import com.dalrera.android.services.core.database.dao.DiagDaoImpl
import com.dalrera.android.services.core.database.dao.IdentityDao
import com.dalrera.android.services.core.database.dao.IdentityPushConfigDaoImpl
import com.dalrera.android.services.core.database.dao.RealtimeDiagDao
import com.dalrera.android.services.core.database.dao.RealtimeTagDao
import com.dalrera.android.services.core.database.dao.RealtimeTagDaoImpl
import com.dalrera.android.services.core.database.dao.WsDao
import kotlin.reflect.KClass

/**
 * Silences these two warning kinds for the whole class, so any cast warning inside the DAO wiring
 * or delegate is hidden rather than reported.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
internal class SunDatabase_Impl : SunDatabase() {
  /**
   * Backs appConfigDao(): the interface is AppConfigDao but the object built is AppInitDao, given
   * this database so it can reach connections. Kotlin's lazy defaults to synchronized mode, so two
   * threads asking at once still share a single instance.
   */
  private val appConfigDao: Lazy<AppConfigDao> = lazy {
    AppInitDao(this)
  }

  /**
   * Backs realtimeTagDao() with a RealtimeTagDaoImpl that is built on first access and reused for
   * the life of this database object.
   */
  private val realtimeTagDao: Lazy<RealtimeTagDao> = lazy {
    RealtimeTagDaoImpl(this)
  }

  /**
   * Backs realtimeDiagDao(); the object behind the RealtimeDiagDao interface is a DiagDaoImpl,
   * built once on first access.
   */
  private val realtimeDiagDao: Lazy<RealtimeDiagDao> = lazy {
    DiagDaoImpl(this)
  }

  /**
   * Backs identityDao(); the IdentityDao interface is served by IdentityPushConfigDaoImpl, created
   * on the first call and then cached.
   */
  private val identityDao: Lazy<IdentityDao> = lazy {
    IdentityPushConfigDaoImpl(this)
  }

  /**
   * Backs wsDao(); the WsDao interface is served by ConfigurationAndResultDao, which also receives
   * this database and is built only when first requested.
   */
  private val wsDao: Lazy<WsDao> = lazy {
    ConfigurationAndResultDao(this)
  }

  /**
   * Backs customDataDao() with a CustomDataDaoImpl, created once on first use and returned on
   * every later call.
   */
  private val customDataDao: Lazy<CustomDataDao> = lazy {
    CustomDataDaoImpl(this)
  }

  /**
   * Builds the object Room drives while opening the file: table creation for a new database, hooks
   * before and after migrations, the open hook and schema validation. It is the only place where
   * the schema version and the expected table layout are stated.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 19 is the schema version this code expects. The first string is the identity value that
    // createAllTables writes into room_master_table, and the two must stay identical. Changing any
    // table below without changing these values leaves the stored and expected identity out of
    // step.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(19, "0472fcc28527e8e940e319f4f616a964", "79df6873f5ba0d487b32f1a12b868cb3") {
      // Runs only when the database has no schema yet. Every statement uses IF NOT EXISTS, so a
      // second run on a partly built file skips existing tables instead of failing. The column
      // lists here must match the TableInfo blocks in onValidateSchema column for column,
      // including NOT NULL and DEFAULT.
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite treats it as the
        // rowid. Inserting an existing id with a replacing insert overwrites that row rather than
        // adding another.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `init_app_response` (`id` INTEGER NOT NULL, `server_timestamp` INTEGER, `device_timestamp` INTEGER, `nps` INTEGER, `redirectToStore` INTEGER, PRIMARY KEY(`id`))")
        // Same keying as init_app_response; app_action and count are NOT NULL with no default, so
        // every insert has to supply them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `init_app_status` (`id` INTEGER NOT NULL, `app_action` INTEGER NOT NULL, `message` TEXT, `url` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT means a deleted session_id is never handed out again.
        // session_rt_tags_count defaults to 0, so an insert that omits it still satisfies NOT
        // NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Session` (`session_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_ts` INTEGER, `session_type` TEXT, `session_duration` INTEGER, `session_application` TEXT, `session_os` TEXT, `session_device` TEXT, `session_network` TEXT, `session_rt_tags_count` INTEGER NOT NULL DEFAULT 0)")
        // Every column other than dbId is nullable. rt_tag_session_id is TEXT, while
        // Session.session_id is INTEGER, and no foreign key links the two tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RealtimeTag` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rt_tag_session_id` TEXT, `rt_tag_session_type` TEXT, `rt_tag_ts` TEXT, `rt_tag_type` TEXT, `rt_tag_key` TEXT, `rt_tag_value` TEXT, `rt_tag_identity` TEXT, `rt_tag_line` TEXT, `rt_tag_order` TEXT, `rt_tag_duration_ms` INTEGER, `rt_tag_kv` TEXT, `rt_tag_os` TEXT, `rt_tag_device` TEXT, `rt_tag_network` TEXT)")
        // Same column set, types and defaults as Session, kept in a separate table; a change to
        // one layout does not carry over to the other.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DiagSession` (`session_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_ts` INTEGER, `session_type` TEXT, `session_duration` INTEGER, `session_application` TEXT, `session_os` TEXT, `session_device` TEXT, `session_network` TEXT, `session_rt_tags_count` INTEGER NOT NULL DEFAULT 0)")
        // Column-for-column copy of RealtimeTag, stored apart from it and paired with DiagSession
        // instead of Session.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RealtimeDiagTag` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rt_tag_session_id` TEXT, `rt_tag_session_type` TEXT, `rt_tag_ts` TEXT, `rt_tag_type` TEXT, `rt_tag_key` TEXT, `rt_tag_value` TEXT, `rt_tag_identity` TEXT, `rt_tag_line` TEXT, `rt_tag_order` TEXT, `rt_tag_duration_ms` INTEGER, `rt_tag_kv` TEXT, `rt_tag_os` TEXT, `rt_tag_device` TEXT, `rt_tag_network` TEXT)")
        // The composite key (name, key) allows one value per key within each name. The same key
        // under two names gives two rows. value may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ConfigurationEntry` (`name` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`name`, `key`))")
        // A row is identified by the triple (category, type, userId), so one userId can appear
        // once for each category and type pair. isNetworkAuthenticated is stored as an INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `identity` (`category` INTEGER NOT NULL, `type` INTEGER NOT NULL, `userId` TEXT NOT NULL, `isNetworkAuthenticated` INTEGER NOT NULL, `userProfile` TEXT, PRIMARY KEY(`category`, `type`, `userId`))")
        // AUTOINCREMENT id; the two flag columns are NOT NULL INTEGERs, while googleAdId itself
        // may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GAdId` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `googleAdIdEnabled` INTEGER NOT NULL, `googleAdIdAuthorized` INTEGER NOT NULL, `googleAdId` TEXT)")
        // All twelve non-key columns are NOT NULL with a DEFAULT. An insert that names only some
        // of them still succeeds, and the rest take the default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RequestConfiguration` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `push_configuration_changed_ts` INTEGER NOT NULL DEFAULT 0, `push_configuration_uploaded_ts` INTEGER NOT NULL DEFAULT 0, `identities_changed_ts` INTEGER NOT NULL DEFAULT 0, `identities_uploaded_ts` INTEGER NOT NULL DEFAULT 0, `consents_changed_ts` INTEGER NOT NULL DEFAULT 0, `device_id` TEXT NOT NULL DEFAULT '', `device_id_send_by_customer_info` TEXT NOT NULL DEFAULT '', `customer_info_ts` INTEGER NOT NULL DEFAULT 0, `customer_info_delete_action` INTEGER NOT NULL DEFAULT 0, `device_id_send_by_push_info` TEXT NOT NULL DEFAULT '', `push_info_ts` INTEGER NOT NULL DEFAULT 0, `push_info_delete_action` INTEGER NOT NULL DEFAULT 0)")
        // The key (service, success) lets each service hold at most two rows: one for a success
        // value of 1 and one for 0. A replacing insert for the same pair overwrites the earlier
        // result.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WsResult` (`service` INTEGER NOT NULL, `success` INTEGER NOT NULL, `errorType` INTEGER, `server_ts` TEXT, `local_ts` INTEGER NOT NULL, `error_code` INTEGER, `error_message` TEXT, PRIMARY KEY(`service`, `success`))")
        // Keyed on the connector text alone, so each connector has one row. upload_timestamp
        // defaults to 0 when an insert leaves it out.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DbPushConfiguration` (`push_configuration_connector` TEXT NOT NULL, `push_configuration_token` TEXT, `push_configuration_system_enabled` INTEGER NOT NULL, `push_id` TEXT, `upload_timestamp` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`push_configuration_connector`))")
        // Unlike ConfigurationEntry, value here is NOT NULL. A null value fails the insert instead
        // of being stored.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CustomData` (`type` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`type`, `key`))")
        // Room's bookkeeping table, created last so it exists only after every data table
        // statement has run.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0472fcc28527e8e940e319f4f616a964')")
      }

      // Removes the same thirteen tables createAllTables makes. room_master_table is not dropped
      // here. Room uses this when it rebuilds the schema instead of migrating it, so any table
      // missing from this list would survive such a rebuild with its old layout.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `init_app_response`")
        connection.execSQL("DROP TABLE IF EXISTS `init_app_status`")
        connection.execSQL("DROP TABLE IF EXISTS `Session`")
        connection.execSQL("DROP TABLE IF EXISTS `RealtimeTag`")
        connection.execSQL("DROP TABLE IF EXISTS `DiagSession`")
        connection.execSQL("DROP TABLE IF EXISTS `RealtimeDiagTag`")
        connection.execSQL("DROP TABLE IF EXISTS `ConfigurationEntry`")
        connection.execSQL("DROP TABLE IF EXISTS `identity`")
        connection.execSQL("DROP TABLE IF EXISTS `GAdId`")
        connection.execSQL("DROP TABLE IF EXISTS `RequestConfiguration`")
        connection.execSQL("DROP TABLE IF EXISTS `WsResult`")
        connection.execSQL("DROP TABLE IF EXISTS `DbPushConfiguration`")
        connection.execSQL("DROP TABLE IF EXISTS `CustomData`")
      }

      // Nothing extra happens after the tables are first created; any seed rows would have to be
      // added here or by callers.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Lets the invalidation tracker set up its bookkeeping on this connection. Without it,
      // observers of the tables listed in createInvalidationTracker would not learn of writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration and removes FTS sync triggers so a migration can alter tables
      // freely. The shadow-table map in createInvalidationTracker is empty, so no FTS tables are
      // declared here.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No cleanup or re-seeding follows a migration; the schema check in onValidateSchema runs
      // next.
      public override fun onPostMigrate(connection: SQLiteConnection) {
        // Do nothing
      }

      // Checks each table in the same order createAllTables makes them. It builds the expected
      // TableInfo, reads the live one, and stops at the first mismatch, returning false with an
      // "Expected/Found" message. For example, if a migration had left nps as TEXT, the first
      // block fails and no later table is checked. The result is true only when all thirteen
      // tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // The arguments to each TableInfo.Column are name, declared type, NOT NULL flag, position
        // in the primary key (0 means not part of it), default value as SQL text, and how the
        // column was created.
        val _columnsInitAppResponseEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Primary key position 1 marks id as the sole key column. The NOT NULL flag is true
        // because the DDL says INTEGER NOT NULL.
        _columnsInitAppResponseEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInitAppResponseEntity.put("server_timestamp", TableInfo.Column("server_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInitAppResponseEntity.put("device_timestamp", TableInfo.Column("device_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInitAppResponseEntity.put("nps", TableInfo.Column("nps", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInitAppResponseEntity.put("redirectToStore", TableInfo.Column("redirectToStore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // An empty set means the expected table declares no foreign keys; the live set read below
        // has to agree.
        val _foreignKeysInitAppResponseEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The expected table declares no indices either.
        val _indicesInitAppResponseEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // Bundles the table name with the expected columns, foreign keys and indices into the
        // reference value for the comparison.
        val _infoInitAppResponseEntity: TableInfo = TableInfo("init_app_response", _columnsInitAppResponseEntity, _foreignKeysInitAppResponseEntity, _indicesInitAppResponseEntity)
        // Reads the table as it actually exists on disk through this connection, for comparison
        // with the expected value built above.
        val _existingInitAppResponseEntity: TableInfo = read(connection, "init_app_response")
        // TableInfo equality covers the table name, the column map and the key and index sets. A
        // difference in any type, nullability, key position or default string makes the check
        // fail.
        if (!_infoInitAppResponseEntity.equals(_existingInitAppResponseEntity)) {
          // The message names the table and its entity class, then prints the expected and found
          // TableInfo text so the differing column can be spotted.
          return ValidationResult(false,
              "init_app_response(com.dalrera.android.services.core.database.entity.InitAppResponseEntity).\n"
                  + " Expected:\n" + _infoInitAppResponseEntity + "\n"
                  + " Found:\n" + _existingInitAppResponseEntity)
        }
        // init_app_status: app_action and count are expected NOT NULL, while message and url are
        // nullable, matching the DDL in createAllTables.
        val _columnsStatusEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStatusEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatusEntity.put("app_action", TableInfo.Column("app_action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatusEntity.put("message", TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatusEntity.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The NOT NULL flag is true with no default, so the live column must carry NOT NULL and no
        // DEFAULT clause.
        _columnsStatusEntity.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStatusEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStatusEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStatusEntity: TableInfo = TableInfo("init_app_status", _columnsStatusEntity, _foreignKeysStatusEntity, _indicesStatusEntity)
        val _existingStatusEntity: TableInfo = read(connection, "init_app_status")
        if (!_infoStatusEntity.equals(_existingStatusEntity)) {
          return ValidationResult(false,
              "init_app_status(com.dalrera.android.services.core.database.entity.StatusEntity).\n"
                  + " Expected:\n" + _infoStatusEntity + "\n"
                  + " Found:\n" + _existingStatusEntity)
        }
        // The Session table is checked against RealtimeSessionEntity; the name in the message
        // differs from the table name.
        val _columnsRealtimeSessionEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRealtimeSessionEntity.put("session_id", TableInfo.Column("session_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeSessionEntity.put("session_ts", TableInfo.Column("session_ts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeSessionEntity.put("session_type", TableInfo.Column("session_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeSessionEntity.put("session_duration", TableInfo.Column("session_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeSessionEntity.put("session_application", TableInfo.Column("session_application", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeSessionEntity.put("session_os", TableInfo.Column("session_os", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeSessionEntity.put("session_device", TableInfo.Column("session_device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeSessionEntity.put("session_network", TableInfo.Column("session_network", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is the SQL text "0", matching DEFAULT 0 in the DDL. A live column whose
        // DEFAULT is missing or different fails here, even when the values stored in its rows are
        // fine.
        _columnsRealtimeSessionEntity.put("session_rt_tags_count", TableInfo.Column("session_rt_tags_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRealtimeSessionEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRealtimeSessionEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRealtimeSessionEntity: TableInfo = TableInfo("Session", _columnsRealtimeSessionEntity, _foreignKeysRealtimeSessionEntity, _indicesRealtimeSessionEntity)
        val _existingRealtimeSessionEntity: TableInfo = read(connection, "Session")
        if (!_infoRealtimeSessionEntity.equals(_existingRealtimeSessionEntity)) {
          return ValidationResult(false,
              "Session(com.dalrera.android.services.core.database.entity.RealtimeSessionEntity).\n"
                  + " Expected:\n" + _infoRealtimeSessionEntity + "\n"
                  + " Found:\n" + _existingRealtimeSessionEntity)
        }
        // RealtimeTag: dbId is the only key column (position 1), and the other fourteen columns
        // are nullable.
        val _columnsRealtimeTagEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRealtimeTagEntity.put("dbId", TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_session_id", TableInfo.Column("rt_tag_session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_session_type", TableInfo.Column("rt_tag_session_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_ts", TableInfo.Column("rt_tag_ts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_type", TableInfo.Column("rt_tag_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_key", TableInfo.Column("rt_tag_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_value", TableInfo.Column("rt_tag_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_identity", TableInfo.Column("rt_tag_identity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_line", TableInfo.Column("rt_tag_line", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_order", TableInfo.Column("rt_tag_order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // rt_tag_duration_ms is the only INTEGER among the tag columns; all the others are TEXT,
        // and a migration that changed its type would fail here.
        _columnsRealtimeTagEntity.put("rt_tag_duration_ms", TableInfo.Column("rt_tag_duration_ms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_kv", TableInfo.Column("rt_tag_kv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_os", TableInfo.Column("rt_tag_os", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_device", TableInfo.Column("rt_tag_device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeTagEntity.put("rt_tag_network", TableInfo.Column("rt_tag_network", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRealtimeTagEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRealtimeTagEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRealtimeTagEntity: TableInfo = TableInfo("RealtimeTag", _columnsRealtimeTagEntity, _foreignKeysRealtimeTagEntity, _indicesRealtimeTagEntity)
        val _existingRealtimeTagEntity: TableInfo = read(connection, "RealtimeTag")
        if (!_infoRealtimeTagEntity.equals(_existingRealtimeTagEntity)) {
          return ValidationResult(false,
              "RealtimeTag(com.dalrera.android.services.core.database.entity.RealtimeTagEntity).\n"
                  + " Expected:\n" + _infoRealtimeTagEntity + "\n"
                  + " Found:\n" + _existingRealtimeTagEntity)
        }
        // Same expected columns as the Session block but read from DiagSession, so a change made
        // to only one of the two tables fails only that table's check.
        val _columnsRealtimeDiagSessionEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRealtimeDiagSessionEntity.put("session_id", TableInfo.Column("session_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagSessionEntity.put("session_ts", TableInfo.Column("session_ts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagSessionEntity.put("session_type", TableInfo.Column("session_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagSessionEntity.put("session_duration", TableInfo.Column("session_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagSessionEntity.put("session_application", TableInfo.Column("session_application", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagSessionEntity.put("session_os", TableInfo.Column("session_os", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagSessionEntity.put("session_device", TableInfo.Column("session_device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagSessionEntity.put("session_network", TableInfo.Column("session_network", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Like Session, this count column must carry DEFAULT 0 in the live schema.
        _columnsRealtimeDiagSessionEntity.put("session_rt_tags_count", TableInfo.Column("session_rt_tags_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRealtimeDiagSessionEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRealtimeDiagSessionEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRealtimeDiagSessionEntity: TableInfo = TableInfo("DiagSession", _columnsRealtimeDiagSessionEntity, _foreignKeysRealtimeDiagSessionEntity, _indicesRealtimeDiagSessionEntity)
        val _existingRealtimeDiagSessionEntity: TableInfo = read(connection, "DiagSession")
        if (!_infoRealtimeDiagSessionEntity.equals(_existingRealtimeDiagSessionEntity)) {
          return ValidationResult(false,
              "DiagSession(com.dalrera.android.services.core.database.entity.RealtimeDiagSessionEntity).\n"
                  + " Expected:\n" + _infoRealtimeDiagSessionEntity + "\n"
                  + " Found:\n" + _existingRealtimeDiagSessionEntity)
        }
        // Mirrors the RealtimeTag expectation for the RealtimeDiagTag table.
        val _columnsRealtimeDiagTagEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRealtimeDiagTagEntity.put("dbId", TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_session_id", TableInfo.Column("rt_tag_session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_session_type", TableInfo.Column("rt_tag_session_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_ts", TableInfo.Column("rt_tag_ts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_type", TableInfo.Column("rt_tag_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_key", TableInfo.Column("rt_tag_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_value", TableInfo.Column("rt_tag_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_identity", TableInfo.Column("rt_tag_identity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_line", TableInfo.Column("rt_tag_line", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_order", TableInfo.Column("rt_tag_order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_duration_ms", TableInfo.Column("rt_tag_duration_ms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_kv", TableInfo.Column("rt_tag_kv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_os", TableInfo.Column("rt_tag_os", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_device", TableInfo.Column("rt_tag_device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRealtimeDiagTagEntity.put("rt_tag_network", TableInfo.Column("rt_tag_network", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRealtimeDiagTagEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRealtimeDiagTagEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRealtimeDiagTagEntity: TableInfo = TableInfo("RealtimeDiagTag", _columnsRealtimeDiagTagEntity, _foreignKeysRealtimeDiagTagEntity, _indicesRealtimeDiagTagEntity)
        val _existingRealtimeDiagTagEntity: TableInfo = read(connection, "RealtimeDiagTag")
        if (!_infoRealtimeDiagTagEntity.equals(_existingRealtimeDiagTagEntity)) {
          return ValidationResult(false,
              "RealtimeDiagTag(com.dalrera.android.services.core.database.entity.RealtimeDiagTagEntity).\n"
                  + " Expected:\n" + _infoRealtimeDiagTagEntity + "\n"
                  + " Found:\n" + _existingRealtimeDiagTagEntity)
        }
        // ConfigurationEntry has a two-column key. The positions 1 and 2 below follow the order in
        // PRIMARY KEY(`name`, `key`), so swapping the order in the DDL would fail this check.
        val _columnsConfigurationEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsConfigurationEntity.put("name", TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigurationEntity.put("key", TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        // value has position 0 and a false NOT NULL flag, so it is neither part of the key nor
        // required.
        _columnsConfigurationEntity.put("value", TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysConfigurationEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConfigurationEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoConfigurationEntity: TableInfo = TableInfo("ConfigurationEntry", _columnsConfigurationEntity, _foreignKeysConfigurationEntity, _indicesConfigurationEntity)
        val _existingConfigurationEntity: TableInfo = read(connection, "ConfigurationEntry")
        if (!_infoConfigurationEntity.equals(_existingConfigurationEntity)) {
          return ValidationResult(false,
              "ConfigurationEntry(com.dalrera.android.services.core.database.entity.ConfigurationEntity).\n"
                  + " Expected:\n" + _infoConfigurationEntity + "\n"
                  + " Found:\n" + _existingConfigurationEntity)
        }
        // identity has a three-column key: category is position 1, type 2 and userId 3, in the
        // order of its PRIMARY KEY clause.
        val _columnsIdentityEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIdentityEntity.put("category", TableInfo.Column("category", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentityEntity.put("type", TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentityEntity.put("userId", TableInfo.Column("userId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        // isNetworkAuthenticated is expected NOT NULL with no default, so every stored identity
        // must set it.
        _columnsIdentityEntity.put("isNetworkAuthenticated", TableInfo.Column("isNetworkAuthenticated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIdentityEntity.put("userProfile", TableInfo.Column("userProfile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIdentityEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIdentityEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIdentityEntity: TableInfo = TableInfo("identity", _columnsIdentityEntity, _foreignKeysIdentityEntity, _indicesIdentityEntity)
        val _existingIdentityEntity: TableInfo = read(connection, "identity")
        if (!_infoIdentityEntity.equals(_existingIdentityEntity)) {
          return ValidationResult(false,
              "identity(com.dalrera.android.services.core.database.entity.IdentityEntity).\n"
                  + " Expected:\n" + _infoIdentityEntity + "\n"
                  + " Found:\n" + _existingIdentityEntity)
        }
        // GAdId is the one table whose entity class, named in the failure message, sits outside
        // the database.entity package.
        val _columnsGAdId: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGAdId.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGAdId.put("googleAdIdEnabled", TableInfo.Column("googleAdIdEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGAdId.put("googleAdIdAuthorized", TableInfo.Column("googleAdIdAuthorized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGAdId.put("googleAdId", TableInfo.Column("googleAdId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGAdId: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGAdId: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGAdId: TableInfo = TableInfo("GAdId", _columnsGAdId, _foreignKeysGAdId, _indicesGAdId)
        val _existingGAdId: TableInfo = read(connection, "GAdId")
        // A failure here reports the common.api.data class rather than a class under
        // database.entity.
        if (!_infoGAdId.equals(_existingGAdId)) {
          return ValidationResult(false,
              "GAdId(com.dalrera.android.services.common.api.data.GAdId).\n"
                  + " Expected:\n" + _infoGAdId + "\n"
                  + " Found:\n" + _existingGAdId)
        }
        // RequestConfiguration: every non-key column carries a default, and each default string
        // below must match its DDL literal exactly.
        val _columnsRequestConfigurationEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRequestConfigurationEntity.put("dbId", TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestConfigurationEntity.put("push_configuration_changed_ts", TableInfo.Column("push_configuration_changed_ts", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestConfigurationEntity.put("push_configuration_uploaded_ts", TableInfo.Column("push_configuration_uploaded_ts", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestConfigurationEntity.put("identities_changed_ts", TableInfo.Column("identities_changed_ts", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestConfigurationEntity.put("identities_uploaded_ts", TableInfo.Column("identities_uploaded_ts", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestConfigurationEntity.put("consents_changed_ts", TableInfo.Column("consents_changed_ts", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // Text defaults are held with their SQL quotes, as the two-character string '' rather than
        // an empty Kotlin string, because the comparison uses the literal from the DDL.
        _columnsRequestConfigurationEntity.put("device_id", TableInfo.Column("device_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestConfigurationEntity.put("device_id_send_by_customer_info", TableInfo.Column("device_id_send_by_customer_info", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestConfigurationEntity.put("customer_info_ts", TableInfo.Column("customer_info_ts", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestConfigurationEntity.put("customer_info_delete_action", TableInfo.Column("customer_info_delete_action", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestConfigurationEntity.put("device_id_send_by_push_info", TableInfo.Column("device_id_send_by_push_info", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsRequestConfigurationEntity.put("push_info_ts", TableInfo.Column("push_info_ts", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        // The last of the twelve defaulted columns; together they let a row be created with only
        // some columns set.
        _columnsRequestConfigurationEntity.put("push_info_delete_action", TableInfo.Column("push_info_delete_action", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRequestConfigurationEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRequestConfigurationEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRequestConfigurationEntity: TableInfo = TableInfo("RequestConfiguration", _columnsRequestConfigurationEntity, _foreignKeysRequestConfigurationEntity, _indicesRequestConfigurationEntity)
        val _existingRequestConfigurationEntity: TableInfo = read(connection, "RequestConfiguration")
        if (!_infoRequestConfigurationEntity.equals(_existingRequestConfigurationEntity)) {
          return ValidationResult(false,
              "RequestConfiguration(com.dalrera.android.services.core.database.entity.RequestConfigurationEntity).\n"
                  + " Expected:\n" + _infoRequestConfigurationEntity + "\n"
                  + " Found:\n" + _existingRequestConfigurationEntity)
        }
        // WsResult: service and success together form the key (positions 1 and 2). local_ts is
        // required, and the error columns may be NULL.
        val _columnsWsResultEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWsResultEntity.put("service", TableInfo.Column("service", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWsResultEntity.put("success", TableInfo.Column("success", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWsResultEntity.put("errorType", TableInfo.Column("errorType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWsResultEntity.put("server_ts", TableInfo.Column("server_ts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // local_ts is NOT NULL with no default, so every stored result has to supply it.
        _columnsWsResultEntity.put("local_ts", TableInfo.Column("local_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWsResultEntity.put("error_code", TableInfo.Column("error_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWsResultEntity.put("error_message", TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWsResultEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWsResultEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWsResultEntity: TableInfo = TableInfo("WsResult", _columnsWsResultEntity, _foreignKeysWsResultEntity, _indicesWsResultEntity)
        val _existingWsResultEntity: TableInfo = read(connection, "WsResult")
        if (!_infoWsResultEntity.equals(_existingWsResultEntity)) {
          return ValidationResult(false,
              "WsResult(com.dalrera.android.services.core.database.entity.WsResultEntity).\n"
                  + " Expected:\n" + _infoWsResultEntity + "\n"
                  + " Found:\n" + _existingWsResultEntity)
        }
        // The table is named DbPushConfiguration while the message names PushConfigurationEntity;
        // the connector column is the only key column.
        val _columnsPushConfigurationEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPushConfigurationEntity.put("push_configuration_connector", TableInfo.Column("push_configuration_connector", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfigurationEntity.put("push_configuration_token", TableInfo.Column("push_configuration_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfigurationEntity.put("push_configuration_system_enabled", TableInfo.Column("push_configuration_system_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPushConfigurationEntity.put("push_id", TableInfo.Column("push_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // upload_timestamp is the only column in this table with a default (0).
        _columnsPushConfigurationEntity.put("upload_timestamp", TableInfo.Column("upload_timestamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPushConfigurationEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPushConfigurationEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPushConfigurationEntity: TableInfo = TableInfo("DbPushConfiguration", _columnsPushConfigurationEntity, _foreignKeysPushConfigurationEntity, _indicesPushConfigurationEntity)
        val _existingPushConfigurationEntity: TableInfo = read(connection, "DbPushConfiguration")
        if (!_infoPushConfigurationEntity.equals(_existingPushConfigurationEntity)) {
          return ValidationResult(false,
              "DbPushConfiguration(com.dalrera.android.services.core.database.entity.PushConfigurationEntity).\n"
                  + " Expected:\n" + _infoPushConfigurationEntity + "\n"
                  + " Found:\n" + _existingPushConfigurationEntity)
        }
        // CustomData: type and key form the key, and value is expected NOT NULL, which is stricter
        // than ConfigurationEntry.value.
        val _columnsCustomDataEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomDataEntity.put("type", TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomDataEntity.put("key", TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomDataEntity.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomDataEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomDataEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCustomDataEntity: TableInfo = TableInfo("CustomData", _columnsCustomDataEntity, _foreignKeysCustomDataEntity, _indicesCustomDataEntity)
        val _existingCustomDataEntity: TableInfo = read(connection, "CustomData")
        if (!_infoCustomDataEntity.equals(_existingCustomDataEntity)) {
          return ValidationResult(false,
              "CustomData(com.dalrera.android.services.core.database.entity.CustomDataEntity).\n"
                  + " Expected:\n" + _infoCustomDataEntity + "\n"
                  + " Found:\n" + _existingCustomDataEntity)
        }
        // Reached only when all thirteen tables matched their expected TableInfo.
        return ValidationResult(true, null)
      }
    }
    // The delegate holds no state of its own beyond the values passed to its constructor, and each
    // call builds a new one.
    return _openDelegate
  }

  /**
   * The shadow-table and view maps are left empty, which matches a schema with no FTS tables and
   * no views. The thirteen names passed here are the tables whose writes notify observers, so a
   * table left out would change without telling them.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "init_app_response", "init_app_status", "Session", "RealtimeTag", "DiagSession", "RealtimeDiagTag", "ConfigurationEntry", "identity", "GAdId", "RequestConfiguration", "WsResult", "DbPushConfiguration", "CustomData")
  }

  /**
   * Deletes the rows of all thirteen tables while keeping their schema. The false argument says
   * there are no foreign keys to handle, which matches the empty foreign-key sets in
   * onValidateSchema. room_master_table is not listed, so its row remains.
   */
  public override fun clearAllTables() {
    super.performClear(false, "init_app_response", "init_app_status", "Session", "RealtimeTag", "DiagSession", "RealtimeDiagTag", "ConfigurationEntry", "identity", "GAdId", "RequestConfiguration", "WsResult", "DbPushConfiguration", "CustomData")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Each list comes
   * from a companion member of that implementation, and the member names differ from one DAO to
   * the next.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // AppConfigDao is paired with AppInitDao's converterClasses, matching the object built in the
    // appConfigDao field.
    _typeConvertersMap.put(AppConfigDao::class, AppInitDao.converterClasses)
    _typeConvertersMap.put(RealtimeTagDao::class, RealtimeTagDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(RealtimeDiagDao::class, DiagDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(IdentityDao::class, IdentityPushConfigDaoImpl.getRequiredConverters())
    // WsDao's entry comes from ConfigurationAndResultDao.getEntityClasses(), the implementation
    // built by the wsDao field.
    _typeConvertersMap.put(WsDao::class, ConfigurationAndResultDao.getEntityClasses())
    _typeConvertersMap.put(CustomDataDao::class, CustomDataDaoImpl.getTypes())
    return _typeConvertersMap
  }

  /**
   * An empty set means no auto-migration needs a spec object, so the map handed to
   * createAutoMigrations carries nothing this code reads.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns eleven single-step migrations. Room indexes each one by its start and end versions, so
   * their order in this list does not set the order in which they run. The autoMigrationSpecs
   * argument is not used.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // Migration8To9 appears before Migration7To8 in the list; indexing by version makes this
    // harmless.
    _autoMigrations.add(Migration8To9())
    _autoMigrations.add(Migration7To8())
    _autoMigrations.add(Migration10To11())
    // Likewise, Migration12To13 precedes Migration11To12 in the list, but the version indexing
    // still puts 11 to 12 first when both are needed.
    _autoMigrations.add(Migration12To13())
    _autoMigrations.add(Migration11To12())
    _autoMigrations.add(Migration13To14())
    _autoMigrations.add(Migration14To15())
    _autoMigrations.add(Migration15To16())
    _autoMigrations.add(Migration16To17())
    _autoMigrations.add(Migration17To18())
    _autoMigrations.add(Migration18To19())
    return _autoMigrations
  }

  /**
   * Builds the CustomDataDaoImpl on the first call, then returns the same instance on every later
   * call.
   */
  public override fun customDataDao(): CustomDataDao = customDataDao.value

  /**
   * Returns the cached AppInitDao typed as AppConfigDao.
   */
  public override fun appConfigDao(): AppConfigDao = appConfigDao.value

  /**
   * Returns the cached DiagDaoImpl typed as RealtimeDiagDao.
   */
  public override fun realtimeDiagDao(): RealtimeDiagDao = realtimeDiagDao.value

  /**
   * Returns the cached RealtimeTagDaoImpl, built on the first call.
   */
  public override fun realtimeTagDao(): RealtimeTagDao = realtimeTagDao.value

  /**
   * Returns the cached ConfigurationAndResultDao typed as WsDao.
   */
  public override fun wsDao(): WsDao = wsDao.value

  /**
   * Returns the cached IdentityPushConfigDaoImpl typed as IdentityDao.
   */
  public override fun identityDao(): IdentityDao = identityDao.value
}
