/*
 * Brings the schema from version 8 to 9 by adding a nullable session_rt_tags_count column to
 * Session; existing rows read NULL.
 */
package com.dalrera.android.services.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration8To9 : Migration(8, 9) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Session` ADD COLUMN `session_rt_tags_count` INTEGER DEFAULT NULL")
    }
}
