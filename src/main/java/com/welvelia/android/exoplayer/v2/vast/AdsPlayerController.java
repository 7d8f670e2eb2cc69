package com.welvelia.android.exoplayer.v2.vast;

import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.ui.PlayerView;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for custom management of the IMA Sdk
 */
public interface AdsPlayerController {
    // initialize the internal management of Ads
    void initialize();

    // release all underlying resources
    void release();

    // bind the custom Player view
    void bindPlayerView(@NotNull PlayerView playerView);

    // update the active player
    void setPlayer(@Nullable Player player);

    // add an Ad event listener
    void addAdEventListener(@NotNull AdEvent.AdEventListener adEventListener);

    // remove the Ad event Listener
    void removeAdEventListener(@NotNull AdEvent.AdEventListener adEventListener);

    // add an Ad error event listener
    void addAdErrorListener(@NotNull AdErrorEvent.AdErrorListener adErrorListener);

    // remove the Ad error Listener
    void removeAdErrorListener(@NotNull AdErrorEvent.AdErrorListener adErrorListener);

    // set the callback notified about the AdsLoader
    void setAdsLoaderCallback(@Nullable AdsLoaderCallback adsLoaderCallback);

    // Create new @AdsMediaSource from VAST Url
    @Nullable
    AdsMediaSource createAdsMediaSource(@NotNull MediaSource mediaSource, @Nullable String adsTagUrl, @Nullable ExoPlayer player, @NotNull AdViewProvider adsViewProvider);

    // Create fallback AdsMediaSource
    @Nullable
    AdsMediaSource createFallbackAdsMediaSource(@NotNull MediaSource mediaSource, @Nullable String adsTagUrl, @Nullable ExoPlayer player, @NotNull AdViewProvider adsViewProvider);
}
