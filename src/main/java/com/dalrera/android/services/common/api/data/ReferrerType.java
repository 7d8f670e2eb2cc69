package com.dalrera.android.services.common.api.data;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * This describes the source of a referrer call.
 * <p>
 * Possible values are : manual, push, universal_link, cross_app, widget, refresh
 */
public enum ReferrerType {

    /**
     * getValue() gives the lowercase wire string; name() would give the upper-case constant
     * instead.
     */
    MANUAL("manual"),
    PUSH("push"),
    UNIVERSAL_LINK("universal_link"),
    CROSS_APP("cross_app"),
    WIDGET("widget"),
    REFRESH("refresh");

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    ReferrerType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<ReferrerType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
