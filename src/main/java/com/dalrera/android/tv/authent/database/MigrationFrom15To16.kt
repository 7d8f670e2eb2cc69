package com.dalrera.android.tv.authent.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class MigrationFrom15To16 : Migration(15, 16) {

    /**
     * The old table has no id column, so AUTOINCREMENT gives the copied rows new ids. Afterwards
     * several rows may share one siebel_id.
     */
    override fun migrate(connection: SQLiteConnection) {

        // Rows already in vinci_line read NULL for the new column.
        connection.execSQL("ALTER TABLE `vinci_line` ADD COLUMN `max_allowed_main_tv_apps` INTEGER DEFAULT NULL")

        // Drop the unique siebel_id constraint on vinci_ups_landline table by rebuilding it

        // Create a new table with the new schema format (without the unique siebel_id constraint)
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_vinci_ups_landline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `siebel_id` TEXT NOT NULL, `login` TEXT NOT NULL, `ndi` TEXT NOT NULL)"
        )
        // Copy all data from the old table to the new temporary table
        connection.execSQL(
            "INSERT INTO `_new_vinci_ups_landline` (`siebel_id`,`login`,`ndi`) SELECT `siebel_id`,`login`,`ndi` FROM `vinci_ups_landline`"
        )
        // Drop the old table
        connection.execSQL("DROP TABLE `vinci_ups_landline`")
        // Rename the new table to the original table name
        connection.execSQL("ALTER TABLE `_new_vinci_ups_landline` RENAME TO `vinci_ups_landline`")
    }
}
