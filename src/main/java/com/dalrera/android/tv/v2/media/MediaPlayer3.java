package com.dalrera.android.tv.v2.media;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.tv.v2.model.media.IAudioInfo;
import com.dalrera.android.tv.v2.model.media.IMediaInfo2;
import com.dalrera.android.tv.v2.model.media.VideoPixelQuality;

import java.util.List;

/**
 * Every getter except getVideoFormat is annotated non-null, so implementations must always return
 * a value. A null from getVideoFormat must be handled by callers. selectQuality is deprecated in
 * favour of track selection parameters on IMediaPlayer2.
 */
public interface MediaPlayer3 {

    /**
     * Indicates whether the playback is live.
     *
     * @return whether the playback is live
     */
    public boolean isLive();

    /**
     * Gets the current video pixel quality.
     *
     * @return current video pixel quality.
     */
    @NotNull
    public VideoPixelQuality getCurrentQuality();

    /**
     * Get the current video format in use
     *
     * @return video format
     */
    @Nullable
    public VideoPixelQuality.Quality getVideoFormat();

    /**
     * Gets all available video qualities.
     *
     * @return all available video qualities.
     */
    @NotNull
    public List<VideoPixelQuality> getAvailableQualities();

    /**
     * Sets the video quality
     *
     * @param quality video quality
     */
    @kotlin.Deprecated(message = "Use IMediaPlayer2.setTrackSelectionParameters()")
    public void selectQuality(@NotNull VideoPixelQuality quality);

    /**
     * Gets the information about the audio that we play.
     *
     * @return information about the audio
     */
    @NotNull
    public IAudioInfo getAudioInfo();

    /**
     * Gets the information about the media that we play.
     *
     * @return information about the media
     */
    @NotNull
    public IMediaInfo2 getMediaInfo();
}
