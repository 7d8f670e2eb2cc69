/*
 * Declares typed writes into named preference groups, addressed by group name and key; several
 * types have two write methods with the same signature, and VersionedPreferences picks one of each
 * pair for its defaults.
 */
package com.dalrera.android.services.common.api.repository;

import androidx.annotation.WorkerThread;

import annotations.NotNull;
import annotations.Nullable2;

public interface PreferenceWriter {
    void putIntValue(@NotNull String preferenceName, @NotNull String key, int value);

    void putInt2(@NotNull String preferenceName, @NotNull String key, int value);

    void putLongValue(@NotNull String preferenceName, @NotNull String key, long value);

    /**
     * VersionedPreferences.putLong uses this one, not putLongValue.
     */
    void putLong2(@NotNull String preferenceName, @NotNull String key, long value);

    void putFloatValue(@NotNull String preferenceName, @NotNull String key, float value);

    void putFloat2(@NotNull String preferenceName, @NotNull String key, float value);

    void putStringValue(@NotNull String preferenceName, @NotNull String key, @Nullable2 String value);

    /**
     * Target of putString and, through it, setValue in VersionedPreferences.
     */
    void putNullableString(@NotNull String preferenceName, @NotNull String key, @Nullable2 String value);

    /**
     * Marked for worker threads; VersionedPreferences.putSecureBoolean and putSecureLong call it,
     * so they carry the same expectation.
     */
    @WorkerThread
    void putSecureString(@NotNull String preferenceName, @NotNull String key, @Nullable2 String value);

    void putStringIfAbsent(@NotNull String preferenceName, @NotNull String key, @Nullable2 String value);

    void putFlag(@NotNull String preferenceName, @NotNull String key, boolean value);

    void putBoolean2(@NotNull String preferenceName, @NotNull String key, boolean value);

    void putBytes(@NotNull String preferenceName, @NotNull String key, @Nullable2 byte[] value);
}
