/*
 * Takes the channel table from version 7 to 8 by appending three flag columns, and
 * LiveDatabase_Impl.createAutoMigrations returns it for the declared 7→8 step.
 */
package com.dalrera.android.tv.live.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration7To8 : Migration(7, 8) {
    override fun migrate(connection: SQLiteConnection) {
        // Add the new columns to the channel table
        connection.execSQL("ALTER TABLE `channel` ADD COLUMN `aff_on_npvr` INTEGER NOT NULL DEFAULT false")
        connection.execSQL("ALTER TABLE `channel` ADD COLUMN `aff_on_timeshift` INTEGER NOT NULL DEFAULT false")
        connection.execSQL("ALTER TABLE `channel` ADD COLUMN `aff_on_startover` INTEGER NOT NULL DEFAULT false")
    }

}
