package com.dalrera.android.services.core.sfr_attest.dataservice.impl

import android.util.Base64
import androidx.annotation.RestrictTo
import authent.attest.SFRAttest
import authent.attest.SFRAttestError
import app.attest.AttestHttpConfig
import app.attest.AttestDataService
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.getErrorFromDataError
import com.dalrera.android.services.common.api.repository.VersionedPreferences
import com.dalrera.android.services.core.sfr_attest.PlayIntegrityHelper
import com.dalrera.android.services.core.sfr_attest.ws.SFRAttestWsProvider
import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import kotlin.coroutines.CoroutineContext
import kotlin.math.pow
import app.resources6.SecurityTokenCallback
import app.common.AppSettings
import app.common.KeyValueStoreRegistry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.l1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Default implementation of the [SFRAttestDataService] interface.
 *
 * This class handles the creation, caching, and retrieval of SFR Attest JWT tokens.
 * Integrity token generation is delegated to [PlayIntegrityHelper].
 * Metrics are reported through the report sink returned by [AttestHttpConfig.remoteRepository].
 */
internal class SFRAttestDataServiceImpl(
    private val settings: AppSettings,
    private val securityToken: SecurityTokenCallback,
    private val config: SFRAttestDataServiceConfig,
    private val httpConfig: AttestHttpConfig,
    private val coroutineDispatcher: CoroutineContext = l1_2.a(),
    private val keyValueStore: VersionedPreferences = KeyValueStoreRegistry.getInstance(context = settings.context)
    ) : AttestDataService {

    /**
     * Built on first use, so constructing the service never creates the web-service provider.
     */
    private val wsService by lazy {
        SFRAttestWsProvider(settings, securityToken, config, httpConfig)
    }

    /**
     * Null means no provider yet. Callers in getStandardIntegrityToken suspend on this flow until
     * a non-null value is set or the current retry job ends.
     */
    private var tokenProviderState = MutableStateFlow<StandardIntegrityTokenProvider?>(null)

    private var lastCreationTime = 0L
    private var lastIntegrityException: StandardIntegrityException? = null
    private var retryJob: Job? = null
    private var retryCount = 0

    private val providerMutex = Mutex()
    private val tokenMutex = Mutex()

    companion object {
        private const val JWT_KEY = "pks.jwt"
        private const val TIMESTAMP_KEY = "pks.ts"
        private const val PREFS_NAMESPACE = "dalrera_core_sfr_attest"
        // Event type/key to report SFR attest generation attempts
        private const val GET_SFR_ATTEST_EVENT = "get_sfr_attest"
        private const val STATUS_OK = "ok"
        private const val STATUS_ERROR = "error"
        private const val MIN_TIMEOUT_MS = 100L
        private const val DEFAULT_TIMEOUT_MS = 20000L
        private const val ONE_HOUR_MS = 3600000L
        private const val FIVE_MINUTES_MS = 300_000L // 5 minutes
        private const val RETRY_BASE_DELAY_MS = 5000L // 5 seconds base delay for retries

        private val LOG: Logger = LoggerFactory.getLogger(SFRAttestDataServiceImpl::class.java)

        /**
         * Extracts the expiry time (in milliseconds) from the `exp` claim of a JWT,
         * or returns null if it can't be parsed.
         */
        fun parseExpiry(token: String): Long? =
            try {
                // The payload is the second dot-separated part. A token with no dot gives null.
                val payloadB64 = token.split(".").getOrNull(1)
                payloadB64?.let {
                    val payloadJson = String(
                        Base64.decode(
                            it,
                            Base64.URL_SAFE
                        )
                    )
                    // "exp" is in seconds, so 1700000000 becomes 1700000000000 ms. A missing "exp"
                    // gives 0.
                    JSONObject(payloadJson).optLong("exp", 0L)
                        .times(1000)
                }
            } catch (_: Exception) {
                null
            }
    }

    init {
        // Create the integrity token provider in the background
        CoroutineScope(coroutineDispatcher + NonCancellable).launch {
            // Runs in a NonCancellable scope, so provider creation continues even if the code that
            // built this service is cancelled.
            createIntegrityTokenProviderInsideMutex()
        }
    }


    /**
     * Attempts to create the integrity token provider.
     * Implements a cooldown period to prevent excessive retries.
     * Delegates to [PlayIntegrityHelper] for the actual Google Play Integrity API call.
     */
    private suspend fun createIntegrityTokenProviderIfPossible(cloudProjectNumber: Long) {
        // Time since the last creation attempt
        val timeSinceLastAttempt = System.currentTimeMillis() - lastCreationTime

        // Don't retry too frequently
        if (timeSinceLastAttempt <= RETRY_BASE_DELAY_MS) {
            // The cooldown is measured from the end of the previous attempt. With lastCreationTime
            // at 0, the first attempt always passes.
            httpConfig.remoteRepository().addEvent(
                Event.Companion.newBuilder()
                    .typeWs("play_integrity_api_provider")
                    .keyWs(1)
                    .valueError(3, "retry_ignored")
                    .build()
            )
            return
        }

        val dataResult = PlayIntegrityHelper.getIntegrityTokenProvider(
            context = settings.context,
            cloudProjectNumber = cloudProjectNumber,
            eventsRepositoryAccessor = { httpConfig.remoteRepository() }
        )
        // Stamped after the call returns, so a slow failure still starts a full 5-second cooldown.
        lastCreationTime = System.currentTimeMillis()
        lastIntegrityException = null

        when (dataResult) {
            is DataResult.Success -> {
                setIntegrityTokenProvider(dataResult.result)
            }
            is DataResult.Failure -> {
                // Failures of any other exception type record null and never trigger a retry.
                val exception = dataResult.error as? StandardIntegrityException
                lastIntegrityException = exception

                exception?.let { e ->
                    resetOnRetryableError(e.errorCode)
                }
            }
        }
    }

    private suspend fun createIntegrityTokenProviderInsideMutex() {
        // Without a cloud project number, no provider is ever created.
        val cloudProjectNumber = config.cloudProjectNumber ?: return

        // Early return if provider already exists
        if (getIntegrityTokenProvider() != null) {
            return
        }

        providerMutex.lock()
        // Double-check after acquiring the lock
        if (getIntegrityTokenProvider() == null) {
            // Checked again because another caller may have created the provider while this one
            // waited for the lock.
            createIntegrityTokenProviderIfPossible(cloudProjectNumber)
        }
        providerMutex.unlock()
    }

    private suspend fun createSFRAttestWithTimeout(
        timeout: Long?
    ): DataResult<SFRAttest, DataError<SFRAttestError>> = withContext(coroutineDispatcher + NonCancellable) {
        val start = System.currentTimeMillis()

        // A null timeout means 20000 ms. Smaller values are raised to 100 ms, so a 30 ms timeout
        // becomes 100 ms.
        val boundedTimeout = timeout?.let { it.coerceAtLeast(MIN_TIMEOUT_MS) } ?: DEFAULT_TIMEOUT_MS

        // Création du SFR Attest (coroutine indépendante pour ne pas bloquer)
        val createAttestDeferred = CoroutineScope(coroutineDispatcher + NonCancellable).async(coroutineDispatcher) {
            // Runs in its own NonCancellable scope. When the timeout fires, only the await is
            // abandoned: creation keeps running and still caches its result.
            createSFRAttest {
                // On requête le token au moment exact où on en a besoin
                getStandardIntegrityToken()
            }
        }

        // Timeout global (récupération + création SFR Attest)
        val usedTimeout = boundedTimeout
        val timedResult = withTimeoutOrNull(usedTimeout) {
            val result = createAttestDeferred.await()
            result
        }

        // A timeout is reported as an app error with the code "timeout", never as null.
        timedResult ?: DataResult.Failure(DataError.AppError(SFRAttestError("timeout")))
    }

    private suspend fun getCurrentSFRAttestFromPreferences(): SFRAttest? = withContext(coroutineDispatcher) {
        val jwt = keyValueStore.getStringOrNull(PREFS_NAMESPACE, JWT_KEY, null)
        val expiry = keyValueStore.getLongOrDefault(PREFS_NAMESPACE, TIMESTAMP_KEY, 0L)
        // A stored expiry of 0 counts as no attest, even if a JWT is present.
        if (jwt != null && expiry > 0L) SFRAttest(jwt, expiry) else null
    }

    private fun getIntegrityTokenProvider() = tokenProviderState.value

    private suspend fun awaitIntegrityTokenProvider(): StandardIntegrityTokenProvider? = coroutineScope {
        val job = retryJob ?: return@coroutineScope getIntegrityTokenProvider()
        val waiter = async { tokenProviderState.firstOrNull { it != null } }
        select<Unit> {
            waiter.onAwait {}
            job.onJoin {}
        }
        waiter.cancel()
        getIntegrityTokenProvider()
    }

    private suspend fun getStandardIntegrityToken(): String? {
        val requestTime = System.currentTimeMillis()

        if (getIntegrityTokenProvider() == null) {
            // Starts retries before waiting, so the wait below has a chance to end.
            startRetryProviderCreationStrategy()
        }

        // Wait for a provider if none is available yet
        val token = getIntegrityTokenProvider()
            ?: awaitIntegrityTokenProvider()
            ?: return null

        // Délègue l'appel Google à PlayIntegrityHelper → renvoie une String (jeton)
        val dataResult = PlayIntegrityHelper.requestIntegrityToken(
            integrityTokenProvider = token,
            eventsRepositoryAccessor = { httpConfig.remoteRepository() }
        )

        // Cleared before the result is checked, so a success erases the previous failure.
        lastIntegrityException = null

        return when (dataResult) {
            is DataResult.Success -> dataResult.result  // String attendu
            is DataResult.Failure -> {
                val exception = dataResult.error as? StandardIntegrityException
                lastIntegrityException = exception

                exception?.let { e ->
                    handleInvalidTokenError(e.errorCode)
                }
                null
            }
        }
    }

    private fun getSFRAttestWsService() = wsService

    private fun resetOnRetryableError(
        errorCode: Int) {
        // Only these codes restart provider creation. Any other failure leaves the state
        // unchanged.
        when (errorCode) {
            -100,
            -18,
            -12,
            -8,
            -3 -> {
                startRetryProviderCreationStrategy()
            }
        }
    }

    private fun handleInvalidTokenError(
        errorCode: Int) {
        when (errorCode) {
            -19 -> {
                // Drops the current provider, so later token requests wait for a newly created
                // one.
                setIntegrityTokenProvider(null)
                startRetryProviderCreationStrategy()
            }
        }
    }

    private fun isExpired(sfrAttest: SFRAttest) : Boolean {
        // An attest expiring at T counts as expired from T − 300000 ms. One with 4 minutes left is
        // renewed.
        return sfrAttest.expirationTimestamp - FIVE_MINUTES_MS < System.currentTimeMillis() // apply a 5-minute margin
    }

    /** Store JWT and expiration TS in private prefs. */
    private suspend fun saveSFRAttestInPreferences(sfrAttest: SFRAttest) = withContext(coroutineDispatcher + NonCancellable) {
            keyValueStore.putNullableString(PREFS_NAMESPACE, JWT_KEY, sfrAttest.value)
            keyValueStore.putLong2(PREFS_NAMESPACE, TIMESTAMP_KEY, sfrAttest.expirationTimestamp)
    }

    private fun setIntegrityTokenProvider(provider: StandardIntegrityTokenProvider?) {
        // Setting a non-null value resumes callers waiting in firstOrNull.
        tokenProviderState.value = provider
    }

    /**
     * Starts a background coroutine to retry provider initialization with exponential backoff.
     * A previous job that is no longer running is canceled when a new one is started.
     */
    private fun startRetryProviderCreationStrategy() {
        // Skip if a retry job is already running
        if (
            retryJob?.isActive == true &&
            retryJob?.isCompleted == false
        ) {
            // Only one retry loop runs at a time. A call during a running loop does not reset
            // retryCount.
            return
        }
        retryJob?.cancel()
        // Reset retry count
        retryCount = 0
        // Start a new retry coroutine
        retryJob = CoroutineScope(coroutineDispatcher + NonCancellable).launch {
            // At most four attempts, with retryCount 0..3 and delays of 5, 10, 20 and 40 s (75 s
            // in total). The loop ends early once a provider exists.
            while (getIntegrityTokenProvider() == null && retryCount <= 3) {
                // Calculate exponential backoff delay
                val currentDelay = RETRY_BASE_DELAY_MS * (2.0.pow(retryCount.toDouble())).toLong()
                delay(currentDelay)
                // Stops before another attempt if this job was cancelled during the delay.
                ensureActive()
                // Try to create the provider
                createIntegrityTokenProviderInsideMutex()
                // Attempts skipped by the 5-second cooldown are counted too.
                retryCount++
            }
        }
    }


    // ##########
    // # PUBLIC #
    // ##########

    /**
     * Resets the service state by clearing the integrity token provider and the stored SFR Attest,
     * then restarts the provider creation.
     */
    override suspend fun reset() {
        withContext(coroutineDispatcher + NonCancellable) {
            setIntegrityTokenProvider(null)
            // Zeroing this lets the next creation attempt pass the cooldown at once.
            lastCreationTime = 0L
            lastIntegrityException = null
            keyValueStore.setBoolean(PREFS_NAMESPACE, true)
            startRetryProviderCreationStrategy()
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override suspend fun createSFRAttest(block: suspend () -> String?) : DataResult<SFRAttest, DataError<SFRAttestError>> = withContext(coroutineDispatcher + NonCancellable) {
        // Serialises creation. The cache is read again inside the lock, so a caller that waited
        // reuses the attest just saved instead of requesting another.
        tokenMutex.withLock {
            // check if we currently have a jwt
            getSFRAttestFromCache()?.let { sfrAttest ->
                if (!isExpired(sfrAttest)) {
                    return@withContext DataResult.Success(sfrAttest)
                }
            }
            // The integrity token is fetched only when no attest outside the 5-minute margin is
            // cached. A null token is passed to the web service as is.
            val integrityToken = block.invoke()
            when (val wsResult = getSFRAttestWsService().createSFRAttest(integrityToken)) {
                is DataResult.Success -> {
                    val token = wsResult.result
                    // parseExpiry returns 0, not null, when the payload has no "exp". Only an
                    // unreadable token falls back to now + 1 hour.
                    val expiry = parseExpiry(token) ?:
                    (System.currentTimeMillis() + ONE_HOUR_MS) // default might not be fully accurate we add 1 hour
                    val sfrAttest = SFRAttest(token, expiry)
                    // save in prefs
                    saveSFRAttestInPreferences(sfrAttest = sfrAttest)
                    // Return success
                    DataResult.Success(sfrAttest)
                }
                is DataResult.Failure -> {
                    // Return failure
                    DataResult.Failure(wsResult.error)
                }
            }
        }
    }

    /**
     * Returns the cached SFR Attest if it is still valid, otherwise creates a new one.
     * If the creation fails, the previous (expired) SFR Attest is returned.
     */
    override suspend fun getOrCreateSFRAttest(timeout: Long?): DataResult<SFRAttest, DataError<SFRAttestError>> {
        return withContext(coroutineDispatcher) {
            val nullableLastSFRAttest = getSFRAttestFromCache()

            val result = when {
                // Try to create a new one if there is no previous
                nullableLastSFRAttest == null -> createSFRAttestWithTimeout(timeout = timeout)
                // Check for validity
                !isExpired(nullableLastSFRAttest) -> DataResult.Success(nullableLastSFRAttest)
                // Else if not valid create a new one, or default to the previous one.
                else -> createSFRAttestWithTimeout(timeout = timeout).let {
                    // Reached only for an attest in its last 5 minutes, which is still before its
                    // expiry, so it is returned on failure.
                    if (it is DataResult.Failure)
                        DataResult.Success(nullableLastSFRAttest) else it
                }
            }

            // Report getOrCreateSFRAttest result with a rich error description
            val errorMsg: String? = when (result) {
                is DataResult.Success -> STATUS_OK
                is DataResult.Failure -> try {
                    // The cast below may throw. The catch then reports, for example, "error :
                    // ClassCastException".
                    val msg = when (val error = result.error) {
                        is DataError.NetworkError -> error.exception?.javaClass?.simpleName ?: "net"
                        is DataError.HttpError -> error.responseCode.toString()
                        else -> {
                            val mapped = getErrorFromDataError(error)
                            (mapped as SFRAttestError?)?.toErrorValue() ?: ""
                        }
                    }
                    // An empty message gives "error". An HTTP 503 gives "error : 503".
                    if (msg.isNullOrEmpty()) STATUS_ERROR else "$STATUS_ERROR : $msg"
                } catch (e: Throwable) {
                    "$STATUS_ERROR : ${e.javaClass.simpleName}"
                }
            }
            httpConfig.remoteRepository().addEvent(
                Event.Companion.newBuilder()
                    .type("sfr_attest")
                    .key(GET_SFR_ATTEST_EVENT)
                    .value(errorMsg)
                    .build()
            )
            result
        }
    }

    /**
     * Returns the last integrity exception caught by the service.
     */
    override suspend fun getLastIntegrityException(): StandardIntegrityException? {
        // Holds only the most recent failure, because each provider or token attempt clears it
        // first.
        return lastIntegrityException
    }

    /**
     * Retrieves the stored SFR Attest JWT from preferences, if available and not expired.
     * An expired one is removed from preferences.
     *
     * @return The stored SFR Attest if not expired, null otherwise
     */
    override suspend fun getSFRAttestFromCache() : SFRAttest? {
        return withContext(coroutineDispatcher) {
            getCurrentSFRAttestFromPreferences()?.let { sfrAttest ->
                if (sfrAttest.expirationTimestamp < System.currentTimeMillis()) {
                    keyValueStore.setBoolean(PREFS_NAMESPACE, true)
                    null
                } else {
                    sfrAttest
                }
            }
        }
    }
}
