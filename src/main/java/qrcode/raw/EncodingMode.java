/*
 * Three encoding modes. Each holds a distinct single-bit value (1, 2 or 4), read through getValue.
 */
package qrcode.raw;

import bb.l;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EncodingMode {
    NUMBERS(1),
    UPPER_ALPHA_NUM(2),
    DEFAULT(4);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    private EncodingMode(int value) {
        this.value = value;
    }

    @l
    public static EnumEntries<EncodingMode> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
