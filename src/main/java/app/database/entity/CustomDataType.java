/*
 * Three kinds of custom data value (string, double or unknown), with getEntries returning the
 * constants as a cached list built once from values().
 */
package app.database.entity;

import bb.l;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CustomDataType {
    CUSTOM_DATA_STRING,
    CUSTOM_DATA_DOUBLE,
    CUSTOM_DATA_UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @l
    public static EnumEntries<CustomDataType> getEntries() {
        return $ENTRIES;
    }
}
