/*
 * Enumerates three session states with string codes from getStringValue; KEEP_ALIVE maps to
 * "alive", not to its own name. EventReporter requires one of these on each start or update call.
 */
package app.player.model;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SessionState {
    START("start"),
    KEEP_ALIVE("alive"),
    STOPPED("stopped");

    private static final EnumEntries<SessionState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final @NotNull String stringValue;

    SessionState(String stringValue) {
        this.stringValue = stringValue;
    }

    public static @NotNull EnumEntries<SessionState> getEntries() {
        return $ENTRIES;
    }

    public final @NotNull String getStringValue() {
        return stringValue;
    }
}
