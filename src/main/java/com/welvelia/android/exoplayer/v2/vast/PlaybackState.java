/*
 * Lists four playback states; getEntries returns a Kotlin EnumEntries list built once from
 * values(), in declaration order.
 */
package com.welvelia.android.exoplayer.v2.vast;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Defines playback states
 */
 public enum PlaybackState  {
    NONE, PLAYING, BUFFERING, PAUSED;

    private static final EnumEntries<PlaybackState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PlaybackState> getEntries() {
        return $ENTRIES;
    }
}
