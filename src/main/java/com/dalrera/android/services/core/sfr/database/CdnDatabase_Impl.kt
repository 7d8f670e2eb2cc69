/*
 * Backs a Room database of six tables, one of which is the more-info table, and builds one
 * data-access object per accessor, lazily. The open delegate runs at database open: it creates or
 * drops the tables and stamps the identity hash. It checks each table's live schema against the
 * expected column set. It also starts invalidation tracking on the connection. Type-converter
 * needs are reported per DAO interface. One automatic migration, from version 6 to 7, is supplied.
 */
package com.dalrera.android.services.core.sfr.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.dalrera.android.services.core.sfr.database.dao.CdnWsResultDao
import com.dalrera.android.services.core.sfr.database.dao.MoreInfoDao
import com.dalrera.android.services.core.sfr.database.dao.SfrApplicationDao
import com.dalrera.android.services.core.sfr.database.dao.SplashDao
import com.dalrera.android.services.core.sfr.database.dao.TutorialDao

import kotlin.reflect.KClass

@Suppress("CanBeVal", "Unused")
internal class CdnDatabase_Impl : CdnDatabase() {
  /**
   * Built on the first accessor call and bound to this database. Kotlin's default lazy mode is
   * synchronized, so concurrent first calls share one instance.
   */
  private val _splashDao: Lazy<SplashDao> = lazy {
    com.dalrera.android.services.core.sfr.database.dao.SplashDaoImpl(this)
  }

  private val _applicationDao: Lazy<SfrApplicationDao> = lazy {
    com.dalrera.android.services.core.sfr.database.dao.ApplicationDaoImpl(this)
  }

  private val _tutorialDao: Lazy<TutorialDao> = lazy {
    com.dalrera.android.services.core.sfr.database.dao.TutorialDao_Impl(this)
  }

  private val _moreInfoDao: Lazy<MoreInfoDao> = lazy {
    com.dalrera.android.services.core.sfr.database.dao.MoreInfoDao_Impl(this)
  }

  private val _cdnWsResultDao: Lazy<CdnWsResultDao> = lazy {
    com.dalrera.android.services.core.sfr.database.dao.CdnWsResultDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 7 must agree with the 6-to-7 auto-migration below. The first hash is also written
    // into room_master_table in createAllTables, so the two strings must change together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(7,
        "f5b83143ce4b1b9b08c7e19b4f526b95", "2474c75f4975b6ba750b3ede4cee67ae") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS lets this run against a file that already holds some tables without
        // failing.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dalrera_core_sfr_application` (`timestamp` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `display_order` INTEGER NOT NULL, `description` TEXT NOT NULL, `appIconUrl` TEXT NOT NULL, PRIMARY KEY(`packageName`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dalrera_core_sfr_splash_settings` (`splash_version` INTEGER NOT NULL, `language` TEXT NOT NULL, `size` TEXT NOT NULL, `orientation` TEXT NOT NULL, `images` TEXT NOT NULL, `splash_run` INTEGER NOT NULL, PRIMARY KEY(`splash_version`))")
        // Four-column composite key: one row per version, image index, language and orientation.
        // For example, (3, 0, "en", "portrait") and (3, 1, "en", "portrait") are separate rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dalrera_core_sfr_splash_pictures` (`version` INTEGER NOT NULL, `image_index` INTEGER NOT NULL, `language` TEXT NOT NULL, `orientation` TEXT NOT NULL, `image` BLOB, PRIMARY KEY(`version`, `image_index`, `language`, `orientation`))")
        // The DEFAULT clause text "false" is repeated as the expected default in onValidateSchema,
        // so the two must stay identical.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dalrera_core_sfr_tutorial` (`tutorial_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `display_order` INTEGER NOT NULL, `image_name` TEXT NOT NULL, `image` BLOB, `downloaded` INTEGER NOT NULL, `type` INTEGER NOT NULL, `language` TEXT NOT NULL, `application_version` TEXT NOT NULL, `size` TEXT NOT NULL, `is_dark` INTEGER NOT NULL DEFAULT false)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dalrera_core_sfr_more_info` (`device` TEXT NOT NULL, `type` TEXT NOT NULL, `version` TEXT NOT NULL, `language` TEXT, `languageDefault` TEXT, `file` TEXT, PRIMARY KEY(`device`, `type`, `version`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dalrera_core_sfr_cdn_ws_result` (`service` TEXT NOT NULL, `success` INTEGER NOT NULL, `local_ts` INTEGER NOT NULL, `version` TEXT NOT NULL, `error_type` TEXT NOT NULL, PRIMARY KEY(`service`))")
        // Row id 42 holds the current identity hash. Room reads it on later opens to spot a schema
        // that changed without a version bump.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5b83143ce4b1b9b08c7e19b4f526b95')")
      }

      // Only the six entity tables are dropped; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `dalrera_core_sfr_application`")
        connection.execSQL("DROP TABLE IF EXISTS `dalrera_core_sfr_splash_settings`")
        connection.execSQL("DROP TABLE IF EXISTS `dalrera_core_sfr_splash_pictures`")
        connection.execSQL("DROP TABLE IF EXISTS `dalrera_core_sfr_tutorial`")
        connection.execSQL("DROP TABLE IF EXISTS `dalrera_core_sfr_more_info`")
        connection.execSQL("DROP TABLE IF EXISTS `dalrera_core_sfr_cdn_ws_result`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Registers this connection with the invalidation tracker, so that writes to the tracked
      // tables can notify observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before migration steps run. No table here is a
        // full-text or shadow table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in a fixed order: application, splash settings, splash pictures,
      // tutorial, more info, CDN result. Each is read from the connection and compared with the
      // expected TableInfo. The first mismatch returns false with an Expected/Found message, and
      // later tables are not checked. True comes back only after all six match.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsApplication: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, SQL type, not-null flag, primary-key position, default
        // value and origin. Position 0 means the column is outside the key, and 1 or more is its
        // place in the key. Here packageName is at 1, so it is the sole key column.
        _columnsApplication.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsApplication.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplication.put("appName", TableInfo.Column("appName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsApplication.put("display_order", TableInfo.Column("display_order", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplication.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplication.put("appIconUrl", TableInfo.Column("appIconUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysApplication: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesApplication: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoApplication: TableInfo = TableInfo("dalrera_core_sfr_application",
            _columnsApplication, _foreignKeysApplication, _indicesApplication)
        val _existingApplication: TableInfo = read(connection, "dalrera_core_sfr_application")
        // A table differing in any column, type, nullability, key position or default fails here.
        // The message embeds the entity class name and both schemas for diagnosis.
        if (!_infoApplication.equals(_existingApplication)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |dalrera_core_sfr_application(com.dalrera.android.services.core.sfr.ws.model.ApplicationWsModel).
              | Expected:
              |""".trimMargin() + _infoApplication + """
              |
              | Found:
              |""".trimMargin() + _existingApplication)
        }
        val _columnsSplashSettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSplashSettings.put("splash_version", TableInfo.Column("splash_version", "INTEGER",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSplashSettings.put("language", TableInfo.Column("language", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSplashSettings.put("size", TableInfo.Column("size", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSplashSettings.put("orientation", TableInfo.Column("orientation", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSplashSettings.put("images", TableInfo.Column("images", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSplashSettings.put("splash_run", TableInfo.Column("splash_run", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSplashSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSplashSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSplashSettings: TableInfo = TableInfo("dalrera_core_sfr_splash_settings",
            _columnsSplashSettings, _foreignKeysSplashSettings, _indicesSplashSettings)
        val _existingSplashSettings: TableInfo = read(connection,
            "dalrera_core_sfr_splash_settings")
        if (!_infoSplashSettings.equals(_existingSplashSettings)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |dalrera_core_sfr_splash_settings(com.dalrera.android.services.core.sfr.ws.model.SplashSettingsWsModel).
              | Expected:
              |""".trimMargin() + _infoSplashSettings + """
              |
              | Found:
              |""".trimMargin() + _existingSplashSettings)
        }
        val _columnsSplashPictures: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Key positions 1 to 4 must follow the column order of PRIMARY KEY(version, image_index,
        // language, orientation) in createAllTables.
        _columnsSplashPictures.put("version", TableInfo.Column("version", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSplashPictures.put("image_index", TableInfo.Column("image_index", "INTEGER", true,
            2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSplashPictures.put("language", TableInfo.Column("language", "TEXT", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSplashPictures.put("orientation", TableInfo.Column("orientation", "TEXT", true, 4,
            null, TableInfo.CREATED_FROM_ENTITY))
        // The not-null flag is false because the image BLOB has no NOT NULL clause, so a picture
        // row may exist without image data.
        _columnsSplashPictures.put("image", TableInfo.Column("image", "BLOB", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSplashPictures: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSplashPictures: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSplashPictures: TableInfo = TableInfo("dalrera_core_sfr_splash_pictures",
            _columnsSplashPictures, _foreignKeysSplashPictures, _indicesSplashPictures)
        val _existingSplashPictures: TableInfo = read(connection,
            "dalrera_core_sfr_splash_pictures")
        if (!_infoSplashPictures.equals(_existingSplashPictures)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |dalrera_core_sfr_splash_pictures(com.dalrera.android.services.core.sfr.ws.model.SplashPictureWsModel).
              | Expected:
              |""".trimMargin() + _infoSplashPictures + """
              |
              | Found:
              |""".trimMargin() + _existingSplashPictures)
        }
        val _columnsTutorial: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTutorial.put("tutorial_id", TableInfo.Column("tutorial_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorial.put("display_order", TableInfo.Column("display_order", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorial.put("image_name", TableInfo.Column("image_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorial.put("image", TableInfo.Column("image", "BLOB", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorial.put("downloaded", TableInfo.Column("downloaded", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorial.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorial.put("language", TableInfo.Column("language", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorial.put("application_version", TableInfo.Column("application_version", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTutorial.put("size", TableInfo.Column("size", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The expected default is the literal string "false", which must match the DEFAULT clause
        // text. Changing one without the other fails validation on the next open.
        _columnsTutorial.put("is_dark", TableInfo.Column("is_dark", "INTEGER", true, 0, "false",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTutorial: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTutorial: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTutorial: TableInfo = TableInfo("dalrera_core_sfr_tutorial", _columnsTutorial,
            _foreignKeysTutorial, _indicesTutorial)
        val _existingTutorial: TableInfo = read(connection, "dalrera_core_sfr_tutorial")
        if (!_infoTutorial.equals(_existingTutorial)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |dalrera_core_sfr_tutorial(com.dalrera.android.services.core.sfr.database.model.TutorialDataEntity).
              | Expected:
              |""".trimMargin() + _infoTutorial + """
              |
              | Found:
              |""".trimMargin() + _existingTutorial)
        }
        val _columnsMoreInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Positions 1 to 3 give the key order device, type, version, matching PRIMARY KEY in
        // createAllTables.
        _columnsMoreInfo.put("device", TableInfo.Column("device", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMoreInfo.put("type", TableInfo.Column("type", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMoreInfo.put("version", TableInfo.Column("version", "TEXT", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        // language, languageDefault and file are the only nullable columns of this table, in line
        // with the nullable entity fields.
        _columnsMoreInfo.put("language", TableInfo.Column("language", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMoreInfo.put("languageDefault", TableInfo.Column("languageDefault", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMoreInfo.put("file", TableInfo.Column("file", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMoreInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMoreInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMoreInfo: TableInfo = TableInfo("dalrera_core_sfr_more_info", _columnsMoreInfo,
            _foreignKeysMoreInfo, _indicesMoreInfo)
        val _existingMoreInfo: TableInfo = read(connection, "dalrera_core_sfr_more_info")
        if (!_infoMoreInfo.equals(_existingMoreInfo)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |dalrera_core_sfr_more_info(com.dalrera.android.services.core.sfr.database.MoreInfoDataEntity).
              | Expected:
              |""".trimMargin() + _infoMoreInfo + """
              |
              | Found:
              |""".trimMargin() + _existingMoreInfo)
        }
        val _columnsCdnWsResult: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCdnWsResult.put("service", TableInfo.Column("service", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCdnWsResult.put("success", TableInfo.Column("success", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCdnWsResult.put("local_ts", TableInfo.Column("local_ts", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCdnWsResult.put("version", TableInfo.Column("version", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCdnWsResult.put("error_type", TableInfo.Column("error_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCdnWsResult: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCdnWsResult: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCdnWsResult: TableInfo = TableInfo("dalrera_core_sfr_cdn_ws_result",
            _columnsCdnWsResult, _foreignKeysCdnWsResult, _indicesCdnWsResult)
        val _existingCdnWsResult: TableInfo = read(connection, "dalrera_core_sfr_cdn_ws_result")
        if (!_infoCdnWsResult.equals(_existingCdnWsResult)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |dalrera_core_sfr_cdn_ws_result(com.dalrera.android.services.core.sfr.ws.model.CdnWsResult).
              | Expected:
              |""".trimMargin() + _infoCdnWsResult + """
              |
              | Found:
              |""".trimMargin() + _existingCdnWsResult)
        }
        // Reached only when all six tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Each DAO accessor returns the same lazily created instance for the life of this database
   * object.
   */
  public override fun applicationDao(): SfrApplicationDao = _applicationDao.value

  public override fun cdnWsResultDao(): CdnWsResultDao = _cdnWsResultDao.value

  public override fun clearAllTables() {
    // The false argument says there are no foreign keys to handle while clearing. Every
    // foreign-key set in onValidateSchema is empty. The list must name every entity table, or that
    // table keeps its rows.
    super.performClear(false, "dalrera_core_sfr_application", "dalrera_core_sfr_splash_settings",
        "dalrera_core_sfr_splash_pictures", "dalrera_core_sfr_tutorial", "dalrera_core_sfr_more_info",
        "dalrera_core_sfr_cdn_ws_result")
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = buildList {
    add(CdnDatabase_AutoMigration_6_7_Impl())
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because no table has full-text shadow tables and no views are declared.
    // The six names passed must match the created tables, or writes to an omitted table notify no
    // one.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "dalrera_core_sfr_application",
        "dalrera_core_sfr_splash_settings", "dalrera_core_sfr_splash_pictures",
        "dalrera_core_sfr_tutorial", "dalrera_core_sfr_more_info", "dalrera_core_sfr_cdn_ws_result")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Returns an empty set, so Room expects no AutoMigrationSpec instances from the builder.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Each DAO interface is mapped to the converter classes its implementation reports. This lets
    // Room check that the needed converters were supplied before the DAO is used.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SplashDao::class, com.dalrera.android.services.core.sfr.database.dao.SplashDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(SfrApplicationDao::class,
        com.dalrera.android.services.core.sfr.database.dao.ApplicationDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(TutorialDao::class,
        com.dalrera.android.services.core.sfr.database.dao.TutorialDao_Impl.getRequiredTypeConverters())
    _typeConvertersMap.put(MoreInfoDao::class,
        com.dalrera.android.services.core.sfr.database.dao.MoreInfoDao_Impl.getRequiredTypeConverters())
    _typeConvertersMap.put(CdnWsResultDao::class,
        com.dalrera.android.services.core.sfr.database.dao.CdnWsResultDao_Impl.getRequiredTypeConverters())
    return _typeConvertersMap
  }

  public override fun moreInfoDao(): MoreInfoDao = _moreInfoDao.value

  public override fun splashDao(): SplashDao = _splashDao.value

  public override fun tutorialDao(): TutorialDao = _tutorialDao.value
}
