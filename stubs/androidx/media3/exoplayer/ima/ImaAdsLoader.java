/*
 * Stand-in for androidx.media3.exoplayer.ima.ImaAdsLoader (media3-exoplayer-ima is not served): a
 * media3 AdsLoader that plays no ads. start() publishes an ad playback state with no ad groups, so
 * the content plays, and tells the ad error listener that no ads could be loaded.
 */
package androidx.media3.exoplayer.ima;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.util.Set;

@UnstableApi
public final class ImaAdsLoader implements AdsLoader {

    private static final Logger LOG = LoggerFactory.getLogger(ImaAdsLoader.class);

    /** Builds an [ImaAdsLoader]; the timeouts and UI settings have no effect, as no ad is requested. */
    public static final class Builder {

        @Nullable
        private AdErrorEvent.AdErrorListener adErrorListener;

        public Builder(@NonNull Context context) {
        }

        @NonNull
        public Builder setVastLoadTimeoutMs(int vastLoadTimeoutMs) {
            return this;
        }

        @NonNull
        public Builder setMediaLoadTimeoutMs(int mediaLoadTimeoutMs) {
            return this;
        }

        @NonNull
        public Builder setAdPreloadTimeoutMs(long adPreloadTimeoutMs) {
            return this;
        }

        @NonNull
        public Builder setDebugModeEnabled(boolean debugModeEnabled) {
            return this;
        }

        @NonNull
        public Builder setVideoAdPlayerCallback(@NonNull VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
            return this;
        }

        @NonNull
        public Builder setAdUiElements(@NonNull Set<UiElement> adUiElements) {
            return this;
        }

        @NonNull
        public Builder setAdEventListener(@NonNull AdEvent.AdEventListener adEventListener) {
            return this;
        }

        @NonNull
        public Builder setAdErrorListener(@NonNull AdErrorEvent.AdErrorListener adErrorListener) {
            this.adErrorListener = adErrorListener;
            return this;
        }

        @NonNull
        public Builder setFocusSkipButtonWhenAvailable(boolean focusSkipButtonWhenAvailable) {
            return this;
        }

        @NonNull
        public ImaAdsLoader build() {
            return new ImaAdsLoader(adErrorListener);
        }
    }

    @Nullable
    private final AdErrorEvent.AdErrorListener adErrorListener;

    private ImaAdsLoader(@Nullable AdErrorEvent.AdErrorListener adErrorListener) {
        this.adErrorListener = adErrorListener;
    }

    /** Always null: no ad is displayed. */
    @Nullable
    public AdDisplayContainer getAdDisplayContainer() {
        return null;
    }

    /** Nothing to skip. */
    public void skipAd() {
    }

    @Override
    public void setPlayer(@Nullable Player player) {
    }

    @Override
    public void release() {
    }

    @Override
    public void setSupportedContentTypes(@NonNull int... contentTypes) {
    }

    @Override
    public void start(@NonNull AdsMediaSource adsMediaSource, @NonNull DataSpec adTagDataSpec, @NonNull Object adsId,
                      @NonNull AdViewProvider adViewProvider, @NonNull EventListener eventListener) {
        LOG.debug("No ads for {}: ad services are not available", adTagDataSpec.uri);
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
        if (adErrorListener != null) {
            AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.UNKNOWN_ERROR,
                    "Ad services are not available");
            adErrorListener.onAdError(new AdErrorEvent() {
                @Override
                public AdError getError() {
                    return error;
                }

                @Override
                public Object getUserRequestContext() {
                    return adsId;
                }
            });
        }
    }

    @Override
    public void stop(@NonNull AdsMediaSource adsMediaSource, @NonNull EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(@NonNull AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(@NonNull AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
                                   @NonNull IOException exception) {
        LOG.warn("Ad {}/{} failed to prepare", adGroupIndex, adIndexInAdGroup, exception);
    }
}
