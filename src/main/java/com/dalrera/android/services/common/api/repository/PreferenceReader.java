/*
 * Declares read access to named preference groups: most getters take a group name and key and
 * return the stored value or the caller's default, while a few members remove keys or set flags.
 * VersionedPreferences routes its short-named defaults to specific members here, so changing one
 * of these contracts changes those defaults too.
 */
package com.dalrera.android.services.common.api.repository;

import annotations.NotNull;
import annotations.Nullable2;

import java.util.Set;

public interface PreferenceReader {
    /**
     * Reached from VersionedPreferences.readString; the three-argument getString declared there is
     * a separate overload, not this method.
     */
    @Nullable2
    String getString(@NotNull String preferenceName, @NotNull String key);

    /**
     * VersionedPreferences.getSecureString reads through here; values written by putSecureBoolean
     * or putSecureLong were passed in as text such as "true" or "42".
     */
    @Nullable2
    String getStringSecure(@NotNull String preferenceName, @NotNull String key);

    @Nullable2
    String getStringWithDefault(@NotNull String preferenceName, @NotNull String key, @Nullable2 String defaultValue);

    int getIntWithDefault(@NotNull String preferenceName, @NotNull String key, int defaultValue);

    void setBoolean(@NotNull String key, boolean value);

    boolean getBooleanWithDefault(@NotNull String preferenceName, @NotNull String key, boolean defaultValue);

    @Nullable2
    byte[] getBytesWithDefault(@NotNull String preferenceName, @NotNull String key, @Nullable2 byte[] defaultValue);

    @NotNull
    Set<String> getStringSet(@NotNull String preferenceName);

    void removeValues(@NotNull String preferenceName, @NotNull String... keys);

    @Nullable2
    String getStringOrEmpty(@NotNull String preferenceName, @NotNull String key, @Nullable2 String defaultValue);

    long getLongWithDefault(@NotNull String preferenceName, @NotNull String key, long defaultValue);

    float getFloatWithDefault(@NotNull String preferenceName, @NotNull String key, float defaultValue);

    void removeStringValues(@NotNull String preferenceName, @NotNull String... keys);

    void setEnabled(boolean enabled);

    /**
     * Both getString(name, key, default) and getStringOrDefault in VersionedPreferences forward
     * here, so the two return the same result for the same arguments.
     */
    @Nullable2
    String getStringOrNull(@NotNull String preferenceName, @NotNull String key, @Nullable2 String defaultValue);

    float getFloatOrDefault(@NotNull String preferenceName, @NotNull String key, float defaultValue);

    long getLongOrDefault(@NotNull String preferenceName, @NotNull String key, long defaultValue);

    void clearKeys(@NotNull String... keys);

    @NotNull
    Set<String> getKeys(@NotNull String preferenceName);

    void setAllEnabled(boolean enabled);

    void clearValues(@NotNull String preferenceName, @NotNull String... keys);

    void setFlag(@NotNull String key, boolean value);

    void removeSet(@NotNull String preferenceName, @NotNull String... keys);

    /**
     * VersionedPreferences.getInt uses this method, not getIntWithDefault.
     */
    int getIntOrDefault(@NotNull String preferenceName, @NotNull String key, int defaultValue);

    void deleteStrings(@NotNull String preferenceName, @NotNull String... keys);

    boolean getBooleanOrDefault(@NotNull String preferenceName, @NotNull String key, boolean defaultValue);

    void deleteValues(@NotNull String preferenceName, @NotNull String... keys);
}
