package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.AppSettings
import com.dalrera.android.services.common.security.DatabaseSecretStore
import com.dalrera.android.services.core.database.SunDatabase
import com.dalrera.android.services.core.database.SunDatabaseFactory
import com.dalrera.android.services.core.util.DatabasePasswordProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import kotlin.coroutines.CoroutineContext

/**
 * Provides an access to the sun database with the appropriate secure password
 * @param dalreraApplicationSettings the application settings
 * @param dispatcherIO the dispatcher to call first database access (usually IO dispatcher)
 */
open class SunDatabaseProvider(
    private val dalreraApplicationSettings: AppSettings,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(SunDatabaseProvider::class.java)
        private const val DB_PASSWORD_KEY = "db_pw"
    }

    private var database: SunDatabase? = null

    private var databaseLiveData: MutableLiveData<SunDatabase?>? = null

    suspend fun getDatabase(): SunDatabase? = getSunDatabase()

    fun observeDatabase(): Flow<SunDatabase?> = getSunDatabaseFlow()

    open suspend fun getSunDatabase(): SunDatabase? {
        return withContext(dispatcherIO) {
            openDatabase(true)
            database
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @UiThread
    @Synchronized
    fun getSunDatabaseFlow(): Flow<SunDatabase?> {
        // flowOn moves openDatabase onto dispatcherIO, so the collecting thread never does the
        // disk work.
        return flow {
            openDatabase(true)
            emit(database)
        }.flowOn(dispatcherIO)
    }

    fun getSunDatabaseLiveData(): LiveData<SunDatabase?> {
        // One LiveData is cached and reused. Only the first call starts the open.
        var dbLD = databaseLiveData
        if (dbLD != null) {
            return dbLD
        } else {
            dbLD = MutableLiveData<SunDatabase?>()
            databaseLiveData = dbLD
            CoroutineScope(dispatcherIO).launch {
                openDatabase(true)
                // postValue is used because this runs off the main thread. It posts null if both
                // open attempts failed.
                dbLD.postValue(database)
            }
            return dbLD
        }
    }

    /**
     * Init the database
     */
    fun initDatabase() {
        CoroutineScope(dispatcherIO).launch {
            openDatabase(true)
        }
    }

    @Synchronized
    @AnyThread
    private fun openDatabase(retry: Boolean) {
        // Opens only once. @Synchronized makes concurrent callers wait instead of building a
        // second instance.
        if (database == null) {
            val factory = if (dalreraApplicationSettings.isOffline) {
                null
            } else {
                // The native library must be loaded before the SQLCipher helper factory is
                // created. Offline mode passes a null factory instead.
                System.loadLibrary("sqlcipher")
                SunDatabaseFactory(dalreraApplicationSettings).createOpenHelperFactory(getPassword())
            }

            database = SunDatabase.createDatabase(dalreraApplicationSettings.context, factory, false)
            try {
                // Touching writableDatabase forces the open, so a bad password or corrupt file
                // fails here and not on the first query.
                database!!.openHelper.writableDatabase
            } catch (t: Throwable) {
                // The database could not be opened: delete it and try once more
                DatabaseSecretStore.deleteDatabase(
                    dalreraApplicationSettings.context,
                    "sun-sr.db"
                )
                database = null
                // The retry passes false, so there are at most two attempts. If both fail,
                // database stays null.
                if (retry) {
                    openDatabase(false)
                }
            }
        }
    }

    fun getEmptyPassword(): CharArray {
        return CharArray(0)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun getPassword(): CharArray {
        // With isVerbose set, a per-install secret comes from the store. Otherwise the provider's
        // fixed key is used.
        if (dalreraApplicationSettings.isVerbose) {
            return DatabaseSecretStore.getOrCreateSecretChars(
                dalreraApplicationSettings.context,
                "services.core",
                DB_PASSWORD_KEY
            )!!
        } else {
            return DatabasePasswordProvider.getPassword(DatabasePasswordProvider.PasswordKey.SUN_DATABASE_CLIENT_PASSWORD)
        }
    }
}
