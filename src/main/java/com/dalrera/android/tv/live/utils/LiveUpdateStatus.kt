/*
 * Decides when a web-service refresh of one named feature should run. It combines in-memory
 * attempt state with the last successful update time, which LastUpdateDao persists per feature. A
 * caller checks isWsUpdateRequired, calls markInProgress before running, and then calls
 * recordUpdate on success and markUpdateFinished when the attempt ends. Passing force to
 * markUpdateFinished requests a retry after one minute. resetUpdateStatus clears both the memory
 * state and the stored record.
 */
package com.dalrera.android.tv.live.utils

import com.dalrera.android.tv.live.database.dao.LastUpdateDao
import entity.LastUpdateEntity
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.math.max
import kotlin.random.Random

/**
 * With the defaults, jitter is drawn from 10 to 30 minutes, so a refresh is due once the stored
 * update is older than 6 h plus that jitter.
 */
class LiveUpdateStatus(
    private val lastUpdateDao: LastUpdateDao,
    private val featureName: String,
    private val minIntervalMs: Long,
    private val jitterMinMs: Long = DEFAULT_MIN_INTERVAL_MS,
    private val jitterMaxMs: Long = DEFAULT_JITTER_MS
) {

    private var state: UpdateState = UpdateState.IDLE
    /**
     * -1 means no finished attempt since markInProgress or a reset, which makes now minus it
     * larger than any interval.
     */
    private var lastAttemptTime = -1L
    private var forceUpdate = false

    companion object {
        private const val ONE_MINUTE_MS = 60 * 1000L
        private const val DEFAULT_MIN_INTERVAL_MS = 10 * ONE_MINUTE_MS // 10 Minutes
        private const val MAX_WS_INTERVAL_MS = 6 * 60 * ONE_MINUTE_MS // 6 Hours
        private const val DEFAULT_JITTER_MS = 30 * ONE_MINUTE_MS // 30 Minutes
        private val LOGGER: Logger = LoggerFactory.getLogger(LiveUpdateStatus::class.java)
    }

    enum class UpdateState {
        IN_PROGRESS, // update is running
        IDLE // update is not running
    }

    /**
     * Takes whichever timestamp is later. With neither present, the result is the time since the
     * epoch.
     */
    suspend fun getDurationSinceLastWsAttemptMs(): Long {
        val lastDbAttempt = lastUpdateDao.getLastUpdateByFeature(featureName)?.lastUpdateTime ?: 0L
        val lastAttempt = max(lastAttemptTime, lastDbAttempt)
        return System.currentTimeMillis() - lastAttempt
    }

    fun isInProgress(): Boolean = state == UpdateState.IN_PROGRESS

    /**
     * The checks run in order: a running update blocks; a forced retry after one minute wins;
     * minIntervalMs throttles; otherwise the age of the stored record decides.
     */
    suspend fun isWsUpdateRequired(): Boolean {
        // If updated in progress wait that finish before start a new one
        if (state == UpdateState.IN_PROGRESS) {
            return false
        }

        val lastRefresh = lastUpdateDao.getLastUpdateByFeature(featureName)
        val now = System.currentTimeMillis()
        val timeSinceLastTry = now - lastAttemptTime

        // When forceUpdate is true, update as soon as one minute has passed
        if (forceUpdate && timeSinceLastTry > ONE_MINUTE_MS) {
            return true
        }

        // Do not update twice within the minimum interval
        if (timeSinceLastTry < minIntervalMs) {
            return false
        }

        // Determine when an update should be done
        val jitter = Random.nextLong(jitterMinMs, jitterMaxMs)

        // A missing record always triggers an update. Jitter is redrawn on every call.
        // Random.nextLong throws if jitterMaxMs is not greater than jitterMinMs. Example: with a
        // 20-minute jitter, a refresh is required once the last record is older than 6 h 20 min.
        return (lastRefresh == null || System.currentTimeMillis() - lastRefresh.lastUpdateTime > jitter + MAX_WS_INTERVAL_MS)
    }

    /**
     * Setting force lets the next check pass after one minute, bypassing minIntervalMs.
     */
    fun markUpdateFinished(force: Boolean = false) {
        state = UpdateState.IDLE
        lastAttemptTime = System.currentTimeMillis()
        forceUpdate = force
    }

    /**
     * Stores the success time, which is what the 6-hour rule reads. It leaves lastAttemptTime
     * alone.
     */
    suspend fun recordUpdate() {
        state = UpdateState.IDLE
        lastUpdateDao.insert(
            arrayOf(
                LastUpdateEntity(
                    featureName = featureName,
                    versionName = "",
                    lastUpdateTime = System.currentTimeMillis()
                )
            )
        )
    }

    fun markInProgress() {
        state = UpdateState.IN_PROGRESS
        lastAttemptTime = -1L
        forceUpdate = false
    }

    /**
     * With the record deleted and lastAttemptTime at -1, the next check returns true unless an
     * update is in progress.
     */
    suspend fun resetUpdateStatus() {
        state = UpdateState.IDLE
        lastAttemptTime = -1L
        forceUpdate = false
        lastUpdateDao.deleteByFeature(featureName)
    }

    fun isForceUpdate() = forceUpdate
}
