/*
 * Night display modes, with a Kotlin-style entries list built once from values().
 */
package com.dalrera.android.services.common.ui.extension;

import bb.l;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Modes NIGHT disponibles.
 */
public enum NightMode {
    NIGHT_AUTO,
    NIGHT_YES,
    NIGHT_NO;

    /**
     * Built once at class load, so getEntries returns the same list in declaration order: AUTO,
     * YES, NO.
     */
    private static final EnumEntries<NightMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @l
    public static EnumEntries<NightMode> getEntries() {
        return $ENTRIES;
    }
}
