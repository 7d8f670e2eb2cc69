/*
 * Upgrades the schema from 18 to 19 by adding vinci_user_rights, one row per login, whose
 * geolocation and RMC sport columns may be null.
 */
package com.dalrera.android.tv.authent.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class MigrationFrom18To19 : Migration(18, 19) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `vinci_user_rights` (`login` TEXT NOT NULL, `geolocation` TEXT, `rmc_sport_offer` TEXT, `rmc_sport_status` TEXT, PRIMARY KEY(`login`))"
        )
    }
}
