package com.dalrera.android.services.core.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

class Migration15To16 : Migration(15, 16) {

    /**
     * Empty: gives Room a 15-to-16 path with no schema change.
     */
    override fun migrate(connection: SQLiteConnection) {
        // DO NOT add a line of code here
    }
}
