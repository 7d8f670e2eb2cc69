/*
 * Brings the schema from version 13 to 14 by dropping the Tag table and rebuilding
 * RequestConfiguration so it holds only dbId plus five new timestamp and device columns. The steps
 * in migrate run in a fixed order on the one connection Room passes in: drop Tag, add the columns,
 * create the replacement table, copy the ids, swap the tables, then run the spec's post-migrate
 * hook.
 */
package com.dalrera.android.services.core.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration13To14 : Migration(13, 14) {

    /**
     * Created together with the migration; only its onPostMigrate is used, at the very end of
     * migrate.
     */
    private val autoMigrationSpec: AutoMigrationSpec = SunDatabase.Companion.DeleteRequestConfigurationSpec()
    /**
     * The drop has no IF EXISTS, so a database without a Tag table fails here before any column is
     * added.
     */
    override fun migrate(connection: SQLiteConnection) {
        // Delete dropped table
        connection.execSQL("DROP TABLE `Tag`")

        // Add 'push_configuration_changed_ts' column
        connection.execSQL(
            "ALTER TABLE `RequestConfiguration` " +
                    "ADD COLUMN `push_configuration_changed_ts` INTEGER NOT NULL DEFAULT 0"
        )

        // Add 'push_configuration_uploaded_ts' column
        connection.execSQL(
            "ALTER TABLE `RequestConfiguration` " +
                    "ADD COLUMN `push_configuration_uploaded_ts` INTEGER NOT NULL DEFAULT 0"
        )

        // Add `identities_changed_ts` column
        connection.execSQL(
            "ALTER TABLE `RequestConfiguration` " +
                    "ADD COLUMN `identities_changed_ts` INTEGER NOT NULL DEFAULT 0"
        )

        // Add `identities_uploaded_ts` column
        connection.execSQL(
            "ALTER TABLE `RequestConfiguration` " +
                    "ADD COLUMN `identities_uploaded_ts` INTEGER NOT NULL DEFAULT 0"
        )

        // Add 'device_id' column
        connection.execSQL(
            "ALTER TABLE `RequestConfiguration` " +
                    "ADD COLUMN `device_id` TEXT NOT NULL DEFAULT ''"
        )


        // Build the new table schema, keeping only the `dbId` values
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_RequestConfiguration` " +
                    "(`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`push_configuration_changed_ts` INTEGER NOT NULL DEFAULT 0, " +
                    "`push_configuration_uploaded_ts` INTEGER NOT NULL DEFAULT 0, " +
                    "`identities_changed_ts` INTEGER NOT NULL DEFAULT 0, " +
                    "`identities_uploaded_ts` INTEGER NOT NULL DEFAULT 0, " +
                    "`device_id` TEXT NOT NULL DEFAULT '')"
        )

        // Only dbId is copied, so every kept row takes the column defaults; an old row with dbId 5
        // becomes dbId 5 with all four timestamps at 0.
        connection.execSQL(
            "INSERT INTO `_new_RequestConfiguration` " +
                    "(`dbId`) " +
                    "SELECT `dbId` " +
                    "FROM `RequestConfiguration`"
        )

        // Re-create table
        connection.execSQL("DROP TABLE `RequestConfiguration`")
        // Renaming must follow the drop, because the name RequestConfiguration is still taken
        // until the old table is gone.
        connection.execSQL("ALTER TABLE `_new_RequestConfiguration` RENAME TO `RequestConfiguration`")

        // Runs last so the hook works against the rebuilt table rather than the old one.
        autoMigrationSpec.onPostMigrate(connection)
    }
}
