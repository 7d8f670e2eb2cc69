/*
 * Singleton that holds shared string keys and a default level of 0, and turns a number into a
 * fixed-width bucket label.
 */
package com.welvelia.android.exoplayer.v2.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class RangeFormatter {
    @NotNull
    public static final RangeFormatter INSTANCE;
    @NotNull
    public static final String PLAYER_TAG = "dalrera-player";
    @NotNull
    public static final String ERROR_LEVEL_KEY = "error_level";
    @NotNull
    public static final String IMA_AD_NULL_EVENT_KEY = "ima_event_ad_is_null";
    @NotNull
    public static final String ERROR_LEVEL_DURATION_KEY = "error_level_duration_mn";
    @NotNull
    public static final String BLACKLISTED_CODEC_KEY = "blacklisted_codec";
    @NotNull
    public static final String EVENT_KEY = "event";
    @NotNull
    public static final String RETRY_KEY = "retry";
    public static final int DEFAULT_LEVEL = 0;

    private RangeFormatter() {
    }

    static {
        // Built once when the class initialises; the private constructor keeps this the only
        // instance.
        INSTANCE = new RangeFormatter();
    }

    @NotNull
    public final String formatDoubleRange(double value, double step) {
        // With value 7.5 and step 5, floor(1.5) * 5 = 5, so the label is "[5-10]". A value of -3
        // gives "[-5-0]". A value of exactly 0 gives "0" rather than a bucket.
        int floor = (int) (Math.floor(value / step) * step);
        return value == 0.0d ? "0" : "[" + floor + "-" + (floor + ((int) step)) + "]";
    }

    @NotNull
    public final String formatLongRange(long value, long step) {
        // Buckets the same way after dividing as double; for example, 125 with step 60 gives
        // floor(2.08) * 60 = 120, so the label is "[120-180]".
        int floor = (int) (Math.floor(value / (double) step) * step);
        return value == 0 ? "0" : "[" + floor + "-" + (floor + ((int) step)) + "]";
    }
}
