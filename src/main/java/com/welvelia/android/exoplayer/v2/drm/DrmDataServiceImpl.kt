/*
 * Decides whether Widevine DRM is usable on the device, provisions a device key when needed, and
 * sends report events along the way. checkDrmAvailability first asks MediaDrm on a worker thread,
 * with a timeout, whether the scheme is supported. If it is, it goes through checkSessionOpening
 * into checkAndProvisionWidevineIfNeeded, which runs provisioning at the default security level
 * and sometimes again with L3 forced. Provisioning opens a test session; when that fails, it
 * fetches a response through ProvisionWsProvider and hands it to MediaDrm. getDrmState compares
 * the current level and system id with values persisted in a key-value store.
 */
package com.welvelia.android.exoplayer.v2.drm

import android.content.Context
import android.media.MediaDrm
import android.media.NotProvisionedException
import android.os.SystemClock
import androidx.annotation.OptIn
import androidx.annotation.WorkerThread
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import app.common.KeyValueStoreRegistry
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.media.MediaPlayerErrorListener
import com.dalrera.android.tv.v2.model.Criticality
import com.dalrera.android.tv.v2.model.MediaPlayerError
import com.dalrera.android.tv.v2.model.drm.DrmAvailability
import com.dalrera.android.tv.v2.model.drm.DrmAvailabilityStatus
import com.dalrera.android.tv.v2.model.drm.DrmDataService
import com.dalrera.android.tv.v2.model.drm.DrmInfo
import com.dalrera.android.tv.v2.model.drm.DrmProvisionResult
import com.dalrera.android.tv.v2.model.drm.DrmSecurityInfo
import com.dalrera.android.tv.v2.model.drm.DrmState
import com.dalrera.android.tv.v2.model.drm.DrmStatus
import com.welvelia.android.exoplayer.v2.R
import com.welvelia.android.exoplayer.v2.drm.ws.ProvisionWsProvider
import com.welvelia.android.exoplayer.v2.report.MediaPlayerErrorDispatcher
import org.slf4j.LoggerFactory
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Instance state (firstRun, cachedDrmAvailability) lives across calls, so one instance should
 * serve all availability checks whose results are meant to be remembered.
 */
class DrmDataServiceImpl(
    context: Context,
    private val eventRepository: ReportSink,
    private val configurationRepository: DataRepository
) : DrmDataService {

    // ---- Companion Object ----
    
    companion object {
        /**
         * Timeout in seconds of the Widevine support check used by [isWidevineSupported].
         */
        private const val TIMEOUT_SECONDS = 2L
        
        /** Key-value store name for the persisted DRM state */
        private const val STORE_NAME = "dalrera.player"
        
        /** Error code used when reporting DRM exceptions */
        private const val SESSION_KEY_PREFIX = "session:drm:"
        
        /** Keys for persisted DRM state tracking. */
        private const val KEY_LAST_WIDEVINE_LEVEL = "ds.last_widevine_level"
        /**
         * Together with KEY_LAST_WIDEVINE_LEVEL, these keys are read and written only by
         * getDrmState, all under STORE_NAME.
         */
        private const val KEY_LAST_SYSTEM_ID = "ds.last_system_id"
        private const val KEY_LAST_BOOT_TIME = "ds.last_boot_time"
        private const val KEY_IS_DOWNGRADED = "ds.is_downgraded_flag"
        
        /** Boot-time drift tolerance: above this delta we assume a reboot. */
        private const val BOOT_TIME_TOLERANCE_MS = 10_000L
        
        /** Highest attempt index: session opening is tried MAX_PROVISION_ATTEMPTS + 1 times */
        private const val MAX_PROVISION_ATTEMPTS = 3
        
        private val LOGGER = LoggerFactory.getLogger(DrmDataServiceImpl::class.java)

        /**
         * Performs the Widevine support check.
         *
         * @return true if the Widevine crypto scheme is supported, false otherwise
         */
        private fun queryWidevineSupport(): Boolean {
            // Called on a separate executor thread by checkDrmAvailability, so a call that never
            // returns can be abandoned after the timeout.
            return MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)
        }
    }

    // ---- Properties ----

    private val appContext: Context = context.applicationContext
    /**
     * Cleared after the first checkSessionOpening call, so only that first call may request a
     * provisioning key.
     */
    private var firstRun: Boolean = true
    /**
     * Set only for NOT_SUPPORTED and FAILURE results; a result coming from checkSessionOpening is
     * never stored here.
     */
    private var cachedDrmAvailability: DrmAvailability? = null

    /**
     * A null key returns before the store is touched, so nothing is reported or written.
     */
    private fun checkAndReportValueChange(key: String?, value: String?) {
        key ?: return

        val store = KeyValueStoreRegistry.getInstance(appContext)
        // A null previous value means nothing was stored for this key yet, which selects the
        // first-value message below.
        val previousValue = store.getStringOrEmpty(STORE_NAME, key, null)

        // For example, a previous value of "1" and a new value of "2" gives the "other" message,
        // while equal values give null and no event.
        val reportMessage = when {
            previousValue == null -> {
                appContext.getString(R.string.drm_value_change_first_value)
            }
            previousValue != value -> {
                if (previousValue == "2147483647") appContext.getString(R.string.drm_value_change_from_max_level)
                else appContext.getString(R.string.drm_value_change_other)
            }
            else -> null // previousValue == value => report nothing
        }

        if (reportMessage != null) {
            val event = Event.newBuilder()
                .type(appContext.getString(R.string.drm_event_type))
                .key(appContext.getString(R.string.drm_event_key_value_change))
                .value("$key:$reportMessage")
                .addToKvStore(appContext.getString(R.string.drm_event_kv_previous_value), previousValue)
                .addToKvStore(appContext.getString(R.string.drm_event_kv_new_value), value)
                .build()
            eventRepository.addEvent(event)
        }

        // The write happens only if the key has no value yet, so this call leaves an already
        // stored value unchanged.
        store.putStringIfAbsent(STORE_NAME, key, value)
    }

    // Maps Int.MAX_VALUE to "2", null to "unknown" and any other level to "1"
    private fun mapSecurityLevel(level: String?): String {
        return when {
            level == "2147483647" -> "2"
            level == null -> "unknown"
            else -> "1"
        }
    }

    // True when the persisted level was L1 and the current one is not
    private fun wasDowngraded(
        lastPersistedLevel: String?,
        currentLevel: SecurityLevels.WidevineLevel,
    ): Boolean {
        // With no persisted level there is nothing to compare, so a fresh install never counts as
        // a downgrade.
        if (lastPersistedLevel == null) return false
        // A persisted name that is not a WidevineLevel constant makes valueOf throw; runCatching
        // turns that into null, and the result is then false.
        val lastLevel = runCatching {
            SecurityLevels.WidevineLevel.valueOf(lastPersistedLevel)
        }.getOrNull()
        return lastLevel == SecurityLevels.WidevineLevel.L1 && currentLevel != SecurityLevels.WidevineLevel.L1
    }

    /**
     * Ensures Widevine key provisioning when required.
     */
    @WorkerThread
    private suspend fun provisionWidevine(drm: MediaDrm, activateProvisioning: Boolean): DataResult<Unit, DataError<Unit>> {
        // Holds the last NotProvisionedException seen; stays null if only other exceptions
        // occurred, and is the cause of the final failure.
        var error: NotProvisionedException? = null
        // The range is inclusive, so with MAX_PROVISION_ATTEMPTS = 3 the session is tried 4 times
        // (indices 0 to 3).
        for (numberOfTry in 0..MAX_PROVISION_ATTEMPTS) {
            val mediaDrmSession: ByteArray
            try {
                // Opening and immediately closing a session is the probe; success means the device
                // already has keys and no provisioning is needed.
                mediaDrmSession = drm.openSession()
                drm.closeSession(mediaDrmSession)
                // Ok => nothing to do
                return DataResult.Success(Unit)
            } catch (e: Exception) {
                if (e is NotProvisionedException) {
                    error = e
                    // When provisioning is not allowed, a missing provision ends the check at
                    // once, with no report and no network request.
                    if (!activateProvisioning) return DataResult.Failure(DataError.AppError(Unit, error))
                }
                // Report security level
                val securityLevel = mapSecurityLevel(DrmInfoReader.read(drm).securityLevel)
                val event = Event.newBuilder()
                    .type(appContext.getString(R.string.drm_event_type))
                    .setExplicitReport(true)
                    .key(appContext.getString(R.string.drm_event_key_security_level))
                    .value(securityLevel)
                eventRepository.addEvent(event.build())

                // A successful provisioning does not return here; the loop goes on so the next
                // iteration opens a session with the new key.
                val result = requestAndWriteProvisioningKey(drm)
                if (result is DataResult.Failure) {
                    return result
                }
            }
        }
        // Reached only when all attempts failed and every provisioning request in between
        // succeeded.
        return DataResult.Failure(DataError.AppError(Unit, error))
    }

    @OptIn(UnstableApi::class)
    private suspend fun provisionWidevine(forcingL3: Boolean, requestAndWriteProvisioningKey: Boolean): DrmProvisionResult {

        // Used as the level label when no MediaDrm could be created or the reader returns no
        // level.
        val unknown = "Default"

        // use closes the wrapper when the block exits, including the early returns below, so the
        // MediaDrm never outlives this call.
        SecurityLevels.WidevineMediaDrm(C.WIDEVINE_UUID).use { widevineMediaDrm ->
            val drm = widevineMediaDrm.createMediaDrm() ?: run {
                val cause = UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR)
                return DrmProvisionResult(unknown, null, cause)
            }

            // MediaDrm takes the securityLevel property only before any session is opened, so it
            // must be set before provisioning runs.
            if (forcingL3) {
                drm.setPropertyString("securityLevel", "L3")
            }
            when (val dataResult = provisionWidevine(drm, requestAndWriteProvisioningKey)) {
                is DataResult.Success -> {
                    val cdmDetail = DrmInfoReader.read(drm)
                    return DrmProvisionResult(cdmDetail.level ?: unknown, cdmDetail, null)
                }

                is DataResult.Failure -> {
                    // Device details are still read on failure, so callers can report the level
                    // together with the cause.
                    val cdmDetail = DrmInfoReader.read(drm)
                    val cause = dataResult.error.exception
                    return DrmProvisionResult(cdmDetail.level ?: unknown, cdmDetail, cause)
                }
            }
        }
    }

    /**
     * Wraps the exception in a non-fatal DRM MediaPlayerError and passes it through
     * MediaPlayerErrorDispatcher; events reach the sink only through the listener's onError.
     */
    private fun reportDrmException(e: Exception, eventRepository: ReportSink?) {
        val mediaPlayerError = MediaPlayerError(
            code = SESSION_KEY_PREFIX,
            criticality = Criticality.NON_FATAL,
            errorType = MediaPlayer2.ErrorCategory.DRM
        )
        // onErrorWithException is left empty, so only onError produces an event.
        val mediaErrorTracker = object : MediaPlayerErrorListener {
            override fun onErrorWithException(
                mediaPlayerError: MediaPlayerError,
                exception: Exception
            ) {
            }

            override fun onSelectionChanged(periodIndex: Int, trackSelectionIndex: Int?) {
                super.onSelectionChanged(periodIndex, trackSelectionIndex)
            }

            // Builds the event from the error's code, message and metadata, and adds the exception
            // message as info when there is one.
            override fun onError(mediaPlayerError: MediaPlayerError) {
                super.onError(mediaPlayerError)
                val event = Event.newBuilder()
                    .type("dalrera-player")
                    .key(mediaPlayerError.code)
                    .value(mediaPlayerError.message)
                    .kvStore(mediaPlayerError.metadata)
                    .apply {
                        mediaPlayerError.exception?.message?.let { addInfoToKvStore(it) }
                    }
                    .addToKvStore(mediaPlayerError.exception)
                eventRepository?.addEvent(event.build())
            }
        }
        // Cause is attached before dispatch, so the error handed to the listener already carries
        // the DRM exception.
        val errorReporter = MediaPlayerErrorDispatcher(mediaErrorTracker, configurationRepository)
        errorReporter.reportDrmCause(mediaPlayerError, e)
        errorReporter.dispatchError(mediaPlayerError)
    }

    private suspend fun requestAndWriteProvisioningKey(drm: MediaDrm): DataResult<Unit, DataError<Unit>> {
        try {
            val provisionRequest = drm.provisionRequest
            // The request bytes are decoded with the platform default charset and appended as a
            // query parameter, so defaultUrl is expected to already contain a query string.
            val certProvisioningUrl = provisionRequest.defaultUrl +
                    "&signedRequest=${String(provisionRequest.data)}"

            val provider = ProvisionWsProvider(eventRepository)
            val cdmDetail = DrmInfoReader.read(drm)
            val result = provider.provisionDrm(certProvisioningUrl, cdmDetail.securityLevel)
            when (result) {
                is DataResult.Success -> {
                    // Hands the server response to the CDM; a later openSession in the calling
                    // loop shows whether the provisioning took effect.
                    drm.provideProvisionResponse(result.result)
                    return DataResult.Success(Unit)
                }

                is DataResult.Failure -> {
                    return result
                }
            }
        } catch (e: Exception) {
            // Every exception becomes a Failure; only MediaDrmStateException is also reported as a
            // player error.
            if (e is MediaDrm.MediaDrmStateException) {
                reportDrmException(e, eventRepository)
            }
            return DataResult.Failure(DataError.AppError(Unit, e))
        }
    }

    @WorkerThread
    override suspend fun isWidevineSupported(): Boolean {
        // FAILURE, for example from a timeout, counts as supported; only an explicit NOT_SUPPORTED
        // returns false.
        return checkDrmAvailability(TIMEOUT_SECONDS).status != DrmAvailabilityStatus.NOT_SUPPORTED
    }

    @WorkerThread
    override suspend fun getDrmState(): DrmState {
        val current = SecurityLevels.SecurityLevelProvider.current()
        val store = KeyValueStoreRegistry.getInstance(appContext)
        // Boot time is wall clock minus time since boot, e.g. 1,000,000 − 400,000 = 600,000 ms; it
        // stays about the same until the device reboots.
        val currentBootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()

        // A missing stored boot time reads as 0, which gives a large drift, so an earlier
        // downgrade flag is then ignored.
        val bootTimeDrift = Math.abs(currentBootTime - store.getLongWithDefault(STORE_NAME, KEY_LAST_BOOT_TIME, 0L))
        val lastPersistedLevel = store.getStringOrEmpty(STORE_NAME, KEY_LAST_WIDEVINE_LEVEL, null)
        val lastPersistedSystemId = store.getStringOrEmpty(STORE_NAME, KEY_LAST_SYSTEM_ID, null)
        val wasDowngradedFlag = store.getBooleanOrDefault(STORE_NAME, KEY_IS_DOWNGRADED, false)

        // Checks run in order: new install, then system id change, then downgrade, so a changed
        // system id hides a downgrade.
        val status = when {
            lastPersistedLevel == null -> DrmStatus.NEW_INSTALL
            current.systemId != lastPersistedSystemId -> DrmStatus.SYSTEM_ID_CHANGED
            // A persisted downgrade flag carries over only while the drift is at most 10,000 ms,
            // i.e. within the same boot.
            wasDowngraded(lastPersistedLevel, current.widevineLevel) || (wasDowngradedFlag && bootTimeDrift <= BOOT_TIME_TOLERANCE_MS) -> DrmStatus.DOWNGRADED
            else -> DrmStatus.STABLE
        }

        store.putStringIfAbsent(STORE_NAME, KEY_LAST_WIDEVINE_LEVEL, current.widevineLevel.name)
        store.putStringIfAbsent(STORE_NAME, KEY_LAST_SYSTEM_ID, current.systemId)
        store.putLongValue(STORE_NAME, KEY_LAST_BOOT_TIME, currentBootTime)
        // The flag is rewritten on every call from this call's status, so a STABLE result clears
        // it.
        store.putBoolean(STORE_NAME, KEY_IS_DOWNGRADED, status == DrmStatus.DOWNGRADED)

        return DrmState(status, DrmSecurityInfo(DrmInfo.fromName(current.widevineLevel.name), current.systemId, current.info))
    }

    @WorkerThread
    override suspend fun getDrmInfo(channelIdentifier: Long): DrmInfo = getDrmState().securityInfo.drmInfo

    @WorkerThread
    override suspend fun getDrmAvailability(): DrmAvailability {
        // Passes true, so this path may always request a provisioning key, unlike
        // checkSessionOpening.
        return checkAndProvisionWidevineIfNeeded(true)
    }

    @WorkerThread
    override suspend fun checkDrmAvailability(
        timeoutSeconds: Long,
        enableCache: Boolean,
    ): DrmAvailability {
        // With caching enabled, a stored NOT_SUPPORTED or FAILURE comes back without querying
        // MediaDrm again.
        if (enableCache && cachedDrmAvailability != null) {
            return cachedDrmAvailability!!
        }

        val logBuilder = Event.newBuilder()
            .type(appContext.getString(R.string.drm_event_type))
            .key(appContext.getString(R.string.drm_event_key_widevine_support))
        // A fresh single-thread executor per call lets future.get enforce the timeout; the finally
        // block shuts it down on every path.
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit<Boolean> { queryWidevineSupport() }

        try {
            val supported = future.get(timeoutSeconds, TimeUnit.SECONDS)

            val resultKey = if (supported) R.string.drm_event_value_widevine_supported else R.string.drm_event_value_widevine_not_supported
            logBuilder.value(appContext.getString(resultKey))
            eventRepository.addEvent(logBuilder.build())

            // A missing scheme ends the check here and is cached; the session check runs only on
            // supported devices.
            if (!supported) {
                return DrmAvailability(DrmAvailabilityStatus.NOT_SUPPORTED).also {
                    cachedDrmAvailability = it
                }
            }

            return checkSessionOpening()

        } catch (ignored: TimeoutException) {
            // The support check did not answer in time
            future.cancel(true)
        } catch (ignored: InterruptedException) {
            // Reported as a failure below
        } catch (ignored: ExecutionException) {
            // Reported as a failure below
        } finally {
            // shutdownNow interrupts the worker, so a hung support query does not keep the
            // executor alive.
            executor.shutdownNow()
        }

        // Reached only through the three caught exceptions, which all yield a cached FAILURE.
        logBuilder.value(appContext.getString(R.string.drm_event_value_widevine_check_failed))
        eventRepository.addEvent(logBuilder.build())
        return DrmAvailability(DrmAvailabilityStatus.FAILURE).also {
            cachedDrmAvailability = it
        }
    }

    /**
     * Checks the DRM with the default security level, then retries with L3 forced
     * when the default level is L1 or when the first check failed.
     *
     * @param activateProvisioning If true, then provide a new key if user is not provisioned yet
     */
    @WorkerThread
    suspend fun checkAndProvisionWidevineIfNeeded(activateProvisioning: Boolean): DrmAvailability {

        var status = DrmAvailabilityStatus.OK
        var descriptor: DrmProvisionResult

        // Use whatever security-level is available by default
        val results = ArrayList<DrmProvisionResult>()

        // The first pass uses whatever level the device picks by default.
        descriptor = provisionWidevine(false, activateProvisioning)
        results.add(descriptor)

        var eventInfos = Event.newBuilder()
            .type(appContext.getString(R.string.drm_event_type))
            .setExplicitReport(true)
        eventRepository.addEvent(
            eventInfos.key(appContext.getString(R.string.drm_event_key_level))
                .value(appContext.getString(R.string.drm_event_value_level_format, descriptor.data?.level, descriptor.data?.detail))
                .build()
        )
        eventRepository.addEvent(
            eventInfos.key(appContext.getString(R.string.drm_event_key_summary))
                .value(descriptor.data?.summary)
                .build()
        )
        // Passes level as the key and securityLevel as the value, so a changed security level for
        // the same level name is reported.
        descriptor.data?.let { data -> checkAndReportValueChange(data.level, data.securityLevel) }
        if (descriptor.exception == null) {
            status = DrmAvailabilityStatus.OK
        } else {
            status = DrmAvailabilityStatus.FAILURE
        }

        // Not in L1 and no error: no L3 retry needed
        if (descriptor.data?.level != "L1" && descriptor.exception == null) {
            // Reached with status OK, since a null exception set OK above.
            return DrmAvailability(status, results)
        }

        // Retry with L3 forced
        var descriptorL3 = provisionWidevine(true, activateProvisioning)
        // The final status is FAILURE only when both passes failed; e.g. a default L1 that
        // succeeds followed by a failing L3 pass still gives OK.
        if (status != DrmAvailabilityStatus.OK && descriptorL3.exception != null) {
            status = DrmAvailabilityStatus.FAILURE
        } else {
            status =  DrmAvailabilityStatus.OK
        }
        // The list holds the default result first and the L3 result second, and only has the
        // second entry when the retry ran.
        results.add(descriptorL3)
        return DrmAvailability(status, results)
    }

    /**
     * Checks DRM availability, allowing provisioning on the first run only.
     */
    @WorkerThread
    suspend fun checkSessionOpening(): DrmAvailability {
        val result = checkAndProvisionWidevineIfNeeded(firstRun)
        // The flag is cleared even when the first check failed, so later calls never provision.
        firstRun = false
        return result
    }
}
