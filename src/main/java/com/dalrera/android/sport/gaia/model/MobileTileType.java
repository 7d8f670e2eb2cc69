/*
 * Enumerates mobile tile kinds, from content such as movies, seasons, series and clips to the
 * grouping kinds SUBCATEGORIES, PRODUCTS and CATEGORY. Each constant is paired with a fixed string
 * that getValue returns.
 */
package com.dalrera.android.sport.gaia.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MobileTileType {

    MOVIE("Movie"),

    SEASON("Season"),

    SERIES("Series"),

    CLIP("Clip"),

    /**
     * Uses the same string as MobileCategoryTileType.SUBCATEGORIES, though the two enums share no
     * code.
     */
    SUBCATEGORIES("SubCategories"),

    PRODUCTS("Products"),

    CATEGORY("Category");

    /**
     * Created at class load from values(), so getEntries lists the constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    MobileTileType(final String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<MobileTileType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
