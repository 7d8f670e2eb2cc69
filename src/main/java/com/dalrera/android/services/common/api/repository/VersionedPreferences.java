package com.dalrera.android.services.common.api.repository;

import annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface VersionedPreferences extends PreferenceReader, PreferenceWriter {

    @NotNull
    ApiVersion getVersion();

    /**
     * Codes rise in declaration order from -1 to 4, so ordinal is always code + 1. For example,
     * V2_18 has ordinal 2 and code 1.
     */
    enum ApiVersion {
        SFR_LIB(-1),
        LEGACY(0),
        V2_18(1),
        V2_23(2),
        V3(3),
        V4(4);

        private final int code;

        /**
         * Built once from values() when the class loads. getEntries hands back this same instance
         * on every call.
         */
        private static final EnumEntries<ApiVersion> _entries = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<ApiVersion> getEntries() {
            return _entries;
        }

        ApiVersion(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }
    }
}
