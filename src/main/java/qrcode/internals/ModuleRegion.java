/*
 * Regions a module can fall in: four corners, four edge midpoints, the centre, the margin, or
 * unknown. getEntries returns them as a cached list.
 */
package qrcode.internals;

import bb.l;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ModuleRegion {
    TOP_LEFT_CORNER,
    TOP_RIGHT_CORNER,
    TOP_MID,
    LEFT_MID,
    RIGHT_MID,
    CENTER,
    BOTTOM_LEFT_CORNER,
    BOTTOM_RIGHT_CORNER,
    BOTTOM_MID,
    MARGIN,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @l
    public static EnumEntries<ModuleRegion> getEntries() {
        return $ENTRIES;
    }
}
