package com.dalrera.android.sport.cms.dataservice;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CmsPlatform {
    /**
     * Each path string differs from its constant name, so renaming a constant never changes
     * getPath(). For example, ANDROID_TV gives "tv-android".
     */
    MOBILE("mobile"),
    ANDROID_TV("tv-android");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String path;

    CmsPlatform(String path) {
        this.path = path;
    }

    @NotNull
    public static EnumEntries<CmsPlatform> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getPath() {
        return path;
    }
}
