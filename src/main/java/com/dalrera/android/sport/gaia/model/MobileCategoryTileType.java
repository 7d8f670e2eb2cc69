/*
 * Enumerates the kinds of mobile category tile. Each constant carries a fixed string that getValue
 * returns, and getEntries gives the constants as a Kotlin entries list.
 */
package com.dalrera.android.sport.gaia.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MobileCategoryTileType {

    ANIMATION("Animation"),

    /**
     * SUBCATEGORIES and PRODUCTS hold the same strings as the matching MobileTileType constants.
     */
    SUBCATEGORIES("SubCategories"),

    PRODUCTS("Products"),

    FAVORITES("Favorites"),

    CONTINUE_WATCHING("ContinueWatching"),

    LIVE("Live"),

    SETTINGS("Settings");

    /**
     * Built once from values(), so getEntries always returns the same list, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Set only by the constructor; the enum offers no lookup from this string back to a constant.
     */
    @NotNull
    private final String value;

    MobileCategoryTileType(final String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<MobileCategoryTileType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
