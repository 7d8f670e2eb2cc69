/*
 * Enumerates two status outcomes, OK and KO, each carrying its name as a string from
 * getStatusValue. getEntries returns the entry list created once when the class loads.
 */
package app.player.model;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StatusCode {
    OK("OK"),
    KO("KO");

    private static final EnumEntries<StatusCode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final @NotNull String statusValue;

    StatusCode(String statusValue) {
        this.statusValue = statusValue;
    }

    public static @NotNull EnumEntries<StatusCode> getEntries() {
        return $ENTRIES;
    }

    public final @NotNull String getStatusValue() {
        return statusValue;
    }
}
