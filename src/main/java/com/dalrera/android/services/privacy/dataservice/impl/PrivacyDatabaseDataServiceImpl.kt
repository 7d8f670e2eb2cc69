/*
 * Opens the privacy Room database once and hands that same instance to coroutine callers and Flow
 * collectors. Both public getters run openDatabaseLocked on the IO dispatcher, and that method is
 * synchronized, so only one thread builds the instance kept in database. When the settings are not
 * offline, the SQLCipher native library is loaded and an encrypted open-helper factory is built
 * from getDatabasePassword; otherwise the factory is null. A failed first open deletes the stored
 * database file and tries once more.
 */
package com.dalrera.android.services.privacy.dataservice.impl

import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import app.common.AppSettings
import com.dalrera.android.services.common.security.DatabaseSecretStore
import com.dalrera.android.services.privacy.database.PrivacyDatabase
import com.dalrera.android.services.privacy.database.SqlCipherFactoryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.slf4j.LoggerFactory
import privacy.consent.SecretProvider

/**
 * room database saving data locally
 */
open class PrivacyDatabaseDataServiceImpl(
    private val dalreraApplicationSettings: AppSettings
) {

    private var database: PrivacyDatabase? = null

    /**
     * create database if necessary
     */
    @Synchronized
    @AnyThread
    private fun openDatabaseLocked(allowRetry: Boolean) {
        // Once an instance is stored, later calls reuse it without touching settings or the
        // password.
        if (database != null) return

        val factory = if (dalreraApplicationSettings.isOffline) {
            null
        } else {
            // The native library has to be loaded before the SQLCipher factory is created and
            // used.
            System.loadLibrary("sqlcipher")
            SqlCipherFactoryBuilder(dalreraApplicationSettings).createOpenHelperFactory(getDatabasePassword())
        }

        val newDb = PrivacyDatabase.createDatabase(dalreraApplicationSettings.context, factory, false)
        database = newDb
        // Opening the writable database makes the key check happen now rather than on first query.
        // On any throwable the database file is deleted and the field cleared, so the retry builds
        // a fresh database. Because the retry passes false, there are at most two attempts; if
        // both fail, database stays null.
        try {
            // Force open to validate the passphrase.
            newDb.openHelper.writableDatabase
        } catch (t: Throwable) {
            DatabaseSecretStore.deleteDatabase(dalreraApplicationSettings.context, "privacy-sr.db")
            database = null
            if (allowRetry) {
                // The recursive call re-enters the same monitor, which the JVM allows on the
                // thread that already holds it.
                openDatabaseLocked(false)
            }
        }
    }

    val emptyPassword: CharArray
        get() = CharArray(0)

    /**
     * @return database
     */
    open suspend fun getPrivacyDatabase(): PrivacyDatabase? {
        // Returns null when both open attempts failed.
        return withContext(Dispatchers.IO) {
            openDatabaseLocked(true)
            database
        }
    }

    /**
     * @return database as flow
     */
    @Synchronized
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @UiThread
    fun getPrivacyDatabaseFlow(): Flow<PrivacyDatabase?> {
        // The flow is cold, so opening happens when it is collected, on IO through flowOn; the
        // Synchronized on this function guards only building the flow object.
        return flow {
            openDatabaseLocked(true)
            emit(database)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Get or generate the password the support Sql Cypher database.
     *
     * @return the password for the database
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun getDatabasePassword(): CharArray {
        // In verbose mode the password is a secret kept by DatabaseSecretStore under the given
        // namespace and PASSWORD_KEY; the !! throws if the store returns null. Otherwise
        // SecretProvider supplies it.
        if (dalreraApplicationSettings.isVerbose) {
            return DatabaseSecretStore.getOrCreateSecretChars(
                dalreraApplicationSettings.context,
                "services.privacy",
                PASSWORD_KEY
            )!!
        }
        return SecretProvider.getPassword(SecretProvider.PasswordKey.SUN_DATABASE_CLIENT_PASSWORD)
    }

    companion object {

        private val LOGGER = LoggerFactory.getLogger(PrivacyDatabaseDataServiceImpl::class.java)

        private const val PASSWORD_KEY = "db_pw"
    }
}
