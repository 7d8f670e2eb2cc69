/*
 * Enumerates eight action kinds, each carrying a string code read through getActValue, for example
 * CDN gives "becall_cdn". getEntries returns the cached list of all constants.
 */
package app.player.model;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BecallAction {
    Authentication("authent"),
    Heimdall("becall_heimdall"),
    Sekai("becall_sekai"),
    Gaia("becall_gaia"),
    Asgard("becall_asgard"),
    CDN("becall_cdn"),
    /**
     * The code here is becall_sub, and Authentication's code is authent without the becall_
     * prefix.
     */
    TviSI("becall_sub"),
    Other("becall_other");

    private static final EnumEntries<BecallAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final @NotNull String actValue;

    BecallAction(String actValue) {
        this.actValue = actValue;
    }

    public static @NotNull EnumEntries<BecallAction> getEntries() {
        return $ENTRIES;
    }

    public final @NotNull String getActValue() {
        return actValue;
    }
}
