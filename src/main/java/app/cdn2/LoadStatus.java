/*
 * Enumerates two load-failure outcomes. Each carries a string equal to its own constant name, and
 * all of them are exposed as a Kotlin EnumEntries list.
 */
package app.cdn2;

import bb.l;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadStatus {
    LOAD_FAILED("LOAD_FAILED"),
    NOT_FOUND("NOT_FOUND");

    /**
     * Built once from values() when the enum initializes, so getEntries returns the same list on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @l
    private final String value;

    LoadStatus(String value) {
        this.value = value;
    }

    @l
    public static EnumEntries<LoadStatus> getEntries() {
        return $ENTRIES;
    }

    @l
    public final String getValue() {
        return this.value;
    }
}
