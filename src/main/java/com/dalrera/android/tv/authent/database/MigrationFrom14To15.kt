/*
 * Upgrades the Room schema from version 14 to 15 by creating three tables: user profiles keyed by
 * login, lines keyed by an autoincrement id, and landlines keyed by siebel_id.
 */
package com.dalrera.android.tv.authent.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class MigrationFrom14To15 : Migration(14, 15) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `vinci_user_profiles` (`login` TEXT NOT NULL, `asc_id` TEXT, `logins` TEXT NOT NULL, `suggested_logins` TEXT NOT NULL, PRIMARY KEY(`login`))"
        )

        // Since id is the key here, many lines can share one login; only login and npvr must be
        // non-null.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `vinci_line` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `login` TEXT NOT NULL, `type` TEXT, `operator` TEXT, `status` TEXT, `tv` INTEGER, `pseudo` TEXT, `siebel_id` TEXT, `activation_date` INTEGER, `original_siebel_id` TEXT, `procable_id` TEXT, `infrastructure` TEXT, `offer_type` TEXT, `login_radius` TEXT, `idur` TEXT, `zip_code` TEXT, `max_allowed_tv_apps` INTEGER, `npvr` INTEGER NOT NULL, `msisdn` TEXT, `ott_id` TEXT, `omt_id` TEXT, `nexttv_id` TEXT)"
        )

        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `vinci_ups_landline` (`siebel_id` TEXT NOT NULL, `login` TEXT NOT NULL, `ndi` TEXT NOT NULL, PRIMARY KEY(`siebel_id`))"
        )
    }
}
