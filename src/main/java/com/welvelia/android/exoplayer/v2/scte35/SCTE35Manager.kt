package com.welvelia.android.exoplayer.v2.scte35

import androidx.annotation.OptIn
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi

/**
 * Only the listener callbacks and the update body are declared here; each reads the manager's
 * state at the moment it runs.
 */
@OptIn(UnstableApi::class)
class SCTE35Manager {

    private class PlayerListener(private val manager: SCTE35Manager): Player.Listener {

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            manager.clientSideTracking?.onPlayPauseChanged(isPlaying)
        }

        @OptIn(UnstableApi::class)
        override fun onMetadata(metadata: Metadata) {
            manager.clientSideTracking?.handleMetadata(metadata)
        }

        override fun onVolumeChanged(volume: Float) {
            // NOP
        }

        /**
         * Only the device volume is forwarded as an Int. Player volume changes are ignored.
         */
        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            manager.clientSideTracking?.onVolumeChanged(volume)
        }

        override fun onPlayerError(error: PlaybackException) {
            manager.run {
                clientSideTracking?.onPlayerError(error.message)
                // The ad break state is reset on every player error. The tracking error is
                // reported only when tracking is enabled and the current stream is a preload one.
                resetAdBreakState()
                if (isTrackingEnabled) {
                    currentMediaStream?.takeIf { it.preload == true }?.let {
                        reportTrackingError("onPlayerError: " + error.message)
                    }
                }
            }
        }

        @UnstableApi
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            manager.run {
                // Only source updates of a preload stream with tracking enabled can stop the
                // timeline here. Any other reason or stream always reaches the client side
                // tracking below.
                if (isTrackingEnabled
                    && currentMediaStream?.preload == true
                    && reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE
                ) {
                    // an empty timeline is not forwarded to the client side tracking
                    if (timeline.isEmpty) {
                        return
                    }
                    onTimelineNotEmpty()
                }
                clientSideTracking?.onTimelineChanged(timeline, reason)
            }
        }

        @UnstableApi
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            manager.run {
                currentMediaStream?.takeIf { it.preload == true }?.let {
                    // Other discontinuity reasons skip seek tracking but are still forwarded
                    // below.
                    if (isSeekTrackingActive
                        && reason in listOf(
                                Player.DISCONTINUITY_REASON_AUTO_TRANSITION,
                                Player.DISCONTINUITY_REASON_SEEK,
                                Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT
                            )) {
                        try {
                            // seek tracking must not disturb regular playback, keep it safe...
                            with(newPosition.periodIndex) {
                                val oldPeriodIndex = oldPosition.periodIndex
                                when {
                                    this == oldPeriodIndex ->
                                        handleSamePeriodSeek(oldPosition, newPosition)
                                    this < oldPeriodIndex -> {
                                        // A null pending flag counts as no pending rewind.
                                        if (isRewindPending == true) {
                                            onPeriodRewind()
                                        }
                                    }
                                    // The else branch is reached only when the new period index is
                                    // greater and the reason is a seek or a seek adjustment.
                                    reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION ->
                                        handleForwardJump(oldPosition, newPosition)
                                    else ->
                                        handleBackwardJump(oldPosition, newPosition)
                                }
                                // This also runs when a move to an earlier period finds no pending
                                // rewind.
                                updatePeriodIndex(newPosition.periodIndex)
                            }
                        } catch (ex: Exception){
                            // The exception is reported and swallowed, so playback callbacks keep
                            // running.
                            reportTrackingError("onPositionDiscontinuity:" + ex.message)
                        }
                    }
                }
                // This is forwarded for every stream and reason, even after a caught tracking
                // exception.
                clientSideTracking?.onPositionDiscontinuity(newPosition, reason)
            }
        }

    }

    /**
     * Body of the coroutine started by updateAdBreakRemainingTimeInMs:
     * forwards the current break values to the remaining time updater.
     */
    private class RemainingTimeUpdateLambda(private val manager: SCTE35Manager) {

        fun invokeSuspend() {
            manager.run {
                remainingTimeUpdater.update(
                    currentBreakIdValue,
                    currentDurationValue,
                    currentPositionValue
                )
            }
        }
    }

}
