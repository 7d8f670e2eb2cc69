package com.dalrera.android.services.core.sfr.repository

import app.common.AppSettings
import app.lifecycle.VersionUpdates
import com.dalrera.android.services.common.helper.CharArrayUtils
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.slf4j.LoggerFactory

class EncryptedDatabaseFactory(private val settings: AppSettings) {
    companion object {
        private val LOG = LoggerFactory.getLogger(EncryptedDatabaseFactory::class.java)
        private const val MIGRATION_KEY = "database.migration"

        private const val FEATURE_NAME = "services.core.sfr"
    }

    class CipherMigrationHook : SQLiteDatabaseHook {
        override fun a(sqLiteConnection: SQLiteConnection) {
            sqLiteConnection.z("PRAGMA cipher_migrate;", null, null)
        }

        override fun b(sqLiteConnection: SQLiteConnection) {

        }
    }

    /**
     * True only when the versions listed for this feature under the migration key include the
     * current version; any other result leaves migration off.
     */
    private fun isMigrationEnabled() =
        VersionUpdates.getAvailableVersions(settings.context, FEATURE_NAME, MIGRATION_KEY)
            .contains(VersionUpdates.CURRENT_VERSION)

    /**
     * Create the openHelper factory for the database
     * @param dbPassword The array of chars password
     * @return An instance of the openHelper factory
     */
    fun createOpenHelperFactory(dbPassword: CharArray): SupportOpenHelperFactory {
        // The check runs on each call, so every factory reflects the settings at the moment it is
        // created. Both branches convert the password to bytes; only the migration branch adds the
        // hook and the false flag.
        return if (isMigrationEnabled()) {
            SupportOpenHelperFactory(CharArrayUtils.toByteArray(dbPassword), CipherMigrationHook(), false)
        } else {
            SupportOpenHelperFactory(CharArrayUtils.toByteArray(dbPassword))
        }
    }
}
