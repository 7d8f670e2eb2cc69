/*
 * Access technologies, each paired with a fixed lowercase string that getValue returns.
 */
package com.dalrera.android.tv.broker.dataservice.impl;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessType {
    FTTB("fttb"),
    DSL("dsl"),
    FTTH("ftth"),
    CELLULAR("cellular"),
    Undefined("undefined");

    /**
     * Built once from values(), so getEntries hands out the same list on each call.
     */
    private static final EnumEntries<AccessType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    AccessType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<AccessType> getEntries() {
        return $ENTRIES;
    }

    /**
     * The lowercase string tied to the constant, such as "ftth" for FTTH.
     */
    @NotNull
    public final String getValue() {
        return value;
    }
}
