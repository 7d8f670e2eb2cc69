/*
 * Lazily builds one Room CdnDatabase per instance and keeps it, encrypted through a SQLCipher
 * open-helper factory unless the settings report offline. The suspend getter, the flow and the
 * fire-and-forget init all run initDatabaseSync on dispatcherIO. That method is synchronized, so
 * concurrent first calls build the database once and later calls reuse it. If opening fails, the
 * file is deleted and creation is tried once more; a second failure leaves the field null, and
 * callers receive that null.
 */
package com.dalrera.android.services.core.sfr.database

import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import androidx.room.Room
import com.dalrera.android.services.common.security.DatabaseSecretStore
import com.dalrera.android.services.core.sfr.repository.EncryptedDatabaseFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.slf4j.LoggerFactory
import app.security.cdn.CdnConfig
import app.common.AppSettings
import kotlin.coroutines.CoroutineContext

/**
 * Provides access to the [CdnDatabase].
 *
 * @param dalreraApplicationSettings Dalrera application settings to use
 * @param dispatcherIO [CoroutineContext] to use to get [CdnDatabase]
 */
class CdnDatabaseDataServiceImpl(
    private val dalreraApplicationSettings: AppSettings,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) {

    companion object {
        private const val DATABASE_PASSWORD = "db_pw"
        private val LOGGER = LoggerFactory.getLogger(CdnDatabaseDataServiceImpl::class.java)
        private const val DATABASE_NAME = "cdn-sr.db"
    }

    /**
     * Null until an open succeeds, and set back to null after a failed open.
     */
    private var cdnDatabase: CdnDatabase? = null

    val databasePassword: CharArray
        get() = charArrayOf()

    @AnyThread
    @Synchronized
    private fun initDatabaseSync(retry: Boolean) {
        if (cdnDatabase == null) {
            // A null factory makes Room use its default unencrypted helper.
            val openHelperFactory = if (dalreraApplicationSettings.isOffline) {
                null
            } else {
                // The native library has to be loaded before the SQLCipher-backed factory is
                // built.
                System.loadLibrary("sqlcipher")
                EncryptedDatabaseFactory(dalreraApplicationSettings).createOpenHelperFactory(resolvePassword())
            }

            // Only the 4→5 and 5→6 migrations are given; any other version gap rebuilds the
            // database and drops its data.
            cdnDatabase =
                Room.databaseBuilder(dalreraApplicationSettings.context, CdnDatabase::class.java, DATABASE_NAME)
                    .addMigrations(CdnDatabase.MIGRATION_4_TO_5)
                    .addMigrations(CdnDatabase.MIGRATION_5_TO_6)
                    .fallbackToDestructiveMigration(true)
                    .openHelperFactory(openHelperFactory)
                    .build()
            try {
                // Room opens lazily, so touching writableDatabase forces the open here and
                // surfaces a bad key or a corrupt file now, not at the first query.
                cdnDatabase!!.openHelper.writableDatabase
            } catch (t: Throwable) {
                // The database could not be opened: delete it and try once more
                DatabaseSecretStore.deleteDatabase(dalreraApplicationSettings.context, DATABASE_NAME)
                cdnDatabase = null
                if (retry) {
                    // Passing false limits the recovery to a single retry.
                    initDatabaseSync(false)
                }
            }

        }
    }

    /**
     * Get a [CdnDatabase]
     * @return A [CdnDatabase]
     */
    internal suspend fun getCdnDatabase(): CdnDatabase? {
        return withContext(dispatcherIO) {
            initDatabaseSync(true)
            return@withContext cdnDatabase
        }
    }

    /**
     * Get a [Flow] of [CdnDatabase]
     * @return A [Flow] of [CdnDatabase]
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @UiThread
    @Synchronized
    internal fun getCdnDatabaseFlow(): Flow<CdnDatabase?> {
        // The flow is cold, so each collection runs the init on dispatcherIO; @Synchronized here
        // only guards building the flow object.
        return flow {
            initDatabaseSync(true)
            emit(cdnDatabase)
        }.flowOn(dispatcherIO)
    }

    /**
     * Init [cdnDatabase], create it if not existing
     */
    fun initDatabase() {
        // Each call starts a new, uncancelled scope and returns before the database is ready.
        CoroutineScope(dispatcherIO).launch {
            initDatabaseSync(true)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun resolvePassword(): CharArray {
        // When isVerbose is set, the key comes from DatabaseSecretStore under this namespace and
        // key; the !! throws if the store returns null.
        if (dalreraApplicationSettings.isVerbose) {
            return DatabaseSecretStore.getOrCreateSecretChars(
                dalreraApplicationSettings.context,
                "services.core.sfr",
                DATABASE_PASSWORD
            )!!
        }

        return CdnConfig.getPassword(CdnConfig.PasswordKey.CDN_DATABASE_CLIENT_PASSWORD)
    }
}
