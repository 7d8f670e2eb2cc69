/*
 * Enumerates four stream transports, each carrying its own upper-case name as a string through
 * getValue. It types one of the nullable fields EventReporter sends on session start and update.
 */
package app.player.model;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StreamingProtocol {
    DASH("DASH"),
    HLS("HLS"),
    RTP("RTP"),
    IGMP("IGMP");

    private static final EnumEntries<StreamingProtocol> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final @NotNull String value;

    StreamingProtocol(String value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<StreamingProtocol> getEntries() {
        return $ENTRIES;
    }

    public final @NotNull String getValue() {
        return value;
    }
}
