/*
 * Rebuilds the Session table with the column definitions shown while keeping all rows. A new table
 * is created, every row is copied with all ten columns, the old table is dropped and the new one
 * takes its name.
 */
package com.dalrera.android.services.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Migration from version 11 to 12 that recreates the Session table.
 */
class Migration11To12 : Migration(11, 12) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_Session` "
                + "(`session_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`session_ts` INTEGER, `session_type` TEXT, "
                + "`session_trigger` TEXT, `session_duration` INTEGER, "
                + "`session_application` TEXT, `session_os` TEXT, "
                + "`session_device` TEXT, `session_network` TEXT, "
                + "`session_rt_tags_count` INTEGER DEFAULT 0)"
        )
        // session_id is copied explicitly, so existing ids stay the same and AUTOINCREMENT only
        // assigns ids to rows inserted later.
        connection.execSQL(
            "INSERT INTO `_new_Session` "
                + "(`session_id`,`session_ts`,`session_type`,`session_trigger`,"
                + "`session_duration`,`session_application`,`session_os`,`session_device`,"
                + "`session_network`,`session_rt_tags_count`) "
                + "SELECT `session_id`,`session_ts`,`session_type`,`session_trigger`,"
                + "`session_duration`,`session_application`,`session_os`,`session_device`,"
                + "`session_network`,`session_rt_tags_count` "
                + "FROM `Session`"
        )
        connection.execSQL("DROP TABLE `Session`")
        // This runs after the drop, since the Session name is still taken until then.
        connection.execSQL("ALTER TABLE `_new_Session` RENAME TO `Session`")
    }
}
