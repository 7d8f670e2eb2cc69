/*
 * Upgrades the schema from 20 to 21 by adding a nullable rmc_id column to vinci_line, so existing
 * rows hold NULL there.
 */
package com.dalrera.android.tv.authent.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class MigrationFrom20To21 : Migration(20, 21) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `vinci_line` ADD COLUMN `rmc_id` TEXT DEFAULT NULL")
    }
}
