package com.dalrera.android.services.core.database

import app.common.AppSettings
import app.lifecycle.VersionUpdates
import com.dalrera.android.services.common.helper.CharArrayUtils
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.slf4j.LoggerFactory

internal class SunDatabaseFactory(dalreraApplicationSettings: AppSettings) {

    companion object {
        private const val SETTINGS_SCOPE = "services.core"
        private const val MIGRATION_SETTINGS_KEY = "database.migration"

        private val LOGGER = LoggerFactory.getLogger(SunDatabaseFactory::class.java)
    }

    private val applicationSettings: AppSettings

    init {
        applicationSettings = dalreraApplicationSettings
    }

    /**
     * Create the SQLCipher open helper factory, migrating the cipher when needed
     */
    fun createOpenHelperFactory(dbPassword: CharArray): SupportOpenHelperFactory {
        return if (needsMigration()) {
            // Migrate the database cipher when it is opened
            SupportOpenHelperFactory(
                CharArrayUtils.toByteArray(dbPassword),
                CipherMigrationHook(),
                false
            )
        } else {
            SupportOpenHelperFactory(CharArrayUtils.toByteArray(dbPassword))
        }
    }

    /**
     * Check if needs migration by considering the current version and the database migration version
     */
    private fun needsMigration(): Boolean {
        // Returns true only when the list read for this scope and key contains
        // VersionUpdates.CURRENT_VERSION; an empty list gives false.
        return VersionUpdates
            .getAvailableVersions(applicationSettings.context, SETTINGS_SCOPE, MIGRATION_SETTINGS_KEY)
            .contains(VersionUpdates.CURRENT_VERSION)
    }

    private class CipherMigrationHook : SQLiteDatabaseHook {
        override fun a(connection: SQLiteConnection) {
            connection.z("PRAGMA cipher_migrate;", null,null)
        }

        override fun b(sqLiteConnection: SQLiteConnection) {
            // Do nothing
        }
    }
}
