/*
 * Names the two rescue media, PHONE_NUMBER and EMAIL, with their entries list cached once at class
 * load and returned by getEntries.
 */
package com.dalrera.android.services.authent.model;

import androidx.annotation.Keep;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum RescueMedia {
    PHONE_NUMBER, EMAIL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RescueMedia> getEntries() {
        return $ENTRIES;
    }
}
