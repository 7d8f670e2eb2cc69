/*
 * Tracks a login's validity as UNKNOWN, VALID or INVALID, marked @Immutable for Compose and @Keep
 * so that code shrinking retains it.
 */
package com.dalrera.android.services.authent.ui.login.model;

import androidx.annotation.Keep;
import androidx.compose.runtime.Immutable;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
@Immutable
public enum LoginValidity {
    /**
     * UNKNOWN sits apart from VALID and INVALID.
     */
    UNKNOWN, VALID, INVALID;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LoginValidity> getEntries() {
        return $ENTRIES;
    }
}
