/*
 * Enumerates two ad kinds, each paired with an int code read through getValue (AD is 0, OTHER is
 * 1). getEntries returns the entry list built once at class load.
 */
package app.player.model;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdType {
    AD(0),
    OTHER(1);

    private static final EnumEntries<AdType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<AdType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
