/*
 * Room's implementation of the license database: it creates, drops and validates the
 * licence_key_set table and supplies the DAO lazily. On opening a connection, Room uses the open
 * delegate. It creates the tables on a fresh file, checks the stored version and identity hash,
 * and validates the live table against the entity description. After that it starts invalidation
 * tracking. No auto-migrations or shadow tables exist. Version changes therefore fall back to the
 * destructive rebuild configured by the database builder.
 */
package com.welvelia.android.exoplayer.v2.offline.licenseCache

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

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class LicenseKeySetDatabase_Impl : LicenseKeySetDatabase() {
  /**
   * Built on the first licenseDao call and reused for every later call.
   */
  private val database: Lazy<LicenseKeySetDao> = lazy { LicenseKeySetDaoImpl(this@LicenseKeySetDatabase_Impl) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2 and the first hash are checked against what room_master_table stores to decide
    // whether the file matches this schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "d233352c96595394b8212f550c48a22c", "66776033e871eb217e0d199d4c825f47") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // url is the primary key, so the table holds at most one row per key string.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `licence_key_set` (`url` TEXT NOT NULL, `offlineLicenseKeySetId` BLOB NOT NULL, `licenceValidityMs` INTEGER NOT NULL, `licenseDurationMs` INTEGER NOT NULL, PRIMARY KEY(`url`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 records the identity hash so that later opens can detect a schema change.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd233352c96595394b8212f550c48a22c')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the license table is dropped here, during a destructive rebuild.
        connection.execSQL("DROP TABLE IF EXISTS `licence_key_set`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking for the connection on every open.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears full-text search triggers before migrating; this schema declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected table from the entity and compares it with what SQLite reports. A
      // difference in columns, types, nullability or primary key fails validation and puts both
      // descriptions in the message.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsLicenceKeySet: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The 1 makes url the first and only primary key column; the other columns pass 0.
        _columnsLicenceKeySet.put("url", TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLicenceKeySet.put("offlineLicenseKeySetId", TableInfo.Column("offlineLicenseKeySetId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLicenceKeySet.put("licenceValidityMs", TableInfo.Column("licenceValidityMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLicenceKeySet.put("licenseDurationMs", TableInfo.Column("licenseDurationMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLicenceKeySet: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLicenceKeySet: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLicenceKeySet: TableInfo = TableInfo("licence_key_set", _columnsLicenceKeySet, _foreignKeysLicenceKeySet, _indicesLicenceKeySet)
        val _existingLicenceKeySet: TableInfo = read(connection, "licence_key_set")
        if (!_infoLicenceKeySet.equals(_existingLicenceKeySet)) {
          return RoomOpenDelegate.ValidationResult(false,
              "licence_key_set(com.welvelia.android.exoplayer.v2.offline.licenseCache.LicenseKeySetEntity).\n Expected:\n" +
              _infoLicenceKeySet + "\n Found:\n" + _existingLicenceKeySet)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // With empty shadow and view maps, only licence_key_set is observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "licence_key_set")
  }

  public override fun clearAllTables() {
    // Passing false tells Room there are no foreign keys to handle while emptying the license
    // table.
    super.performClear(false, "licence_key_set")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Lists the converter classes reported by the DAO implementation under the DAO.
    _typeConvertersMap.put(LicenseKeySetDao::class, LicenseKeySetDaoImpl.Companion.getConverterClasses())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty: no auto-migration specs are declared.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Empty, so upgrades rely on the destructive fallback.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same lazily built DAO.
   */
  public override fun licenseDao(): LicenseKeySetDao = database.value
}
