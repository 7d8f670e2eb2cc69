/*
 * Actions a dialog reports to its listener, with a Kotlin EnumEntries view built once from
 * values().
 */
package app.resources8;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DialogAction {
    BACK,
    CLOSE;

    private static final EnumEntries<DialogAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DialogAction> getEntries() {
        return $ENTRIES;
    }
}
