/*
 * Brings the schema from version 18 to 19 by creating two tables, DiagSession and RealtimeDiagTag,
 * and leaves existing tables untouched. Both statements use IF NOT EXISTS, so a table that is
 * already present keeps its old definition and the migration does not fail.
 */
package com.dalrera.android.services.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration18To19 : Migration(18, 19) {

    override fun migrate(connection: SQLiteConnection) {
        // Only session_rt_tags_count is NOT NULL; the other data columns accept null, and
        // session_id is assigned by AUTOINCREMENT.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `DiagSession` " +
                    "(`session_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`session_ts` INTEGER, " +
                    "`session_type` TEXT, " +
                    "`session_duration` INTEGER, " +
                    "`session_application` TEXT, " +
                    "`session_os` TEXT, " +
                    "`session_device` TEXT, " +
                    "`session_network` TEXT, " +
                    "`session_rt_tags_count` INTEGER NOT NULL DEFAULT 0)"
        )

        // No foreign key ties tags to sessions; apart from dbId and rt_tag_duration_ms, every
        // column is nullable TEXT, including the timestamp rt_tag_ts.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `RealtimeDiagTag` " +
                    "(`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`rt_tag_session_id` TEXT, " +
                    "`rt_tag_session_type` TEXT, " +
                    "`rt_tag_ts` TEXT, " +
                    "`rt_tag_type` TEXT, " +
                    "`rt_tag_key` TEXT, " +
                    "`rt_tag_value` TEXT, " +
                    "`rt_tag_identity` TEXT, " +
                    "`rt_tag_line` TEXT, " +
                    "`rt_tag_order` TEXT, " +
                    "`rt_tag_duration_ms` INTEGER, " +
                    "`rt_tag_kv` TEXT, " +
                    "`rt_tag_os` TEXT, " +
                    "`rt_tag_device` TEXT, " +
                    "`rt_tag_network` TEXT)"
        )
    }
}
