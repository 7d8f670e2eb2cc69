/*
 * Public two-state enum marking an item as still to handle or already handled, with its values
 * exposed as Kotlin EnumEntries.
 */
package com.dalrera.android.services.privacy.ui;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProcessingStatus {
    TO_HANDLE,
    HANDLED;

    /**
     * Created once from values() in declaration order, so TO_HANDLE comes before HANDLED.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ProcessingStatus> getEntries() {
        return $ENTRIES;
    }
}
