package com.welvelia.android.exoplayer.v2.vast;

import androidx.annotation.UiThread;
import androidx.media3.exoplayer.source.ads.AdsLoader;

import org.jetbrains.annotations.NotNull;

/**
 * Callback notified when an AdsLoader has been created and when it is released
 * <p>
 * The methods are invoked on the main thread
 */
public interface AdsLoaderCallback {
    // Notify that the AdsLoader has been created
    @UiThread
    void onAdsLoaderCreated(@NotNull AdsLoader adsLoader);

    // Notify that the AdsLoader has been released
    @UiThread
    void onAdsLoaderReleased(@NotNull AdsLoader adsLoader);
}
