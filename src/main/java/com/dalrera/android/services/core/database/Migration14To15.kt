/*
 * Brings the schema from version 14 to 15 by adding a consents_changed_ts column to
 * RequestConfiguration; existing rows read 0.
 */
package com.dalrera.android.services.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration14To15 : Migration(14, 15) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `RequestConfiguration` " +
                    "ADD COLUMN `consents_changed_ts` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
