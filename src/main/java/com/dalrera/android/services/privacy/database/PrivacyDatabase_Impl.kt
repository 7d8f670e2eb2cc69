/*
 * Implements the privacy database. It creates and drops the three tables, and when a database is
 * opened it checks that each existing table matches the expected columns and keys. It also ties
 * the invalidation tracker to the same three tables and builds the DAO lazily. Room calls
 * createAllTables when the file is new and onValidateSchema to confirm the stored tables before
 * the database is used. The table names in the SQL, in the tracker and in clearAllTables must stay
 * in agreement, because each refers to the same tables by string.
 */
package com.dalrera.android.services.privacy.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.dalrera.android.services.privacy.database.dao.PrivacyDao
import com.dalrera.android.services.privacy.database.dao.PrivacyDaoImpl
import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-naming")
@StabilityInferred(parameters = 0)
internal class PrivacyDatabase_Impl : PrivacyDatabase() {
  /**
   * The DAO is created on the first privacyDao() call and reused afterwards. Kotlin's default lazy
   * mode synchronizes that first creation, so concurrent callers receive one instance.
   */
  private val daoProvider: Lazy<PrivacyDao> = lazy { PrivacyDaoImpl(this) }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // The version passed here, 1, must match the @Database version. The first string is the same
    // value that createAllTables writes into identity_hash in room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "234ed47bb1a543c7d94a32c9b4e6bfa2", "a0d660b584ae98a385fd680ad12f8c1d") {
      // IF NOT EXISTS turns each statement into a no-op for a table that is already present.
      // Privacy and PrivacySession are keyed by session_id alone, while PrivacyPurpose is keyed by
      // the pair (session_id, type_consent), so one session can hold one row per consent type.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Privacy` (`session_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `title` TEXT, `header` TEXT, `footer` TEXT, `is_display` INTEGER NOT NULL, `need_cgu_display` INTEGER NOT NULL, PRIMARY KEY(`session_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PrivacyPurpose` (`session_id` TEXT NOT NULL, `type_consent` TEXT NOT NULL, `current_value` INTEGER NOT NULL, `label` TEXT, `question` TEXT, `short_question` TEXT, `long_question` TEXT, `about` TEXT, `default_value` INTEGER NOT NULL, `last_modification_date` TEXT, `consent_expired` INTEGER, PRIMARY KEY(`session_id`, `type_consent`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PrivacySession` (`session_id` TEXT NOT NULL, `pseudo` TEXT, `type` TEXT NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`session_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with id 42, so running creation again overwrites
        // the stored hash rather than adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '234ed47bb1a543c7d94a32c9b4e6bfa2')")
      }

      // Drops only the three entity tables and leaves room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Privacy`")
        connection.execSQL("DROP TABLE IF EXISTS `PrivacyPurpose`")
        connection.execSQL("DROP TABLE IF EXISTS `PrivacySession`")
      }

      // Left empty: no seed rows are inserted after the tables are created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Registers this connection with the invalidation tracker so that writes to the three
        // tables can reach observers.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration to remove FTS sync triggers, although this schema declares no
      // FTS tables.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit =
          dropFtsSyncTriggers(connection)

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in the order Privacy, PrivacyPurpose, PrivacySession against what the
      // connection reports. It returns at the first mismatch with a message showing the expected
      // and found table info, and reports a valid result only when all three match.
      public override
          fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPrivacy: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are the name, SQL type, not-null flag, position in the primary key
        // (0 when the column is outside it) and default value. For example, session_id is NOT NULL
        // at key position 1, while title is nullable and not part of the key.
        _columnsPrivacy.put("session_id", TableInfo.Column("session_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacy.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacy.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacy.put("header", TableInfo.Column("header", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacy.put("footer", TableInfo.Column("footer", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacy.put("is_display", TableInfo.Column("is_display", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacy.put("need_cgu_display", TableInfo.Column("need_cgu_display", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty: the expected table declares no foreign keys and no indices.
        val _foreignKeysPrivacy: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPrivacy: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPrivacy: TableInfo = TableInfo("Privacy", _columnsPrivacy, _foreignKeysPrivacy,
            _indicesPrivacy)
        val _existingPrivacy: TableInfo = read(connection, "Privacy")
        // A difference in column names, nullability, key positions or type affinity makes the two
        // infos unequal and fails validation.
        if (!_infoPrivacy.equals(_existingPrivacy)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Privacy(com.dalrera.android.services.privacy.database.entity.PrivacyEntity).
              | Expected:
              |""".trimMargin() + _infoPrivacy + """
              |
              | Found:
              |""".trimMargin() + _existingPrivacy)
        }
        val _columnsPrivacyPurpose: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPrivacyPurpose.put("session_id", TableInfo.Column("session_id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        // type_consent has key position 2, matching its second place in PRIMARY KEY(session_id,
        // type_consent). Swapping that order in the CREATE statement would make this comparison
        // fail.
        _columnsPrivacyPurpose.put("type_consent", TableInfo.Column("type_consent", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacyPurpose.put("current_value", TableInfo.Column("current_value", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacyPurpose.put("label", TableInfo.Column("label", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacyPurpose.put("question", TableInfo.Column("question", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacyPurpose.put("short_question", TableInfo.Column("short_question", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacyPurpose.put("long_question", TableInfo.Column("long_question", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacyPurpose.put("about", TableInfo.Column("about", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacyPurpose.put("default_value", TableInfo.Column("default_value", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacyPurpose.put("last_modification_date",
            TableInfo.Column("last_modification_date", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // consent_expired is a nullable INTEGER, unlike current_value and default_value, because
        // its CREATE column lacks NOT NULL.
        _columnsPrivacyPurpose.put("consent_expired", TableInfo.Column("consent_expired", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPrivacyPurpose: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPrivacyPurpose: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPrivacyPurpose: TableInfo = TableInfo("PrivacyPurpose", _columnsPrivacyPurpose,
            _foreignKeysPrivacyPurpose, _indicesPrivacyPurpose)
        val _existingPrivacyPurpose: TableInfo = read(connection, "PrivacyPurpose")
        if (!_infoPrivacyPurpose.equals(_existingPrivacyPurpose)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PrivacyPurpose(com.dalrera.android.services.privacy.database.entity.PrivacyPurposeEntity).
              | Expected:
              |""".trimMargin() + _infoPrivacyPurpose + """
              |
              | Found:
              |""".trimMargin() + _existingPrivacyPurpose)
        }
        val _columnsPrivacySession: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPrivacySession.put("session_id", TableInfo.Column("session_id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacySession.put("pseudo", TableInfo.Column("pseudo", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // type is NOT NULL while pseudo is nullable, matching the PrivacySession CREATE statement.
        _columnsPrivacySession.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPrivacySession.put("active", TableInfo.Column("active", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPrivacySession: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPrivacySession: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPrivacySession: TableInfo = TableInfo("PrivacySession", _columnsPrivacySession,
            _foreignKeysPrivacySession, _indicesPrivacySession)
        val _existingPrivacySession: TableInfo = read(connection, "PrivacySession")
        if (!_infoPrivacySession.equals(_existingPrivacySession)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PrivacySession(com.dalrera.android.services.privacy.database.entity.PrivacySessionEntity).
              | Expected:
              |""".trimMargin() + _infoPrivacySession + """
              |
              | Found:
              |""".trimMargin() + _existingPrivacySession)
        }
        // Reached only after all three tables have matched. The null message means there is
        // nothing to report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty: no shadow tables or views are tied to these tables, so the tracker
    // watches only the three table names passed after them.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Privacy", "PrivacyPurpose",
        "PrivacySession")
  }

  public override fun clearAllTables() {
    // Deletes the rows of the three tables. The false argument tells performClear that the schema
    // has no foreign keys, which matches the empty foreign key sets used in validation.
    super.performClear(false, "Privacy", "PrivacyPurpose", "PrivacySession")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Maps the DAO type to the converter classes its implementation reports as required.
    // PrivacyDao is the only DAO listed.
    _typeConvertersMap.put(PrivacyDao::class, PrivacyDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // Empty list: no automatic migration exists between schema versions, so a version change falls
    // to the destructive fallback set in createDatabase.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the single instance held by daoProvider.
   */
  public override fun privacyDao(): PrivacyDao = daoProvider.value
}
