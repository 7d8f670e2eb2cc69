/*
 * Package-private enum with one constant, whose values are exposed as a Kotlin EnumEntries list.
 */
package com.dalrera.android.services.privacy.ui;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ConsentAction {
    Hyperlink;

    /**
     * Built once from values(), so getEntries returns this same shared list on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ConsentAction> getEntries() {
        return $ENTRIES;
    }
}
