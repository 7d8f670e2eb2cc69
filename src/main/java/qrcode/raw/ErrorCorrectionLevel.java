/*
 * Four error-correction levels, each with a code and a maxTypeNum that rises from 21 to 34.
 */
package qrcode.raw;

import bb.l;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorCorrectionLevel {
    /**
     * Codes do not follow declaration order (LOW 1, MEDIUM 0, HIGH 3, VERY_HIGH 2), so getValue
     * and ordinal() differ for every level.
     */
    LOW(1, 21),
    MEDIUM(0, 25),
    HIGH(3, 30),
    VERY_HIGH(2, 34);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int maxTypeNum;
    private final int value;

    private ErrorCorrectionLevel(int value, int maxTypeNum) {
        this.value = value;
        this.maxTypeNum = maxTypeNum;
    }

    @l
    public static EnumEntries<ErrorCorrectionLevel> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    public final int getMaxTypeNum() {
        return this.maxTypeNum;
    }
}
