/*
 * Enumerates three DRM systems plus CLEAR, each with a short string code returned by getValue; for
 * example, WIDEVINE_CAS gives "WCAS". getEntries returns the cached constant list.
 */
package app.player.model;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DrmSystem {
    WIDEVINE("WV"),
    PLAYREADY("PR"),
    WIDEVINE_CAS("WCAS"),
    CLEAR("CLEAR");

    private static final EnumEntries<DrmSystem> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final @NotNull String value;

    DrmSystem(String value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<DrmSystem> getEntries() {
        return $ENTRIES;
    }

    public final @NotNull String getValue() {
        return value;
    }
}
