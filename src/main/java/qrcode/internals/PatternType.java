/*
 * Pattern kinds: position probe, position adjustment, timing, default and margin, listed through
 * getEntries as a cached list.
 */
package qrcode.internals;

import bb.l;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PatternType {
    POSITION_PROBE,
    POSITION_ADJUST,
    TIMING_PATTERN,
    DEFAULT,
    MARGIN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @l
    public static EnumEntries<PatternType> getEntries() {
        return $ENTRIES;
    }
}
