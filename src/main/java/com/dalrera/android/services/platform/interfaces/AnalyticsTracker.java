/*
 * Contract for one analytics backend: it names itself through three getters and records user
 * properties, key/value events, Bundle events and screen views tied to an Activity.
 */
package com.dalrera.android.services.platform.interfaces;

import android.app.Activity;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnalyticsTracker {
    @NotNull
    String getSource();

    @NotNull
    String getTrackerId();

    @NotNull
    String getTrackerName();

    /**
     * Alias and value may be null; only the key is required.
     */
    void setUserProperties(@NotNull String key, @Nullable String alias, @Nullable String value);

    void trackBundleEvent(@NotNull String eventName, @NotNull Bundle payload);

    void trackEvent(@NotNull String key, @NotNull String value);

    void trackScreen(@NotNull Activity activity, @NotNull String tag, @Nullable String value);
}
