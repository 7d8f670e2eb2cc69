/*
 * Drops the push_configuration_enabled column from DbPushConfiguration by rebuilding the table. A
 * new table with only the four kept columns is created and filled, then swapped in for the old
 * one. Finally the connection goes to the post-migrate hook of the spec that the 10-to-11
 * auto-migration also names.
 */
package com.dalrera.android.services.core.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Migration from version 10 to 11 that drops the push_configuration_enabled column
 */
class Migration10To11 : Migration(10, 11) {

    private val spec: AutoMigrationSpec = SunDatabase.Companion.DeletePushConfigurationColumnSpec()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_DbPushConfiguration` "
                + "(`push_configuration_connector` TEXT NOT NULL, `push_configuration_token` TEXT, "
                + "`push_configuration_system_enabled` INTEGER NOT NULL, `push_id` TEXT, PRIMARY "
                + "KEY(`push_configuration_connector`))"
        )
        // Copies every row column by column; the dropped column is simply not selected, so its
        // values are lost.
        connection.execSQL(
            "INSERT INTO `_new_DbPushConfiguration` "
                + "(`push_configuration_connector`,`push_configuration_token`,"
                + "`push_configuration_system_enabled`,`push_id`) "
                + "SELECT `push_configuration_connector`,`push_configuration_token`,"
                + "`push_configuration_system_enabled`,`push_id` "
                + "FROM `DbPushConfiguration`"
        )
        connection.execSQL("DROP TABLE `DbPushConfiguration`")
        // The rename comes last because the name DbPushConfiguration is only free after the drop.
        connection.execSQL("ALTER TABLE `_new_DbPushConfiguration` RENAME TO `DbPushConfiguration`")

        spec.onPostMigrate(connection)
    }
}
