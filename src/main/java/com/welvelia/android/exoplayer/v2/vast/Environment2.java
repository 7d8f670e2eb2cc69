/*
 * Lists the three VAST server delivery environments; getEntries returns a Kotlin EnumEntries list
 * built once from values(), in declaration order.
 */
package com.welvelia.android.exoplayer.v2.vast;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * The delivery environments of the VAST server
 */
public enum Environment2 {
    LEGACY_PROD, PROD, PREPROD;

    private static final EnumEntries<Environment2> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Environment2> getEntries() {
        return $ENTRIES;
    }
}
