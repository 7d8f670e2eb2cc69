/*
 * Brings the schema from version 16 to 17 by adding four RequestConfiguration columns: a device id
 * and timestamp pair for customer info, and another pair for push info.
 */
package com.dalrera.android.services.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration16To17 : Migration(16, 17) {

    override fun migrate(connection: SQLiteConnection) {
        // SQLite rejects adding a NOT NULL column without a default, so each added column carries
        // one, and existing rows take that value.
        connection.execSQL(
            "ALTER TABLE `RequestConfiguration` " +
                    "ADD COLUMN `device_id_send_by_customer_info` TEXT NOT NULL DEFAULT ''"
        )
        connection.execSQL(
            "ALTER TABLE `RequestConfiguration` " +
                    "ADD COLUMN `customer_info_ts` INTEGER NOT NULL DEFAULT 0"
        )
        connection.execSQL(
            "ALTER TABLE `RequestConfiguration` " +
                    "ADD COLUMN `device_id_send_by_push_info` TEXT NOT NULL DEFAULT ''"
        )
        connection.execSQL(
            "ALTER TABLE `RequestConfiguration` " +
                    "ADD COLUMN `push_info_ts` INTEGER NOT NULL DEFAULT 0"
        )

    }
}
