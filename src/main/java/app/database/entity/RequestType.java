/*
 * Request kinds, each tied to a fixed integer code read through getValue.
 */
package app.database.entity;

import bb.l;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RequestType {
    INIT_APP(0),
    UPDATE_APP(1),
    /**
     * Codes are not ordinals: no entry has code 2, so GET_APP at ordinal 2 holds 3, and each later
     * entry sits one above its ordinal.
     */
    GET_APP(3),
    REALTIME_REPORT_USAGE(4),
    APP_LAUNCH(5),
    FETCH_CONF(6),
    CUSTOMER_INFO(7),
    PUSH_INFO(8),
    REALTIME_REPORT_DIAG(9);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    RequestType(int value) {
        this.value = value;
    }

    @l
    public static EnumEntries<RequestType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
