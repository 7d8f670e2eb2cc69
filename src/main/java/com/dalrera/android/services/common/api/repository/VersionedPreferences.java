/*
 * Joins the preference reader and writer into one type and adds getVersion, which reports an
 * ApiVersion. Its default methods give shorter names, each forwarding to one reader or writer
 * method, some through another default, so an implementation only has to supply the reader and
 * writer members plus getVersion.
 */
package com.dalrera.android.services.common.api.repository;

import annotations.NotNull;
import annotations.Nullable2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface VersionedPreferences extends PreferenceReader, PreferenceWriter {

    @NotNull
    ApiVersion getVersion();

    default int getInt(@NotNull String preferenceName, @NotNull String key, int defaultValue) {
        // Uses getIntOrDefault; the reader also declares getIntWithDefault with the same
        // signature, which this path skips.
        return getIntOrDefault(preferenceName, key, defaultValue);
    }

    default void putInt(@NotNull String preferenceName, @NotNull String key, int value) {
        putIntValue(preferenceName, key, value);
    }

    @Nullable2
    default String getSecureString(@NotNull String preferenceName, @NotNull String key) {
        return getStringSecure(preferenceName, key);
    }

    default void putSecureBoolean(@NotNull String preferenceName, @NotNull String key, boolean value) {
        // Stores the boolean as its text, so true is written as "true" through putSecureString.
        putSecureString(preferenceName, key, String.valueOf(value));
    }

    default void putSecureLong(@NotNull String preferenceName, @NotNull String key, long value) {
        // Same text conversion for longs: -5L is written as "-5".
        putSecureString(preferenceName, key, String.valueOf(value));
    }

    default void removeSecure(@NotNull String preferenceName, @NotNull String... keys) {
        // removeSecure and remove(name, keys) reach different reader methods: removeValues here,
        // clearValues below.
        removeValues(preferenceName, keys);
    }

    @Nullable2
    default String getStringOrDefault(@NotNull String preferenceName, @NotNull String key, @Nullable2 String defaultValue) {
        return getStringOrNull(preferenceName, key, defaultValue);
    }

    default long getLong(@NotNull String preferenceName, @NotNull String key, long defaultValue) {
        return getLongOrDefault(preferenceName, key, defaultValue);
    }

    default void putLong(@NotNull String preferenceName, @NotNull String key, long value) {
        putLong2(preferenceName, key, value);
    }

    default boolean getBoolean(@NotNull String preferenceName, @NotNull String key, boolean defaultValue) {
        return getBooleanWithDefault(preferenceName, key, defaultValue);
    }

    default void putBoolean(@NotNull String preferenceName, @NotNull String key, boolean value) {
        putFlag(preferenceName, key, value);
    }

    /**
     * Overloads, not overrides, the two-argument PreferenceReader.getString; the extra default
     * argument selects this one.
     */
    @Nullable2
    default String getString(@NotNull String preferenceName, @NotNull String key, @Nullable2 String defaultValue) {
        return getStringOrNull(preferenceName, key, defaultValue);
    }

    default void putString(@NotNull String preferenceName, @NotNull String key, @Nullable2 String value) {
        putNullableString(preferenceName, key, value);
    }

    @Nullable2
    default String readString(@NotNull String preferenceName, @NotNull String key) {
        // Calls the two-argument reader method, not the three-argument default above.
        return getString(preferenceName, key);
    }

    @Nullable2
    default String getStringValue(@NotNull String preferenceName, @NotNull String key, @Nullable2 String defaultValue) {
        return getStringWithDefault(preferenceName, key, defaultValue);
    }

    @Nullable2
    default String getValue(@NotNull String preferenceName, @NotNull String key, @Nullable2 String defaultValue) {
        // Two hops: getString here, then getStringOrNull.
        return getString(preferenceName, key, defaultValue);
    }

    default void setValue(@NotNull String preferenceName, @NotNull String key, @Nullable2 String value) {
        // Two hops: putString, then putNullableString.
        putString(preferenceName, key, value);
    }

    default void remove(@NotNull String preferenceName, @NotNull String... keys) {
        clearValues(preferenceName, keys);
    }

    /**
     * Clears the group's file, and its persistent file as well when {@code all} is set.
     */
    default void clear(@NotNull String preferenceName, boolean all) {
        setBoolean(preferenceName, all);
    }

    /**
     * Same path as clear; deletePreferences below is another alias for it.
     */
    default void remove(@NotNull String preferenceName, boolean all) {
        clear(preferenceName, all);
    }

    default void deletePreferences(@NotNull String preferenceName, boolean all) {
        clear(preferenceName, all);
    }

    /**
     * Codes run from -1 to 4 in declaration order, so each code is its ordinal minus one: LEGACY
     * has ordinal 1 and code 0, V4 has ordinal 5 and code 4.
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
         * Built once from values() at class initialisation; getEntries returns this same list on
         * every call, in declaration order.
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
