/*
 * Lists the states of a connection and exposes them as a Kotlin EnumEntries list, built once from
 * values().
 */
package app.connection;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    ABORTED,
    STOPPED;

    private static final EnumEntries<ConnectionState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ConnectionState> getEntries() {
        return $ENTRIES;
    }
}
