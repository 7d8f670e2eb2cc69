/*
 * Moves the schema from 12 to 13 in two parts: it adds upload_timestamp to DbPushConfiguration and
 * rebuilds Session without session_trigger. It then hands the connection to the post-migrate hook
 * of the spec that the 12-to-13 auto-migration also uses.
 */
package com.dalrera.android.services.core.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration12To13 : Migration(12, 13) {

    private val spec: AutoMigrationSpec = SunDatabase.Companion.DeleteSessionTriggerColumnsSpec()

    override fun migrate(connection: SQLiteConnection) {
        // SQLite only accepts an added NOT NULL column when it has a default, so every existing
        // row gets upload_timestamp 0.
        connection.execSQL(
            "ALTER TABLE `DbPushConfiguration` ADD COLUMN `upload_timestamp` INTEGER NOT NULL DEFAULT 0"
        )

        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_Session` (`session_id` INTEGER PRIMARY KEY "
                + "AUTOINCREMENT NOT NULL, `session_ts` INTEGER, `session_type` TEXT, "
                + "`session_duration` INTEGER, `session_application` TEXT, `session_os` TEXT, "
                + "`session_device` TEXT, `session_network` TEXT, `session_rt_tags_count` INTEGER NOT NULL DEFAULT 0)"
        )
        // COALESCE maps a NULL count to 0 because the new column is NOT NULL; a row whose count is
        // NULL is stored with 0, while a count of 3 is copied unchanged.
        connection.execSQL(
            "INSERT INTO `_new_Session` (`session_id`,`session_ts`,`session_type`,"
                + "`session_duration`,`session_application`,`session_os`,`session_device`,"
                + "`session_network`,`session_rt_tags_count`) "
                + "SELECT `session_id`,`session_ts`,`session_type`,`session_duration`,"
                + "`session_application`,`session_os`,`session_device`,`session_network`,"
                + "COALESCE(`session_rt_tags_count`, 0) "
                + "FROM `Session`"
        )
        connection.execSQL("DROP TABLE `Session`")
        connection.execSQL("ALTER TABLE `_new_Session` RENAME TO `Session`")

        spec.onPostMigrate(connection)
    }
}
