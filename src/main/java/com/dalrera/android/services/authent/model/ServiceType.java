/*
 * Distinguishes the VINCI and LEGACY service types; getEntries returns a list of both that is
 * built once at class load.
 */
package com.dalrera.android.services.authent.model;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceType {
    VINCI,
    LEGACY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ServiceType> getEntries() {
        return $ENTRIES;
    }
}
