package com.dalrera.android.services.privacy.database

import androidx.compose.runtime.internal.StabilityInferred
import app.common.AppSettings
import app.lifecycle.VersionUpdates
import com.dalrera.android.services.common.helper.CharArrayUtils
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Provides the SQLCipher open helper factory, adding the cipher migration hook
 * when a database migration is flagged in the settings
 */
@StabilityInferred(parameters = 0)
internal class SqlCipherFactoryBuilder(
    private val settings: AppSettings,
) {
    companion object CipherFactoryProviderCompanion {
        private val LOGGER: Logger = LoggerFactory.getLogger(SqlCipherFactoryBuilder::class.java)
        /**
         * Scope and key select which stored version list flags a pending migration.
         */
        private const val SETTINGS_SCOPE = "services.core"
        private const val MIGRATION_FLAG_KEY = "database.migration"
    }

    /**
     * Check if we have to make the migration or not
     */
    private fun shouldApplyMigration(): Boolean {
        // The migration applies only when the running version appears among the flagged versions.
        val dbMigrationVersions = VersionUpdates.getAvailableVersions(settings.context, SETTINGS_SCOPE, MIGRATION_FLAG_KEY)
        return dbMigrationVersions.contains(VersionUpdates.CURRENT_VERSION)
    }

    fun createOpenHelperFactory(dbPassword: CharArray): SupportOpenHelperFactory {
        return if (shouldApplyMigration()) {
            // With the flag set, every connection opened through this factory runs the migration
            // hook.
            SupportOpenHelperFactory(CharArrayUtils.toByteArray(dbPassword), MigrationHook(), false)
        } else {
            SupportOpenHelperFactory(CharArrayUtils.toByteArray(dbPassword))
        }
    }

    /**
     * Utility class that wraps the SqlCipher hooks
     */
    class MigrationHook : SQLiteDatabaseHook {
        override fun a(connection: SQLiteConnection) {
            // cipher_migrate upgrades a file written in an older SQLCipher format to the current
            // settings.
            connection.z("PRAGMA cipher_migrate;", null, null)
        }

        /**
         * Nothing to run on this callback.
         */
        override fun b(connection: SQLiteConnection) {
        }
    }

}
