/*
 * Enumerates nine playback modes, each with a lower-case string from getValue that matches its
 * name; for example, NPVR gives "npvr".
 */
package app.player.model;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaybackMode {
    LIVE("live"),
    RESTART("restart"),
    TIMESHIFT("timeshift"),
    VOD("vod"),
    SVOD("svod"),
    REPLAY("replay"),
    EST("est"),
    NPVR("npvr"),
    RADIO("radio");

    /**
     * Built once from values() at class initialization, so getEntries hands out the same list on
     * each call.
     */
    private static final EnumEntries<PlaybackMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final @NotNull String value;

    PlaybackMode(String value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<PlaybackMode> getEntries() {
        return $ENTRIES;
    }

    public final @NotNull String getValue() {
        return value;
    }
}
