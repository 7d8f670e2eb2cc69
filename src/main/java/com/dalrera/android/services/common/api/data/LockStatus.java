package com.dalrera.android.services.common.api.data;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * This enum class describes the known status for a lock mechanism.
 * <p>
 * Status can be
 * <ul>
 * <li>FREE</li>
 * <li>RESERVED</li>
 * <li>LOCKED</li>
 * <li>DONE</li>
 * <li>RESET</li>
 * </ul>
 */
public enum LockStatus {
    /**
     * Ordinals follow declaration order, so reordering changes ordinal() and the order of
     * getEntries().
     */
    FREE, RESERVED, LOCKED, DONE, RESET;

    /**
     * Built once from values() and shared by every getEntries() call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LockStatus> getEntries() {
        return $ENTRIES;
    }
}
