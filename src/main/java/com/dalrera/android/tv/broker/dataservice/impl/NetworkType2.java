/*
 * Network kinds, each holding a lowercase string that getValue returns.
 */
package com.dalrera.android.tv.broker.dataservice.impl;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkType2 {
    WiFi("wifi"),
    Ethernet("ethernet"),
    None("none");

    /**
     * Built once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries<NetworkType2> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    NetworkType2(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<NetworkType2> getEntries() {
        return $ENTRIES;
    }

    /**
     * The lowercase string of the constant, such as "wifi" for WiFi.
     */
    @NotNull
    public final String getValue() {
        return value;
    }
}
