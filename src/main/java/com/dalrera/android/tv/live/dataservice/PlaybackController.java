/*
 * Controls playback on a channel: a player registers as a ChannelUpdateListener, startIfNecessary
 * starts or follows a channel, and the player is released or playback is stopped at the end. The
 * nested helper fills in the default for startPlayback before forwarding the call.
 */
package com.dalrera.android.tv.live.dataservice;

import org.jetbrains.annotations.NotNull;

import com.dalrera.android.tv.live.dataservice.impl.ChannelUpdateListener;
import com.dalrera.android.tv.live.model.Channel;

public interface PlaybackController {
    /**
     * With startPlayback false, playback does not have to begin at once.
     */
    void startIfNecessary(@NotNull Channel channel, boolean startPlayback);
    /**
     * Paired with releasePlayer, which takes the same listener when it is no longer used.
     */
    void setPlayer(@NotNull ChannelUpdateListener player);
    void releasePlayer(@NotNull ChannelUpdateListener player);
    void stop();

    /**
     * Holds the static helper used when startIfNecessary is called without its second argument.
     */
    final class PlaybackControllerDefaults {
        /**
         * Bit 2 stands for startPlayback, so mask = 2 calls startIfNecessary(channel, false). A
         * non-null trailing Object throws UnsupportedOperationException.
         */
        public static void startIfNecessary$default(PlaybackController playbackController, Channel channel, boolean startPlayback, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startIfNecessary");
            }
            if ((mask & 2) != 0) {
                startPlayback = false;
            }
            // The channel argument is always forwarded unchanged, because bit 1 has no default.
            playbackController.startIfNecessary(channel, startPlayback);
        }
    }
}
