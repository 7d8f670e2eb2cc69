/*
 * Eight mask patterns whose names spell their ordinal in three binary digits; for example,
 * PATTERN101 has ordinal 5.
 */
package qrcode.raw;

import bb.l;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MaskPattern {
    PATTERN000,
    PATTERN001,
    PATTERN010,
    PATTERN011,
    PATTERN100,
    PATTERN101,
    PATTERN110,
    PATTERN111;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @l
    public static EnumEntries<MaskPattern> getEntries() {
        return $ENTRIES;
    }
}
