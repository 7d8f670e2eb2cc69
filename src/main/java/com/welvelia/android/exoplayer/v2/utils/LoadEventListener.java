/*
 * Callback contract for media3 load activity: a notice when a load starts, one when it completes,
 * and one when a DASH manifest has loaded, each with the analytics event time.
 */
package com.welvelia.android.exoplayer.v2.utils;

import android.annotation.SuppressLint;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.source.LoadEventInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Silences lint's opt-in usage error for the media3 types used in these signatures.
 */
@SuppressLint({"UnsafeOptInUsageError"})
public interface LoadEventListener {
    void onLoadCompleted(int i, @NotNull AnalyticsListener.EventTime eventTime, @NotNull LoadEventInfo loadEventInfo);

    void onLoadStarted(int i, @NotNull AnalyticsListener.EventTime eventTime, @NotNull LoadEventInfo loadEventInfo);

    void onManifestLoaded(int i, @NotNull AnalyticsListener.EventTime eventTime, @NotNull DashManifest dashManifest);
}
