/*
 * Keeps one push registration record per connector (token, push id, system notification flag,
 * upload timestamp) through the identity DAO, and maps it to PushConfiguration for callers. Public
 * write methods launch on Dispatchers.IO, run a private "Transaction" helper and discard any
 * exception. registerPushToken and setPushToken share one mutex; deletePushId and
 * clearPushConfiguration do not take it. Reads fall back to an unsaved default record when the
 * database, the DAO or the row is missing. After a stored token write, or a system flag update
 * that reports affected rows, the listener's publishPush is called.
 */
package com.dalrera.android.services.core.dataservice.impl

import androidx.annotation.AnyThread
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.common.AppSettings
import app.database.entity.DbPushConfiguration
import resources.R
import app.service.ServiceListener
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.PushConfiguration
import push.PushTokenType
import com.dalrera.android.services.common.api.repository.PushConfigRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.core.database.SunDatabase
import com.dalrera.android.services.core.database.dao.IdentityDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.slf4j.LoggerFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Suppress("PropertyName", "VariableNaming", "MemberVisibilityCanBePrivate")
internal open class PushDataServiceImpl(
    dalreraApplicationSettings: AppSettings,
    getSunDatabaseDataServiceImpl: () -> SunDatabaseProvider,
    getEventDataService: () -> ReportSink
) :
    PushConfigRepository {

    /**
     * Set through setListener; while it is null, changes are still stored but nobody is notified.
     */
    private var listener: ServiceListener? = null

    private val dalreraApplicationSettings = dalreraApplicationSettings
    private val sunDatabaseProvider = getSunDatabaseDataServiceImpl
    private val eventDataServiceProvider = getEventDataService

    /**
     * Fixed at construction and used for reads, push id writes and the system flag timestamp,
     * while registerPushToken picks its connector from the token type, so a token of the other
     * type lands in a separate row.
     */
    private val connectorName: String = if (dalreraApplicationSettings.xmsInjector.isHms) {
        HMS_TYPE
    } else {
        FIREBASE_TYPE
    }

    /**
     * Serializes the load, modify and insert steps of token and push id writes so that two
     * concurrent launches cannot overwrite each other's field with a stale copy of the row.
     */
    private val mutex = Mutex()

    /**
     * When the DAO reports no affected rows, the timestamp and the listener are left alone.
     */
    private suspend fun refreshSystemNotificationStateTransaction(dao: IdentityDao, systemEnabled: Boolean) {
        val affectedRows = dao.updatePushSystemEnabled(systemEnabled)
        if (affectedRows <= 0) {
            return
        }

        dao.updateUploadTimestamp(connectorName, System.currentTimeMillis())
        listener?.publishPush()
    }

    /**
     * Read-modify-insert on the connectorName row; a null pushId clears the stored id, and a
     * missing row is created from the default.
     */
    private suspend fun registerPushIdTransaction(dao: IdentityDao, pushId: String?) {
        val dbPushConfiguration = loadDbPushConfiguration(connectorName)
        dbPushConfiguration.pushId = pushId
        dao.insertPushConfiguration(dbPushConfiguration)
    }

    private suspend fun updatePushTokenTransaction(dao: IdentityDao, token: String, connector: String) {
        val dbPushConfiguration = loadDbPushConfiguration(connector)
        // Store again when the token changed or the last upload is older than 30 days
        val updateNeeded = token != dbPushConfiguration.token || System.currentTimeMillis() - dbPushConfiguration.uploadTimestamp > THIRTY_DAYS_MILLIS

        // Example: the same token with an uploadTimestamp 31 days old exceeds 2,592,000,000 ms and
        // is rewritten without an event, while the same token uploaded 10 days ago returns here.
        if (!updateNeeded) {
            return
        }

        // Events are raised only on a real token change: an empty new token reports deletion, a
        // previous null or empty token reports creation, and otherwise an update. A previous token
        // made only of whitespace reaches the inner check and produces no event.
        if (token != dbPushConfiguration.token) {
            val message = if (token.isEmpty()) {
                // Token cleared
                dalreraApplicationSettings.context.getString(R.string.push_event_token_deleted)
            } else if (!dbPushConfiguration.token.isNullOrEmpty()) {
                // Token swapped
                if (token.isNotEmpty() && !dbPushConfiguration.token.isNullOrBlank()) {
                    dalreraApplicationSettings.context.getString(R.string.push_event_token_updated)
                } else {
                    // Do nothing here
                    null
                }
            } else {
                // Token created
                dalreraApplicationSettings.context.getString(R.string.push_event_token_created)
            }
            if (message != null) {
                // The provider is invoked on each event, so the sink is looked up at that moment
                // rather than held.
                eventDataServiceProvider.invoke().addEvent(
                    Event.newBuilder()
                        .type(dalreraApplicationSettings.context.getString(R.string.push_event_type))
                        .key(dalreraApplicationSettings.context.getString(R.string.push_event_key))
                        .value(message)
                        .build()
                )
            }
        }
        // Reached both for a changed token and for the 30-day refresh, so both reset the timestamp
        // and notify the listener.
        dbPushConfiguration.token = token
        dbPushConfiguration.uploadTimestamp = System.currentTimeMillis()
        dao.insertPushConfiguration(dbPushConfiguration)
        listener?.publishPush()
    }

    /**
     * A pushId that differs from the stored one leaves the row untouched, so an outdated id cannot
     * clear a newer one.
     */
    private suspend fun deletePushIdTransaction(dao: IdentityDao, pushId: String) {
        val dbPushConfiguration = loadDbPushConfiguration(connectorName)
        if (pushId == dbPushConfiguration.pushId) {
            dbPushConfiguration.pushId = null
            dao.insertPushConfiguration(dbPushConfiguration)
        }
    }

    @AnyThread
    private fun buildPushConfiguration(dbPushConfiguration: DbPushConfiguration): PushConfiguration {
        return PushConfiguration().apply {
            this.clientToken = dbPushConfiguration.token
            this.connectorIdentifier = dbPushConfiguration.connector
            this.systemNotificationEnabled = dbPushConfiguration.systemEnabled
        }
    }

    @WorkerThread
    private fun createDefaultPushConfiguration(connector: String): DbPushConfiguration {
        return DbPushConfiguration(connector).apply {
            this.token = null
            this.pushId = null
            this.systemEnabled = NotificationManagerCompat.from(dalreraApplicationSettings.context).areNotificationsEnabled()
        }
    }

    /**
     * Every type other than HMS maps to the firebase connector.
     */
    private fun toProviderName(pushTokenType: PushTokenType): String {
        return when (pushTokenType) {
            PushTokenType.HMS -> HMS_TYPE
            else -> FIREBASE_TYPE
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private suspend fun loadDbPushConfiguration(connectorName: String): DbPushConfiguration {
        val sunDatabase = sunDatabaseProvider.invoke().getSunDatabase()
        if (sunDatabase == null) {
            return createDefaultPushConfiguration(connectorName)
        }

        val dao = sunDatabase.identityDao()
        if (dao == null) {
            return createDefaultPushConfiguration(connectorName)
        }

        return dao.getPushConfigurationRecord(connectorName) ?: createDefaultPushConfiguration(connectorName)
    }

    fun setListener(listener: ServiceListener?) {
        this.listener = listener
    }

    /**
     * Same fallbacks as loadDbPushConfiguration, but the DAO maps the row itself; on the shown
     * paths the result is never null.
     */
    override suspend fun fetchPushConfiguration(): PushConfiguration? {
        val sunDatabase = sunDatabaseProvider.invoke().getSunDatabase()
        if (sunDatabase == null) {
            return buildPushConfiguration(createDefaultPushConfiguration(connectorName))
        }

        val dao = sunDatabase.identityDao()
        if (dao == null) {
            return buildPushConfiguration(createDefaultPushConfiguration(connectorName))
        }

        return dao.getPushConfiguration(connectorName) ?: buildPushConfiguration(createDefaultPushConfiguration(connectorName))
    }

    @UiThread
    override fun getPushConfigurationLiveData(): LiveData<PushConfiguration> {
        // The LiveData collects the flow only while it has active observers.
        return configurationFlow().asLiveData()
    }

    /**
     * Reads the current notification permission and writes it as the system flag. runInTransaction
     * takes a non-suspending block, so runBlocking waits for the suspending DAO call inside it.
     */
    override fun clearPushConfiguration() {
        CoroutineScope(Dispatchers.IO).launch {
            val systemEnabled = NotificationManagerCompat.from(dalreraApplicationSettings.context).areNotificationsEnabled()
            val sunDatabase = sunDatabaseProvider.invoke().getSunDatabase()
            if (sunDatabase != null) {
                try {
                    sunDatabase.runInTransaction {
                        runBlocking {
                            refreshSystemNotificationStateTransaction(sunDatabase.identityDao(), systemEnabled)
                        }
                    }
                } catch (exception: Exception) {
                }
            }
        }
    }

    @AnyThread
    override fun registerPushToken(pushTokenType: PushTokenType, token: String) {
        // Derived before launching, so the connector follows the token type given by the caller.
        val connector = toProviderName(pushTokenType)

        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                val sunDatabase = sunDatabaseProvider.invoke().getSunDatabase()
                if (sunDatabase != null) {
                    try {
                        updatePushTokenTransaction(sunDatabase.identityDao(), token, connector)
                    } catch (exception: Exception) {
                    }
                }
            }
        }
    }

    @AnyThread
    override fun setPushToken(pushId: String?) {
        // The push id is always stored on the connectorName row, whatever token type was
        // registered.
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                val sunDatabase = sunDatabaseProvider.invoke().getSunDatabase()
                if (sunDatabase != null) {
                    try {
                        registerPushIdTransaction(sunDatabase.identityDao(), pushId)
                    } catch (exception: Exception) {
                    }
                }
            }
        }
    }

    @AnyThread
    fun deletePushId(pushId: String) {
        // Errors are discarded, so a failed delete leaves no trace for the caller.
        CoroutineScope(Dispatchers.IO).launch {
            val sunDatabase = sunDatabaseProvider.invoke().getSunDatabase()
            if (sunDatabase != null) {
                try {
                    deletePushIdTransaction(sunDatabase.identityDao(), pushId)
                } catch (exception: Exception) {
                }
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @WorkerThread
    suspend fun fetchDbPushConfiguration(): DbPushConfiguration? {
        return loadDbPushConfiguration(connectorName)
    }

    /**
     * Each database emission triggers a fresh read, and flatMapLatest cancels a read still running
     * when a newer emission arrives.
     */
    fun configurationFlow(): Flow<PushConfiguration> {
        return sunDatabaseProvider.invoke().observeDatabase().flatMapLatest {
            flow {
                emit(buildPushConfiguration(loadDbPushConfiguration(connectorName)))
            }
        }
    }

    companion object {

        private const val FIREBASE_TYPE = "firebase"

        private const val HMS_TYPE = "hms"

        /**
         * 30 days × 86,400,000 ms per day.
         */
        private const val THIRTY_DAYS_MILLIS = 2592000000L

        private val LOGGER = LoggerFactory.getLogger(PushDataServiceImpl::class.java)

        /**
         * Format a timestamp.
         *
         * @param timestamp The timestamp to format.
         * @return A formatted string.
         */
        private fun formatDate(timestamp: Long): String {
            // The Calendar uses the default time zone. A new SimpleDateFormat is created on each
            // call because instances are not thread-safe.
            val cal = Calendar.getInstance()
            cal.timeInMillis = timestamp
            val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
            return sdf.format(cal.time)
        }
    }
}
