package com.dalrera.android.services.core.sfr.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The 6 to 7 auto-migration of [CdnDatabase], written from the entities since no schema is
 * exported: version 7 adds the tutorial's `is_dark` column (the only column given a default) and
 * creates the more-info table where it is still missing.
 */
internal class CdnDatabase_AutoMigration_6_7_Impl : Migration {
  public constructor() : super(6, 7)

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `dalrera_core_sfr_tutorial` ADD COLUMN `is_dark` INTEGER NOT NULL DEFAULT false")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `dalrera_core_sfr_more_info` (`device` TEXT NOT NULL, `type` TEXT NOT NULL, `version` TEXT NOT NULL, `language` TEXT, `languageDefault` TEXT, `file` TEXT, PRIMARY KEY(`device`, `type`, `version`))")
  }
}
