/*
 * Wraps the two-step Play Integrity standard flow as suspend functions that return DataResult
 * instead of throwing. getIntegrityTokenProvider first prepares a provider for a cloud project.
 * requestIntegrityToken must then be given that provider to get a token string. Each call turns
 * the Task listeners into a single coroutine resume. Whatever the outcome, it also reports a typed
 * trace event and a separate timing event through the ReportSink returned by the accessor, with
 * delays bucketed by formatDelaySeconds and error codes labelled by describeErrorCode.
 */
package com.dalrera.android.services.core.sfr_attest

import android.content.Context
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.suspendCancellableCoroutine
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Play Integrity 1.4.0 (the version served) does not tell whether an error is remediable, so it
 * is reported as unknown.
 */
private val StandardIntegrityException.isRemediable: Boolean?
    get() = null

/**
 * Holds no mutable state, so concurrent calls share only the constants below and the logger.
 */
internal object PlayIntegrityHelper {

    private val logger: Logger = LoggerFactory.getLogger(PlayIntegrityHelper::class.java)

    /**
     * Each *_EVENT_TYPE names the trace event of one call, and the matching *_DELAY_KEY is the
     * type of the extra timing event that sendTimingEvent sends for that call.
     */
    const val PROVIDER_EVENT_TYPE = "play_integrity_api_provider"
    const val PROVIDER_DELAY_KEY = "play_integrity_api_provider_delay_s"
    const val TOKEN_EVENT_TYPE = "play_integrity_api_token"
    const val TOKEN_DELAY_KEY = "play_integrity_api_token_delay_s"


    /**
     * Appelle l'API Play Integrity pour obtenir un fournisseur de jeton d'intégrité standard.
     *
     * @param context Le contexte de l'application Android.
     * @param cloudProjectNumber Le numéro du projet Google Cloud.
     * @param eventsRepositoryAccessor Un accesseur pour récupérer le dépôt d'événements au moment de l'appel.
     *
     * @return [DataResult.Success] OU [DataResult.Failure] selon le résultat de l'appel à l'API.
     */
    suspend fun getIntegrityTokenProvider(
        context: Context,
        cloudProjectNumber: Long,
        eventsRepositoryAccessor: () -> ReportSink
    ): DataResult<StandardIntegrityTokenProvider, Exception> {
        // Exactly one of the two Task listeners resumes the coroutine, so a failure comes back as
        // DataResult.Failure rather than being thrown to the caller.
        return suspendCancellableCoroutine { continuation ->
            val startTime = System.currentTimeMillis()
            // The builder is created before the request so that either listener can finish the
            // same trace, keyed 0 on success and 1 on failure.
            val trace = Event.newBuilder()
                .typeWs(PROVIDER_EVENT_TYPE)
            val integrityManager = IntegrityManagerFactory.createStandard(context)
            val task = integrityManager.prepareIntegrityToken(
                PrepareIntegrityTokenRequest.builder()
                    .setCloudProjectNumber(cloudProjectNumber)
                    .build()
            )

            // The accessor is invoked inside the callback, so the sink is fetched when the result
            // arrives rather than when the call began, and it is invoked twice per outcome.
            task.addOnSuccessListener { tokenProvider ->
                eventsRepositoryAccessor().addEvent(trace.keyWs(0).value(formatDelaySeconds(System.currentTimeMillis() - startTime)).build())
                sendTimingEvent(PROVIDER_DELAY_KEY, startTime, "ok", eventsRepositoryAccessor)
                continuation.resume(DataResult.Success(tokenProvider))
            }

            task.addOnFailureListener { exception ->
                val errorCode = (exception as? StandardIntegrityException)?.errorCode
                val isRemediable = (exception as? StandardIntegrityException)?.isRemediable
                // Play Integrity failures are labelled through describeErrorCode, so -3 becomes
                // "-3:NETWORK_ERROR". Any other exception falls back to its message, or to an
                // empty string when the message is null.
                val errorMessage = errorCode?.let { describeErrorCode(it) } ?: exception.message.orEmpty()
                eventsRepositoryAccessor().addEvent(trace.keyWs(1)
                    .valueError(2, errorMessage)
                    .addToKvStore("isRemediable", isRemediable?.toString())
                    .addVerboseToKvStore("message", exception.message)
                    .addToKvStore(exception)
                    .build())
                // The error label doubles as the value of the timing event, where the success path
                // writes "ok" instead.
                sendTimingEvent(PROVIDER_DELAY_KEY, startTime, errorMessage, eventsRepositoryAccessor)

                // The original exception is handed back unchanged, so callers can inspect its type
                // and error code themselves.
                continuation.resume(DataResult.Failure(exception))
            }
        }
    }

    /**
     * Demande un jeton d'intégrité standard.
     *
     * @param integrityTokenProvider Le fournisseur déjà préparé via [getIntegrityTokenProvider].
     * @param eventsRepositoryAccessor Un accesseur pour récupérer le dépôt d'événements au moment de l'appel.
     */
    suspend fun requestIntegrityToken(
        integrityTokenProvider: StandardIntegrityTokenProvider,
        eventsRepositoryAccessor: () -> ReportSink
    ): DataResult<String, Exception> {
        return suspendCancellableCoroutine { continuation ->
            val startTime = System.currentTimeMillis()
            val trace = Event.newBuilder()
                .typeWs(TOKEN_EVENT_TYPE)
            // Hash de requête alphanumérique aléatoire de 5 à 10 caractères
            val nonce = randomAlphanumeric(Random.nextInt(5, 11))
            // Random.nextInt excludes its upper bound, so the request hash is 5 to 10 characters
            // long: nextInt(5, 11) can give 10 but never 11.
            val task = integrityTokenProvider.request(
                StandardIntegrityTokenRequest.builder()
                    .setRequestHash(nonce)
                    .build()
            )

            task.addOnSuccessListener { response ->
                eventsRepositoryAccessor().addEvent(trace.keyWs(0).value(formatDelaySeconds(System.currentTimeMillis() - startTime)).build())
                sendTimingEvent(TOKEN_DELAY_KEY, startTime, "ok", eventsRepositoryAccessor)
                // Only the token string is returned to the caller, and the rest of the response
                // object is dropped.
                continuation.resume(DataResult.Success(response.token()))
            }

            // The reporting is the same as on the provider failure path, except that the timing
            // event is filed under TOKEN_DELAY_KEY.
            task.addOnFailureListener { exception ->
                val errorCode = (exception as? StandardIntegrityException)?.errorCode
                val isRemediable = (exception as? StandardIntegrityException)?.isRemediable
                val errorMessage = errorCode?.let { describeErrorCode(it) } ?: exception.message.orEmpty()
                eventsRepositoryAccessor().addEvent(trace.keyWs(1)
                    .valueError(2, errorMessage)
                    .addToKvStore("isRemediable", isRemediable?.toString())
                    .addVerboseToKvStore("message", exception.message)
                    .addToKvStore(exception)
                    .build())
                sendTimingEvent(TOKEN_DELAY_KEY, startTime, errorMessage, eventsRepositoryAccessor)
                continuation.resume(DataResult.Failure(exception))
            }
        }
    }

    private fun randomAlphanumeric(length: Int): String {
        // There are 62 candidate characters (26 upper case, 26 lower case and 10 digits), and each
        // position is drawn independently with the default Random.
        val allowedChars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length)
            .map { allowedChars.random() }
            .joinToString("")
    }

    /**
     * A zero or negative delay gives "0", 50 ms gives "0.0", 450 ms gives "0.4" and 12345 ms gives
     * "12". Values are truncated rather than rounded, so 60999 ms still gives "60" while 61000 ms
     * gives ">60".
     */
    private fun formatDelaySeconds(delayMs: Long): String {
        if (delayMs <= 0L) {
            return "0"
        } else if (delayMs < 1000L) {
            // On affiche avec une précision de 100 ms, soit 0.0 à 0.9 sec
            return "0.${(delayMs / 100).toInt()}"
        }
        // On retourne la valeur en seconde jusqu'à 60sec. Si au delà de 60sec, on affiche que > 60sec.
        return ((delayMs / 1000).takeIf { it <= 60L }?.toString() ?: ">60")
    }

    /**
     * This reads the clock on its own, so the bucket can differ slightly from the raw millisecond
     * count that sendTimingEvent records beside it.
     */
    private fun formatElapsedSince(startTimeMs: Long): String {
        return formatDelaySeconds(System.currentTimeMillis() - startTimeMs)
    }

    private fun sendTimingEvent(
        key: String,
        startTimeMs: Long,
        value: String,
        eventsRepositoryAccessor: () -> ReportSink
    ) {
        // The bucketed delay becomes the event key and the outcome becomes its value, while the
        // exact elapsed milliseconds go into the kv store under "ms".
        eventsRepositoryAccessor().addEvent(
            Event.newBuilder()
                .type(key)
                .key(formatElapsedSince(startTimeMs))
                .value(value)
                .addToKvStore("ms", (System.currentTimeMillis() - startTimeMs).toString())
                .build()
        )
    }

    /**
     * Traduit un code d’erreur [StandardIntegrityException] en message lisible.
     *
     * @param code Le code d’erreur exposé par l’API.
     * @return Le code suivi du nom de l’erreur correspondante.
     */
    fun describeErrorCode(code: Int?): String {
        // Codes not listed, such as -4, -10, -11 and -13, map to UNKNOWN_ERROR. The null branch
        // exists even though the call sites in this object only pass non-null codes.
        val name = when (code) {
            null -> "NULL_ERROR_CODE"
            0 -> "NO_ERROR"
            -1 -> "API_NOT_AVAILABLE"
            -2 -> "PLAY_STORE_NOT_FOUND"
            -3 -> "NETWORK_ERROR"
            -5 -> "APP_NOT_INSTALLED"
            -6 -> "PLAY_SERVICES_NOT_FOUND"
            -7 -> "APP_UID_MISMATCH"
            -8 -> "TOO_MANY_REQUESTS"
            -9 -> "CANNOT_BIND_TO_SERVICE"
            -12 -> "GOOGLE_SERVER_UNAVAILABLE"
            -14 -> "PLAY_STORE_VERSION_OUTDATED"
            -15 -> "PLAY_SERVICES_VERSION_OUTDATED"
            -16 -> "CLOUD_PROJECT_NUMBER_IS_INVALID"
            -17 -> "REQUEST_HASH_TOO_LONG"
            -18 -> "CLIENT_TRANSIENT_ERROR"
            -19 -> "INTEGRITY_TOKEN_PROVIDER_INVALID"
            -100 -> "INTERNAL_ERROR"
            else -> "UNKNOWN_ERROR"
        }
        // The raw code is kept as a prefix so that unknown codes stay identifiable: 7 gives
        // "7:UNKNOWN_ERROR" and null gives "null:NULL_ERROR_CODE".
        return "${code}:${name}"
    }

}
