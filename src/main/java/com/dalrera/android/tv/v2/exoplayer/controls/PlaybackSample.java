package com.dalrera.android.tv.v2.exoplayer.controls;

/**
 * One value band of a {@link Histogram}: values from {@code timestamp} to {@code duration} are
 * drawn in its colours.
 */
public class PlaybackSample {

    public long timestamp;

    public long duration;

    public int primaryColor;

    public int secondaryColor;
}
