package com.dalrera.android.services.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

class Migration7To8 : Migration(7, 8) {

    /**
     * Empty: gives Room a 7-to-8 path with no schema change.
     */
    override fun migrate(connection: SQLiteConnection) {
        // DO NOT add a line of code here
    }
}
