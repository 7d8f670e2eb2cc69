/*
 * Names two error kinds, BAD_LOGIN and a catch-all OTHER.
 */
package com.dalrera.android.services.authent.ws.asc;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AscErrorType {
    BAD_LOGIN,

    OTHER;

    @NotNull
    public static EnumEntries<AscErrorType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built from values() after the constants exist, so getEntries lists both in declaration
     * order.
     */
    private static final EnumEntries<AscErrorType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
