/*
 * Brings the schema from version 17 to 18 by adding two integer delete-action columns to
 * RequestConfiguration, one for customer info and one for push info; existing rows read 0 in both.
 */
package com.dalrera.android.services.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration17To18 : Migration(17, 18) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `RequestConfiguration` " +
                    "ADD COLUMN `customer_info_delete_action` INTEGER NOT NULL DEFAULT 0"
        )
        connection.execSQL(
            "ALTER TABLE `RequestConfiguration` " +
                    "ADD COLUMN `push_info_delete_action` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
