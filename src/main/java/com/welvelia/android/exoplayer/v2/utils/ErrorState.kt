package com.welvelia.android.exoplayer.v2.utils

import com.dalrera.android.services.common.api.data.Event
import com.welvelia.android.exoplayer.v2.drm.DrmSessionController
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Tracks the playback error level against warning, retry and fatal thresholds,
 * adjusted to the DRM state.
 *
 * @property errorCount Int
 * @property isForced Boolean
 * @property lastError ErrorHistory?
 * @constructor
 * **/
internal class ErrorState(private val drmFactoryCallback: DrmSessionController) {

    /**
     * Error level recorded at a given time
     *
     * @property errorLevel Int
     * @property timestamp Long
     * @constructor
     */
    data class ErrorHistory(private val errorLevel: Int, private val timestamp: Long) {

        /**
         * Recorded error level
         */
        val level: Int
            get() = errorLevel

        /**
         * Time the level was recorded, in milliseconds
         */
        val timeMillis: Long
            get() = timestamp

        /**
         * Age in minutes of the record, or ">10" when older than ten minutes
         */
        val ageMinutesText: String
            get() {
                // A clock moved backwards gives a negative age, which is shown as ">10". For
                // example, 125000 ms gives "2".
                return (System.currentTimeMillis() - timestamp).let {
                    val minutes = it / 1000 / 60
                    if (0 <= minutes && minutes <= 10) {
                        minutes.toString()
                    } else
                        ">10"
                }
            }
    }

    companion object {

        private val LOG: Logger = LoggerFactory.getLogger(ErrorState::class.java)

        /**
         * The levels are warning 3, retry 6 and fatal 9.
         */
        private const val BASE_THRESHOLD = 3

        private const val WARNING_THRESHOLD = BASE_THRESHOLD

        private const val RETRY_THRESHOLD = WARNING_THRESHOLD + BASE_THRESHOLD

        private const val SWITCH_THRESHOLD = BASE_THRESHOLD

        private const val FATAL_THRESHOLD = RETRY_THRESHOLD + SWITCH_THRESHOLD


        /**
         * Clamps a requested error level to what the current DRM state allows
         */
        private fun adjustErrorCount(initial: Int, drmFactoryCallback: DrmSessionController): Int {
            // Forced DRM never goes below the retry level 6, whatever the other flags.
            return if (drmFactoryCallback.isForced) {
                max(initial, RETRY_THRESHOLD)
            } else if (drmFactoryCallback.isPrepared) {
                // Prepared DRM is at least 3, and at least 6 when DRM is disabled.
                max(initial, WARNING_THRESHOLD).let { count ->
                    when {
                        !drmFactoryCallback.isEnabled -> {
                            max(count, RETRY_THRESHOLD)
                        }
                        else -> count
                    }
                }

            } else if (!drmFactoryCallback.isRetryable) {
                // When not retryable, the level is capped at 3, so even escalateToFatal yields at
                // most 3.
                min(initial, WARNING_THRESHOLD)
            } else {
                when {
                    drmFactoryCallback.isEnabled -> {
                        initial
                    }
                    // a warning level is raised to the retry level
                    initial in WARNING_THRESHOLD until RETRY_THRESHOLD -> max(initial, RETRY_THRESHOLD)
                    else -> initial
                }
            }
        }


    }

    private var lastError: ErrorHistory? = null

    /**
     * Current error level
     */
    var errorCount: Int = 0
        private set

    private fun reportError(error: ErrorHistory, newLevel: String = "error") {
        // Each report sends two events: the level transition, and the old level with its age in
        // minutes.
        drmFactoryCallback.getStorage().addEvent(
            Event.newBuilder()
                .type("dalrera-player")
                .key("error_level")
                .value("${error.level} -> $newLevel")
                .setExplicitReport(true)
                .build()
        )
        drmFactoryCallback.getStorage().addEvent(
            Event.newBuilder()
                .type("dalrera-player")
                .key("error_level_duration_mn")
                .value("${error.level}:${error.ageMinutesText}")
                .setExplicitReport(true)
                .build()
        )
    }

    /**
     * Forced flag, cleared on reset
     */
    var isForced: Boolean = false


    /**
     * Raises the level to the retry threshold unless it is already between retry and fatal
     *
     */
    fun escalateToRetry() {
        errorCount.let { count ->
            when {
                // A level from 6 to 9 is kept. A level above 9 is passed through adjustErrorCount
                // again.
                count in RETRY_THRESHOLD..FATAL_THRESHOLD -> Unit
                else -> adjustErrorCount(RETRY_THRESHOLD, drmFactoryCallback).apply {
                    errorCount = this
                }
            }
        }
    }

    /**
     * Raises the level to the warning threshold when below it
     *
     */
    fun escalateToWarning() {
        if (errorCount < WARNING_THRESHOLD) {
            adjustErrorCount(WARNING_THRESHOLD, drmFactoryCallback).apply {
                errorCount = this
            }
        }
    }

    /**
     * Raises the level to the fatal threshold
     *
     */
    fun escalateToFatal() {
        adjustErrorCount(FATAL_THRESHOLD, drmFactoryCallback).apply {
            errorCount = this
        }
    }

    /**
     * There was a problem so we add one to the previous count
     */
    fun incrementErrorCount() {
        // The increment is clamped. For example, when not retryable and not forced, 3 stays 3.
        adjustErrorCount(errorCount + 1, drmFactoryCallback).apply {
            errorCount = this
        }
    }

    /**
     * True exactly at the warning or retry threshold
     *
     * @return Boolean
     */
    fun isBlockingError(): Boolean {
        return when (errorCount) {
            // The match is exact, so 4 or 5 is not blocking.
            WARNING_THRESHOLD, RETRY_THRESHOLD -> true
            else -> false
        }
    }

    /**
     * Whether the level reached the fatal threshold
     *
     * @return Boolean
     */
    fun isFatal(): Boolean {
        return when {
            drmFactoryCallback.isRetryable -> errorCount >= FATAL_THRESHOLD
            else -> errorCount >= (0 + adjustErrorCount(0, drmFactoryCallback) + SWITCH_THRESHOLD)
        }
    }

    /**
     * Whether the level reached the retry threshold
     *
     * @return Boolean
     */

    fun isRetryOrWorse(): Boolean {
        return errorCount >= RETRY_THRESHOLD
    }

    /**
     * Whether the level is between the warning and retry thresholds
     *
     * @return Boolean
     */
    fun isWarning(): Boolean {
        return errorCount in WARNING_THRESHOLD until RETRY_THRESHOLD
    }

    /**
     * Reports the previous record when the current level is above zero, then records the current level
     *
     */
    fun recordError() {
        // The previous record is reported with the current level as its new level, and only when
        // the current level is above 0.
        lastError?.let { lastError ->
            if (errorCount > 0) {
                reportError(lastError, errorCount.toString())
            }
        }
        lastError = ErrorHistory(errorCount, System.currentTimeMillis())
    }

    /**
     * Nominal operation : no error.
     */
    fun reset() {
        isForced = false
        // The reset level is not always 0. It is 6 when forced and at least 3 when prepared.
        errorCount = adjustErrorCount(0, drmFactoryCallback)
    }

    /**
     * Escalates the error level according to the current level
     *
     */
    fun updateState() {
        if (drmFactoryCallback.isRetryable) {
            // Levels 0 to 2 go to warning and 3 to 5 go to retry. Levels 6 and above fall to
            // escalateToFatal.
            when (errorCount) {
                in 0 until WARNING_THRESHOLD -> escalateToWarning()
                in WARNING_THRESHOLD until RETRY_THRESHOLD -> escalateToRetry()
                else -> escalateToFatal()
            }
        } else escalateToFatal()
    }

    /**
     * Class name and current error level
     *
     * @return String
     */
    override fun toString(): String {
        return String.format(
            Locale.getDefault(),
            "${ErrorState::class.java.name} (count=$errorCount)"
        )
    }

    /**
     * Reports the last recorded error, if any, and forgets it
     *
     */
    fun clearLastError() {
        lastError?.let {
            // Reported with "error" as the new level.
            reportError(it)
        }
        lastError = null
    }
}
