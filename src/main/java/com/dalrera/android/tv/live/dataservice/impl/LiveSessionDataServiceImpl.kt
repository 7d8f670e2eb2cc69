package com.dalrera.android.tv.live.dataservice.impl

import android.os.Handler
import android.os.Looper
import app.connection.AbortReason
import app.connection.ConnectionState
import app.connection.LiveSession
import errorcodes.AppErrorCode
import app.errorcodes.GslErrorCode
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.tv.live.dataservice.LiveDataService
import com.dalrera.android.tv.live.dataservice.PlaybackController
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.ws.session.AsgardLiveSessionWsProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implementation class of the [PlaybackController] interface.
 *
 * It notifies the registered [ChannelUpdateListener]s of the current live session state,
 *  and periodically checks the access to the session when it is not a restart.
 *
 * It calls the live session web services through [AsgardLiveSessionWsProvider].
 */
internal class LiveSessionDataServiceImpl(
    config: LiveDataServiceConfig,
    private val callback: LiveDataService,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) : PlaybackController {
    companion object {

        private const val RETRY_DELAY_MS = 300_000L
        /**
         * With a 5 minute delay, the tenth consecutive failure reaches this limit and aborts, so
         * there are 9 delayed retries, about 45 minutes of waiting.
         */
        private const val MAX_RETRY_COUNT = 10L // 10 x 5 min = 50 minutes

        private const val VERIFY_RETRY_DELAY_MS = 30_000L

        private val LOG: Logger = LoggerFactory.getLogger(LiveSessionDataServiceImpl::class.java)
    }

    private val wsSession = AsgardLiveSessionWsProvider(config, callback)

    /**
     * Bound to the main looper, so scheduled checks fire on the main thread before moving to
     * dispatcherIO.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Listeners notified of the session updates
    private val listeners = ArrayList<ChannelUpdateListener>()

    // Property to keep the value of the channel in progress
    private var currentChannelId: String? = null

    private var retryCount = 0
    private var verifyRetryCount = 0
    /**
     * A value of -1 means no connect or verify call has been made since the last reset.
     */
    private var lastConnectTimeMillis = -1L
    private var lastVerifyTimeMillis = -1L

    private var abortReason: AbortReason? = null
    private var state = ConnectionState.STOPPED

    // Incremented on every stop, so a connect result from an earlier session is ignored.
    @Volatile
    private var sessionGeneration = 0L

    /**
     * Stops any running session, then starts a new one for the channel when required
     */
    override fun startIfNecessary(channel: Channel, isRestart: Boolean) {
        // stop() builds its STOPPED snapshot with the previous channel id before startSession
        // resets the fields.
        if (state != ConnectionState.STOPPED) {
            stop()
        }

        // Otherwise nothing starts: a restart, online mode or a channel without session control
        // leaves the session stopped.
        if (!isRestart && callback.isOfflineMode() && channel.isSessionControlled) {
            startSession(channel.serviceIdValue)
        }
    }

    /**
     * Method to cancel the next check
     */
    private fun cancelScheduledCheck() {
        // Passing null removes every pending runnable on this handler, which only ever holds the
        // scheduled check.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Method to reset all data
     */
    private fun resetState() {
        currentChannelId = null
        retryCount = 0
        lastConnectTimeMillis = -1
        verifyRetryCount = 0
        lastVerifyTimeMillis = -1

        state = ConnectionState.STOPPED
        abortReason = null
    }

    private fun stopSession() {
        cancelScheduledCheck()
        sessionGeneration++

        state = ConnectionState.STOPPED
        abortReason = null

        // The snapshot is taken now, so listeners get the state at stop time even if a new session
        // changes the fields before the coroutine runs.
        val session = buildSessionSnapshot()
        CoroutineScope(Dispatchers.Main).launch {
            notifyListeners(session)
        }
    }

    private fun startSession(channelId: String) {
        // The channel id and CONNECTING are set after the reset so the first snapshot carries the
        // new channel.
        resetState()
        currentChannelId = channelId
        state = ConnectionState.CONNECTING

        val session = buildSessionSnapshot()
        // Listeners see CONNECTING before any connect result, because both steps run in order in
        // the same coroutine.
        CoroutineScope(dispatcherIO).launch {
            notifyListeners(session)
            handleLiveSession()
        }
    }

    // ///
    // Public Listener Methods
    // ///
    /**
     * Method used to set a player listener
     * @param listener Listener to add
     */
    override fun setPlayer(listener: ChannelUpdateListener) {
        // Add the new player to the list
        listeners.add(listener)
    }

    /**
     * Method used to clear a playerListener
     * @param listener Player which needs to be cleared
     */
    override fun releasePlayer(listener: ChannelUpdateListener) {
        listeners.remove(listener)
    }

    /**
     * Methods to stop the session
     */
    override fun stop() {
        stopSession()
    }

    ///
    // Private update watcher methods
    ///

    /**
     * Method to connect or verify the session depending on the current state
     */
    private suspend fun handleLiveSession() {
        // Cancelling first ensures a direct call from startSession does not leave an older delayed
        // check pending.
        cancelScheduledCheck()

        when (state) {
            ConnectionState.CONNECTING -> {
                // Copied to a local val so the null check smart-casts; the property is mutable.
                val currentChannelId = currentChannelId
                if (currentChannelId != null) {
                    withContext(Dispatchers.Main) { connect(currentChannelId) }
                } else {
                    // With no channel, listeners receive a null snapshot.
                    stopSession()
                }
            }
            ConnectionState.CONNECTED -> {
                val currentChannelId = currentChannelId
                if (currentChannelId != null) {
                    verifyAccess(currentChannelId)
                } else {
                    stopSession()
                }
            }
            else -> {
                // Nothing to do when the state is STOPPED or ABORTED
            }
        }
    }

    /**
     * Method executed at the start of the session.
     *
     * Will call the [AsgardLiveSessionWsProvider.connectV2] method. On success:
     * - if a positive TTL is returned, the session is connected and the next check is scheduled after that TTL,
     * - otherwise the session is aborted.
     * On a retryable failure, the connection is retried after [RETRY_DELAY_MS], up to [MAX_RETRY_COUNT] attempts,
     * then the session is aborted.
     *
     * Listeners are notified of the resulting session state.
     */
    private suspend fun connect(channelId: String) {
        if (state != ConnectionState.CONNECTING) return
        val generation = sessionGeneration
        lastConnectTimeMillis = System.currentTimeMillis()

        val result = withContext(dispatcherIO) { wsSession.connectV2(channelId) }
        if (generation != sessionGeneration) return
        when (result) {
            is DataResult.Success -> {
                retryCount = 0

                val ttlChannelScds = result.result.ttlChannelScds
                // A successful call with a null or non-positive TTL still aborts the session.
                if (ttlChannelScds != null && ttlChannelScds > 0) {
                    state = ConnectionState.CONNECTED
                    scheduleNextCheck(ttlChannelScds.toMillis())
                } else {
                    state = ConnectionState.ABORTED
                    abortReason = AbortReason.UserExit
                }

                notifyListeners(buildSessionSnapshot())
            }
            is DataResult.Failure -> {
                // Retry unless a handler reports the error as handled; both return false for
                // errors they do not recognise.
                var retry = true
                when (val error = result.error) {
                    is DataError.AppError -> {
                        retry = !applyAppError(error.appError)
                    }
                    is DataError.WsError -> {
                        retry = !handleWsError(error.wsError, AbortReason.UserExit)
                    }
                }

                if (retry) {
                    retryCount++

                    if (retryCount < MAX_RETRY_COUNT) {
                        scheduleNextCheck(RETRY_DELAY_MS)
                        // The state stays CONNECTING and listeners are not told of intermediate
                        // failures; the scheduled check reconnects.
                        return
                    } else {
                        state = ConnectionState.ABORTED
                        abortReason = AbortReason.Unauthorized
                    }
                }

                notifyListeners(buildSessionSnapshot())
            }
        }
    }

    /**
     * Method used to build the current session state.
     * If [currentChannelId] is null then null is returned
     */
    private fun buildSessionSnapshot(): LiveSession? {
        // Only startSession and resetState change the channel id, so a stopped session still
        // reports its last channel.
        val currentChannelId = currentChannelId
        return if (currentChannelId != null) {
            LiveSession(channelId = currentChannelId, state = state, abortReason = abortReason)
        } else {
            null
        }
    }

    /**
     * Applies the app error to the session state.
     * Returns true when the error is handled and no retry is needed
     */
    private fun applyAppError(appError: AppErrorCode): Boolean {
        // Stop ends without an abort reason and Abort records Timeout; any other error returns
        // false, so the caller retries.
        return when (appError) {
            is AppErrorCode.Stop -> {
                state = ConnectionState.STOPPED
                abortReason = null
                true
            }
            is AppErrorCode.Abort -> {
                state = ConnectionState.ABORTED
                abortReason = AbortReason.Timeout
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Method to monitor a currently opened session
     * This method is called once a [AsgardLiveSessionWsProvider.connectV2] call succeeded and returned a TTL
     **
     * It will call the [AsgardLiveSessionWsProvider.verifyAccessV2] method.
     *
     * On success, the next check is scheduled after the returned TTL (or [VERIFY_RETRY_DELAY_MS] if none)
     * and the listeners are notified.
     * On a retryable failure, the check is retried after [VERIFY_RETRY_DELAY_MS], otherwise the listeners are notified
     */
    private suspend fun verifyAccess(channelId: String) {
        lastVerifyTimeMillis = System.currentTimeMillis()

        when (val result = wsSession.verifyAccessV2(channelId)) {
            is DataResult.Success -> {
                verifyRetryCount = 0

                scheduleNextCheck(result.result.ttlChannelScds.toMillis(VERIFY_RETRY_DELAY_MS))
                state = ConnectionState.CONNECTED
                notifyListeners(buildSessionSnapshot())
                return
            }
            is DataResult.Failure -> {
                var retry = true
                when (val error = result.error) {
                    is DataError.AppError -> {
                        retry = !applyAppError(error.appError)
                    }
                    is DataError.WsError -> {
                        retry = !handleWsError(error.wsError, AbortReason.Unknown)
                    }
                }

                // The state stays CONNECTED, so the check after VERIFY_RETRY_DELAY_MS verifies
                // again without notifying listeners.
                if (retry) {
                    verifyRetryCount++
                    scheduleNextCheck(VERIFY_RETRY_DELAY_MS)
                    return
                }

                notifyListeners(buildSessionSnapshot())
            }
        }
    }

    private fun scheduleNextCheck(delay: Long) {
        cancelScheduledCheck()
        // Negative delays are clamped to 0, so the check runs on the next loop.
        handler.postDelayed({
            runScheduledCheck()
        }, 0L.coerceAtLeast(delay))
    }

    private fun runScheduledCheck() {
        CoroutineScope(dispatcherIO).launch {
            handleLiveSession()
        }
    }

    /**
     * Applies the web service error to the session state.
     * Returns true when the error is handled and no retry is needed
     */
    private suspend fun handleWsError(appError: AppErrorCode, defaultAbortReason: AbortReason): Boolean {
        // Every recognised WsFailure code returns true, so no retry follows; GSL001 stops rather
        // than aborts but still keeps defaultAbortReason, and GSL004 asks the callback to refresh
        // the config before aborting.
        return when (appError) {
            is AppErrorCode.WsFailure -> {
                when (appError.code.toErrorCode()) {
                    GslErrorCode.GSL001 -> {
                        state = ConnectionState.STOPPED
                        abortReason = defaultAbortReason
                    }
                    GslErrorCode.GSL005 -> {
                        state = ConnectionState.ABORTED
                        abortReason = AbortReason.MultipleConnectedDevice(
                            waitingDelayMs = appError.waitingDelay.toMillis(0L),
                            devices = appError.devices.map { d -> d.toDevice() }
                        )
                    }
                    GslErrorCode.GSL006 -> {
                        state = ConnectionState.ABORTED
                        abortReason = AbortReason.Interrupted
                    }
                    GslErrorCode.GSL004 -> {
                        callback.refreshConfig()
                        state = ConnectionState.ABORTED
                        abortReason = defaultAbortReason
                    }
                    else -> {
                        state = ConnectionState.ABORTED
                        abortReason = defaultAbortReason
                    }
                }

                true
            }
            else -> {
                false
            }
        }
    }

    private suspend fun notifyListeners(session: LiveSession?) {
        // Listeners are always invoked on Dispatchers.Main, whatever dispatcher the caller runs
        // on.
        withContext(Dispatchers.Main) {
            listeners.forEach {
                it.onChannelUpdate(session)
            }
        }
    }
}
