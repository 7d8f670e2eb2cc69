/*
 * Backs SSAIRoomDatabase with the Room machinery for schema version 1. The open delegate creates
 * both tables, their foreign key, index and master table. On every open it turns on foreign key
 * checks and starts the invalidation tracker. On validation it compares each table's expected
 * layout with the one read from the file. The class also reports which tables the tracker watches
 * and which tables clearAllTables empties. It hands out one lazily built eligibility DAO and
 * declares no auto migrations.
 */
package com.welvelia.android.exoplayer.v2.ssai.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNUSED_ANONYMOUS_PARAMETER")
class SSAIRoomDatabase_Impl : SSAIRoomDatabase() {

  /**
   * Built on the first getEligibilityDao call; later calls get the same instance.
   */
  private val _eligibilityDao = lazy {
    SsaiEligibilityDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version must match the @Database version. The first string is the same identity value
    // that createAllTables writes to room_master_table.
    val _openDelegate = object : RoomOpenDelegate(1, "2eec1165071a5bd1d1cd1120b9f6948e", "9521c2ef1a95d9b4146b825ae8d6d4ad") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ssai_eligibility` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `update_ts` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `date_string` TEXT NOT NULL, `eligible` INTEGER NOT NULL, `client_test` INTEGER NOT NULL)")
        // ON DELETE CASCADE removes a parent's channel rows when the eligibility row is deleted.
        // This only works because onOpen turns foreign key checks on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ssai_eligible_channel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ssai_eligibility_id` INTEGER NOT NULL, `service_id` TEXT NOT NULL, `live_restrictions` TEXT NOT NULL, FOREIGN KEY(`ssai_eligibility_id`) REFERENCES `ssai_eligibility`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Speeds the lookup by ssai_eligibility_id used by getChannelsForEligibility and by the
        // cascade.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ssai_eligible_channel_ssai_eligibility_id` ON `ssai_eligible_channel` (`ssai_eligibility_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2eec1165071a5bd1d1cd1120b9f6948e')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Room calls this on destructive fallback to clear the schema before createAllTables runs
        // again.
        connection.execSQL("DROP TABLE IF EXISTS `ssai_eligibility`")
        connection.execSQL("DROP TABLE IF EXISTS `ssai_eligible_channel`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // SQLite leaves foreign key enforcement off on each new connection. Without this the
        // cascade and the reference check on channel inserts would not apply.
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Each table's expected TableInfo must equal what read() finds in the file. The first
      // mismatch returns false with both layouts in the message, and only a full match returns
      // true.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSsaiEligibility: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, not-null and primary-key position: 1 for id, 0 for every
        // other column.
        _columnsSsaiEligibility.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSsaiEligibility.put("update_ts", TableInfo.Column("update_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSsaiEligibility.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSsaiEligibility.put("date_string", TableInfo.Column("date_string", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSsaiEligibility.put("eligible", TableInfo.Column("eligible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSsaiEligibility.put("client_test", TableInfo.Column("client_test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSsaiEligibility: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSsaiEligibility: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSsaiEligibility: TableInfo = TableInfo("ssai_eligibility", _columnsSsaiEligibility, _foreignKeysSsaiEligibility, _indicesSsaiEligibility)
        val _existingSsaiEligibility: TableInfo = read(connection, "ssai_eligibility")
        // Returning here means the channel table is not checked once the parent table fails.
        if (!_infoSsaiEligibility.equals(_existingSsaiEligibility)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ssai_eligibility(com.welvelia.android.exoplayer.v2.ssai.database.entity.SSAIEligibilityEntity).
              | Expected:
              |""".trimMargin() + _infoSsaiEligibility + """
              |
              | Found:
              |""".trimMargin() + _existingSsaiEligibility)
        }
        val _columnsSsaiEligibleChannel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSsaiEligibleChannel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSsaiEligibleChannel.put("ssai_eligibility_id", TableInfo.Column("ssai_eligibility_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSsaiEligibleChannel.put("service_id", TableInfo.Column("service_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSsaiEligibleChannel.put("live_restrictions", TableInfo.Column("live_restrictions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSsaiEligibleChannel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns. They must match the clause in createAllTables,
        // or validation fails.
        _foreignKeysSsaiEligibleChannel.add(TableInfo.ForeignKey("ssai_eligibility", "CASCADE", "NO ACTION", listOf("ssai_eligibility_id"), listOf("id")))
        val _indicesSsaiEligibleChannel: MutableSet<TableInfo.Index> = mutableSetOf()
        // Non-unique, ascending, and named exactly as in the CREATE INDEX statement, so that the
        // comparison matches.
        _indicesSsaiEligibleChannel.add(TableInfo.Index("index_ssai_eligible_channel_ssai_eligibility_id", false, listOf("ssai_eligibility_id"), listOf("ASC")))
        val _infoSsaiEligibleChannel: TableInfo = TableInfo("ssai_eligible_channel", _columnsSsaiEligibleChannel, _foreignKeysSsaiEligibleChannel, _indicesSsaiEligibleChannel)
        val _existingSsaiEligibleChannel: TableInfo = read(connection, "ssai_eligible_channel")
        if (!_infoSsaiEligibleChannel.equals(_existingSsaiEligibleChannel)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ssai_eligible_channel(com.welvelia.android.exoplayer.v2.ssai.database.entity.SSAIEligibleChannelEntity).
              | Expected:
              |""".trimMargin() + _infoSsaiEligibleChannel + """
              |
              | Found:
              |""".trimMargin() + _existingSsaiEligibleChannel)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // There are no FTS shadow tables or views, so both maps stay empty. The tracker watches the
    // two named tables, so writes to either one notify observers.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ssai_eligibility", "ssai_eligible_channel")
  }

  public override fun clearAllTables() {
    // true marks the schema as having foreign keys, which matches the channel table's reference to
    // ssai_eligibility.
    super.performClear(true, "ssai_eligibility", "ssai_eligible_channel")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Keyed by the DAO interface. The converter list itself comes from the DAO implementation's
    // companion.
    _typeConvertersMap.put(EligibilityDao::class, SsaiEligibilityDaoImpl.Companion.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto migrations are declared, so the set is empty and createAllTables or destructive
    // fallback handles every schema change.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Delegates to the lazy holder, so the DAO is created once on first use.
   */
  public override fun getEligibilityDao(): EligibilityDao = _eligibilityDao.value
}
