/*
 * Implements the privacy repository by fetching consent data from a web-service client, saving it
 * in a Room database and answering consent questions from the stored purpose values. Every query
 * first checks a remote configuration flag and returns false when that flag turns consent checking
 * off. A query also returns false when no database is available. requestPrivacyData serializes
 * fetches behind a mutex, so the delay check, the network call and the database insert of one
 * fetch finish before the next fetch starts. The delay check compares the current time with a
 * per-user date written by updatePrivacySession(currentUser) and stores a per-user enabled flag
 * that isSessionValid reads back. Session updates and cache clears run as fire-and-forget
 * coroutines, and changes to stored consents are reported to the refresher listener.
 */
package com.dalrera.android.services.privacy.dataservice.impl

import androidx.annotation.AnyThread
import androidx.room.withTransaction
import services.privacy.api.PrivacyDependencies
import services.privacy.api.PrivacyRefresher
import services.privacy.api.PrivacyRepository
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.privacy.database.PrivacyDatabase
import com.dalrera.android.services.privacy.model.PrivacyDataAnswer
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyError
import com.dalrera.android.services.privacy.model.PrivacyParcours
import com.dalrera.android.services.privacy.model.PrivacySession
import com.dalrera.android.services.privacy.ws.PrivacyWsClient
import app.common.AppSettings
import app.common.KeyValueStoreRegistry
import app.resources7.PrivacyConfig
import privacy.consent.loadFirstLayer
import privacy.consent.loadManageChoices
import privacy.consent.loadRecoLayer
import privacy.consent.SecretProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.privacy.mapping.PrivacyConverter
import org.slf4j.LoggerFactory
import app.privacy.PrivacyPurposeValueDbModel
import app.privacy.PrivacySessionEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * The database factory is called afresh on every access and may return null; in that case queries
 * answer false and writes are skipped. The dispatcherIO parameter lets the IO context be replaced.
 */
class PrivacyDataServiceImpl(
    private val dalreraApplicationSettings: AppSettings,
    internal val config: PrivacyConfig,
    internal val callback: PrivacyDependencies,
    private val dataServiceListener: PrivacyRefresher,
    private val getPrivacyDatabaseDataServiceImpl: () -> PrivacyDatabaseDataServiceImpl,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : PrivacyRepository {

    /**
     * The three consent constants are purpose keys compared with the stored typeConsent values;
     * some methods use the same strings as literals instead.
     */
    companion object {
        private val LOGGER = LoggerFactory.getLogger(PrivacyDataServiceImpl::class.java)
        private const val PREFERENCES_NAME = "privacy"
        private const val KEY_LAST_DATE = "last_date"
        private const val KEY_USER_ENABLED = "user_enabled"
        private const val CONSENT_STATS = "STATS"
        private const val CONSENT_PUBCIB = "PUBCIB"
        private const val CONSENT_TRAFFIC = "TRAFIC"

        /**
         * The comparison is inclusive: with a request timestamp of 0, a current time of 1_000_000
         * and a delay of 600_000, the difference of 1_000_000 is at least 600_000, so the result
         * is true.
         */
        private fun isIntervalElapsed(requesTimestamp: Long, currentTime: Long, delayInMillis: Long): Boolean {
            return (currentTime - requesTimestamp) >= delayInMillis
        }

        /**
         * The output is used only for the debug log, formatted in the device's default locale and
         * time zone.
         */
        private fun formatTimestamp(timestampMillis: Long): String {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = timestampMillis
            }
            val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
            return dateFormat.format(calendar.time)
        }

    }

    /**
     * Set to the start time of each fetch that reaches the network, while the mutex is held.
     */
    private var lastRequestTimestamp: Long = 0L

    /**
     * The web-service client is built on first use by getPrivacy or submitPrivacyAnswer, and
     * Kotlin's default lazy mode makes that first build thread-safe.
     */
    private val service: PrivacyWsClient by lazy {
        createService()
    }

    private fun createService(): PrivacyWsClient {
        return PrivacyWsClient(
            dalreraApplicationSettings.context,
            config,
            callback,
            dalreraApplicationSettings.setupDataService
        )
    }

    /**
     * A kotlinx Mutex is not reentrant, so any code running under this lock that calls
     * requestPrivacyData again would suspend forever.
     */
    internal val mutex = Mutex()

    /**
     * The remote value is read as minutes. A missing or non-numeric value yields null, which turns
     * off the delay check when the caller gives no explicit delay; "30" yields 30, which
     * requestPrivacyData turns into 1_800_000 ms.
     */
    private suspend fun getGelConfigurationValue(): Long? {
        val gelConfiguration = callback.remoteRepository.loadConfigurationValue("privacy_delay_request_min", null)
        return try {
            gelConfiguration?.toLong()
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * A session with identifiant "abc" maps to "last_date_abc", and a null session maps to plain
     * "last_date"; readLastDate and writeLastDate must both derive their key here.
     */
    private fun buildLastDateKey(userId: String?): String {
        return if (userId == null) KEY_LAST_DATE else "${KEY_LAST_DATE}_$userId"
    }

    /**
     * Returns 0 when nothing was written, so any delay no greater than the current epoch time
     * counts as elapsed.
     */
    private fun readLastDate(currentSession: PrivacySession?): Long {
        return KeyValueStoreRegistry.getInstance(dalreraApplicationSettings.context)
            .getLong(PREFERENCES_NAME, buildLastDateKey(currentSession?.identifiant), 0L)
    }

    /**
     * These three parcours get a locally built response without a network call, a lock or a
     * database write. A null parcours or any other value gives null, and the caller then goes on
     * to the network.
     */
    private fun mapParcoursToResult(parcours: PrivacyParcours?): DataResult.Success<PrivacyDataResponse>? {
        return when (parcours) {
            PrivacyParcours.REQUEST_OPTIN_ALL -> DataResult.Success(loadFirstLayer())
            PrivacyParcours.REQUEST_OPTIN_DETAILS -> DataResult.Success(loadManageChoices())
            PrivacyParcours.REQUEST_OPTOUT -> DataResult.Success(loadRecoLayer())
            else -> null
        }
    }

    /**
     * Runs in one transaction and deletes each listed session that has no stored purpose values.
     */
    private suspend fun cleanupOldPrivacySessionFromDatabase(
        db: PrivacyDatabase,
        sessions: List<PrivacySessionEntity>
    ) {
        db.withTransaction {
            sessions.forEach { session ->
                if (db.privacyDao().getPurposeValues(session.sessionId).isEmpty()) {
                    db.privacyDao().deletePrivacySessionByUserId(session.sessionId)
                }
            }
        }
    }

    /**
     * Returns the values stored before the insert, read in the same transaction as the write, or
     * returns null when there is no database; the listener is refreshed without a full clear only
     * when a purpose is new or its value has changed.
     */
    private suspend fun insertPrivacyIntoDatabase(
        currentUser: PrivacySession,
        remoteResponse: PrivacyDataResponse
    ): List<PrivacyPurposeValueDbModel>? = withContext(dispatcherIO) {
        var existingPrivacies: List<PrivacyPurposeValueDbModel>? = null
        val db = getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
        if (db != null) {
            db.withTransaction {
                existingPrivacies = db.privacyDao().getPurposeValues(currentUser.identifiant)
                db.privacyDao().insertPrivacyDataResponse(currentUser.identifiant, remoteResponse)
            }
        }
        // With no database, nothing was read, so the method returns null without notifying the
        // listener.
        val existingList = existingPrivacies ?: return@withContext null

        // consents whose value differs from the one previously stored
        val changedConsents = remoteResponse.privacyPurposeList.filter { remote ->
            val local = existingList.find { it.typeConsent == remote.typeConsent }
            // A purpose that is missing locally also counts as changed. For example, if STATS=true
            // is stored and the remote list has STATS=true and TRAFIC=false, only TRAFIC is kept,
            // so the list is not empty and a refresh follows.
            !(local != null && remote.currentValue == local.currentValue)
        }.map { it.typeConsent }
        if (changedConsents.isNotEmpty()) {
            dataServiceListener.refresh(false)
        }
        return@withContext existingList
    }

    // consent check is enabled unless the remote configuration is exactly "false"
    private suspend fun isConsentEnabled(): Boolean = withContext(dispatcherIO) {
        val gelConfiguration = callback.remoteRepository.loadConfigurationValue("enableConsentCheck", null)
        // toBooleanStrictOrNull accepts only "true" or "false" exactly, so "FALSE" or "no" gives
        // null, which falls back to true.
        return@withContext gelConfiguration?.toBooleanStrictOrNull() ?: true
    }

    /**
     * Stores the date that readLastDate later compares, under the same derived key.
     */
    private fun writeLastDate(sessionId: PrivacySession?, timestamp: Long) {
        KeyValueStoreRegistry.getInstance(dalreraApplicationSettings.context)
            .putLong(PREFERENCES_NAME, buildLastDateKey(sessionId?.identifiant), timestamp)
    }

    private suspend fun clearPrivacyCache(clearAll: Boolean = false) {
        withContext(dispatcherIO) {
            dataServiceListener.refresh(clearAll)
        }
    }

    /**
     * NonCancellable lets the clear of the "privacy" preference store finish even if the caller is
     * cancelled; that store also holds the last-date and user-enabled keys written by this class.
     */
    private suspend fun resetDurationBetweenTwoDisplays() {
        withContext(dispatcherIO + NonCancellable) {
            KeyValueStoreRegistry.getInstance(dalreraApplicationSettings.context)
                .clear(PREFERENCES_NAME, true)
        }
    }

    private fun setUserEnabled(currentUser: PrivacySession, enabled: Boolean) {
        // Yields "user_enabled_<identifiant>", which must match the literal key that
        // isSessionValid reads.
        val key = "${KEY_USER_ENABLED}_${currentUser.identifiant}"
        val registry = KeyValueStoreRegistry.getInstance(dalreraApplicationSettings.context)
        registry.putBoolean(PREFERENCES_NAME, key, enabled)
    }

    /**
     * Deletes every stored session except the current user's, then upserts each listed session.
     * Only a session equal to currentUser by equals is marked current, so the list needs to
     * contain it.
     */
    private suspend fun replaceSessionsInDatabase(
        db: PrivacyDatabase,
        currentUser: PrivacySession,
        sessions: List<PrivacySession>
    ) {
        db.withTransaction {
            db.privacyDao().deleteOtherSessions(currentUser.identifiant)
            sessions.forEach { session ->
                db.privacyDao().upsertPrivacySession(
                    with(PrivacyConverter) { session.toSessionModel(session == currentUser) }
                )
            }
        }
    }

    /**
     * There are three cases. A null user deletes all sessions. A list containing the user's
     * identifiant replaces the stored sessions. Otherwise the stored sessions are kept if they
     * include the user, or else the user alone is stored; for example, stored [A, B] with current
     * C becomes [C].
     */
    private suspend fun updatePrivacySession(
        currentUser: PrivacySession?,
        sessions: List<PrivacySession>?
    ) {
        val db = getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
        if (db != null) {
            if (currentUser == null) {
                db.privacyDao().deleteAllSessions()
            } else if (!sessions.isNullOrEmpty() && sessions.any { it.identifiant == currentUser.identifiant }) {
                replaceSessionsInDatabase(db, currentUser, sessions)
            } else {
                val previousSessions = db.privacyDao().getAllSessions().map {
                    with(PrivacyConverter) { it.toPrivacySession() }
                }
                val hasCurrent = previousSessions.any { it.identifiant == currentUser.identifiant }
                replaceSessionsInDatabase(
                    db,
                    currentUser,
                    if (hasCurrent) previousSessions else listOf(currentUser)
                )
            }
        }
        // This runs in every case, including when no database is available.
        clearPrivacyCache()
    }

    override suspend fun clearPrivacyData() {
        // NonCancellable makes the preference reset and the deletion complete together once
        // started; without a database, only the preferences are reset.
        withContext(dispatcherIO + NonCancellable) {
            resetDurationBetweenTwoDisplays()
            val db = getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase() ?: return@withContext
            db.withTransaction {
                db.privacyDao().deleteAllPrivacies()
            }
        }
    }

    override suspend fun hasAcceptedPrivacy(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            // Comparing the nullable chain with == true turns a missing database into false.
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue("TRAFIC") == true
        }
    }

    /**
     * Defaults to true, so a session counts as valid until requestPrivacyData stores false for it.
     */
    override suspend fun isSessionValid(privacySession: PrivacySession): Boolean {
        return KeyValueStoreRegistry.getInstance(dalreraApplicationSettings.context)
            .getBoolean(PREFERENCES_NAME, "user_enabled_${privacySession.identifiant}", true)
    }

    override suspend fun isPrivacyRequired(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue("STATS") == true
        }
    }

    override suspend fun setConsent(
        purpose: String,
        userId: String?
    ): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            // A null userId checks the active session's value for the purpose, while a given
            // userId checks that user's stored value.
            false
        } else if (userId == null) {
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue(purpose) == true
        } else {
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getPurposeValue(userId, purpose) == true
        }
    }

    override suspend fun isConsentPending(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue("STATS") == true
        }
    }

    override suspend fun isFirstLaunch(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue("STATS") == true
        }
    }

    /**
     * The per-user branch calls setConsent, which reads the remote configuration flag a second
     * time.
     */
    override suspend fun hasConsentForStarget(userId: PrivacySession?): Boolean =
        withContext(dispatcherIO) {
            return@withContext if (isConsentEnabled().not()) {
                false
            } else if (userId == null) {
                getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                    ?.privacyDao()
                    ?.getActivePurposeValue("TRAFIC") == true
            } else {
                setConsent("TRAFIC", userId.identifiant)
            }
        }

    override suspend fun submitPrivacyAnswer(
        currentUser: PrivacySession,
        privacyDataAnswer: PrivacyDataAnswer
    ): DataResult<Unit, DataError<PrivacyError>> =
        withContext(dispatcherIO) {
            // The response is returned unchanged; a cache refresh without a full clear follows on
            // both success and failure.
            val remoteResponse = service.setMultiPrivacy(currentUser, config.privacySource, privacyDataAnswer)
            when (remoteResponse) {
                is DataResult.Success -> {
                    clearPrivacyCache()
                }
                is DataResult.Failure -> {
                    clearPrivacyCache()
                }
            }
            return@withContext remoteResponse
        }

    override suspend fun isPrivacyAccepted(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue("STATS") == true
        }
    }

    override suspend fun hasPendingUpdate(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue("TRAFIC") == true
        }
    }

    override fun getSessionId(): String {
        // Falls back to the SecretProvider default URL when the config has no value.
        return config.vendorListUrl
            ?: SecretProvider.getUrl(SecretProvider.UrlKey.VENDOR_LIST_URL_DEF)
    }

    override suspend fun hasConsentForInAppMessage(userId: PrivacySession?): Boolean =
        withContext(dispatcherIO) {
            return@withContext if (isConsentEnabled().not()) {
                false
            } else if (userId == null) {
                getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                    ?.privacyDao()
                    ?.getActivePurposeValue("TRAFIC") == true
            } else {
                setConsent("TRAFIC", userId.identifiant)
            }
        }

    override suspend fun hasAcceptedTerms(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            val db = getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
            if (db != null) {
                val dao = db.privacyDao()
                // TRAFIC being true decides the answer on its own; otherwise the stored STATS
                // value is returned.
                val traffic = dao.getActivePurposeValue(CONSENT_TRAFFIC)
                if (traffic) {
                    true
                } else {
                    dao.getActivePurposeValue(CONSENT_STATS)
                }
            } else {
                false
            }
        }
    }

    override suspend fun needsPrivacyUpdate(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue("STATS") == true
        }
    }

    /**
     * Passes strictDelay=false, so forceRefresh=true skips the delay check entirely.
     */
    override suspend fun getPrivacy(
        currentUser: PrivacySession,
        parcours: PrivacyParcours?,
        forceRefresh: Boolean,
        requestDelayMillis: Long?
    ): DataResult<PrivacyDataResponse, DataError<PrivacyError>> =
        requestPrivacyData(
            currentUser = currentUser,
            parcours = parcours,
            forceRefresh = forceRefresh,
            requestDelayMillis = requestDelayMillis,
            strictDelay = false
        )

    /**
     * Request privacy data. Unless [forceRefresh] is set, or whenever [strictDelay] is set, the delay since the
     * last completed request decides whether the user has to be asked again.
     */
    suspend fun requestPrivacyData(
        currentUser: PrivacySession,
        parcours: PrivacyParcours?,
        forceRefresh: Boolean,
        requestDelayMillis: Long?,
        strictDelay: Boolean
    ): DataResult<PrivacyDataResponse, DataError<PrivacyError>> = withContext(dispatcherIO) {
        val parcoursResult = mapParcoursToResult(parcours)
        if (parcoursResult != null) {
            return@withContext parcoursResult
        }
        val response = mutex.withLock {
            val now = System.currentTimeMillis()
            // forceRefresh=false checks the delay, forceRefresh=true with strictDelay=true checks
            // it too, and forceRefresh=true with strictDelay=false skips it.
            if (!forceRefresh || strictDelay) {
                // An explicit delay takes precedence over the remote value in minutes; when both
                // are null, no flag is written and the previous flag stays.
                val delayMillis = requestDelayMillis
                    ?: getGelConfigurationValue()?.let { TimeUnit.MINUTES.toMillis(it) }
                if (delayMillis != null) {
                    val lastDate = readLastDate(currentUser)
                    val intervalElapsed = isIntervalElapsed(lastDate, now, delayMillis)
                    LOGGER.debug("Last privacy request completed on {}", formatTimestamp(lastDate))
                    // If the last date is 20 minutes ago and the delay is 30 minutes, this writes
                    // false, and isSessionValid then reports false for this user.
                    setUserEnabled(currentUser, intervalElapsed)
                }
            }
            lastRequestTimestamp = now
            // The network call runs inside the lock, so concurrent callers wait for it to finish.
            val remoteResponse = service.getPrivacy(currentUser, config.privacySource, parcours)
            if (remoteResponse is DataResult.Success) {
                // Only a successful response is saved; a failure is returned without touching the
                // database.
                insertPrivacyIntoDatabase(currentUser, remoteResponse.result)
            }
            remoteResponse
        }
        return@withContext response
    }

    override fun getDeviceId(): String {
        // Falls back to the SecretProvider default URL when the config has no value.
        return config.privacyPolicyUrl
            ?: SecretProvider.getUrl(SecretProvider.UrlKey.PRIVACY_POLICY_URL_DEF)
    }

    override suspend fun isConsentRequired(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue("STATS") == true
        }
    }

    override suspend fun hasConsentForSmartWiFi(userId: PrivacySession?): Boolean =
        withContext(dispatcherIO) {
            return@withContext if (isConsentEnabled().not()) {
                false
            } else if (userId == null) {
                getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                    ?.privacyDao()
                    ?.getActivePurposeValue("TRAFIC") == true
            } else {
                setConsent("TRAFIC", userId.identifiant)
            }
        }

    override fun setActivePrivacySession(
        currentUser: PrivacySession?,
        sessions: List<PrivacySession>?
    ) {
        // Returns at once in a new scope, and concurrent calls may finish in any order.
        // NonCancellable keeps the session update running until it completes.
        CoroutineScope(dispatcherIO + NonCancellable).launch {
            updatePrivacySession(currentUser, sessions)
        }
    }

    override fun clearActiveSession() {
        // clearAll=true asks the listener for a full clear; this scope is not NonCancellable.
        CoroutineScope(dispatcherIO).launch {
            clearPrivacyCache(true)
        }
    }

    override suspend fun isFirstSession(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue("STATS") == true
        }
    }

    override suspend fun hasLocalSession(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            // This checks the PUBCIB purpose, whereas the neighbouring queries check STATS or
            // TRAFIC.
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue("PUBCIB") == true
        }
    }

    override suspend fun isDataExportAllowed(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue("TRAFIC") == true
        }
    }

    @AnyThread
    override suspend fun updatePrivacySession(currentUser: PrivacySession) = withContext(dispatcherIO) {
        // Writes the date that requestPrivacyData compares against the delay for this user; this
        // overload has one parameter, unlike the private two-parameter one.
        writeLastDate(currentUser, System.currentTimeMillis())
    }

    override suspend fun hasPrivacyLoaded(): Boolean = withContext(dispatcherIO) {
        return@withContext if (isConsentEnabled().not()) {
            false
        } else {
            getPrivacyDatabaseDataServiceImpl().getPrivacyDatabase()
                ?.privacyDao()
                ?.getActivePurposeValue("STATS") == true
        }
    }
}
