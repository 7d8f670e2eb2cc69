/*
 * Error codes, including NULL and UNKNOWN, exposed as Kotlin EnumEntries.
 */
package app.errorcodes;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GslErrorCode {
    GSL001,
    GSL002,
    GSL003,
    GSL004,
    GSL005,
    GSL006,
    GSL099,
    NULL,
    UNKNOWN;

    /**
     * Built once at class load, so getEntries returns the same list without copying values() on
     * each call.
     */
    private static final EnumEntries<GslErrorCode> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GslErrorCode> getEntries() {
        return ENTRIES;
    }
}
