package com.dalrera.android.tv.live.utils;

import annotations.NotNull;
import annotations.Nullable;

import kotlin.text.StringsKt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EpgHelper {

    private static final Logger LOG = LoggerFactory.getLogger(EpgHelper.class);

    @NotNull
    @SuppressWarnings("SpellCheckingInspection")
    private static final String SPORT_EMISSION_LABEL = "Emission sportive";

    @NotNull
    private static final String EPG_REF_PREFIX = "EpgRefDiffusion::";

    @NotNull
    public static final EpgHelper INSTANCE = new EpgHelper();

    private EpgHelper() {
    }

    /**
     * extract the epg ref from prefixed one
     *
     * @param prefixedRef - a prefixed epg ref
     * @return epg ref or [null] if the epg ref is invalid
     */
    @Nullable
    @SuppressWarnings("WeakerAccess")
    public final String extractEpgRef(@Nullable String prefixedRef) {
        // Only a ref that starts with the prefix (case-sensitive) is accepted. Every occurrence of
        // the prefix is then removed, not only the leading one. Example: "EpgRefDiffusion::42"
        // gives "42".
        return prefixedRef != null && StringsKt.startsWith(prefixedRef, EPG_REF_PREFIX, false) ?
                StringsKt.replace(prefixedRef, EPG_REF_PREFIX, "", false) : null;
    }

    /**
     * compute elapsed millis between start and stop
     *
     * @param startTimeMillis - the start time
     * @param stopTimeMillis - the stop time
     * @return the elapsed time or [0] if one of the times is not positive
     */
    @SuppressWarnings("WeakerAccess")
    public final long elapsedMillis(long startTimeMillis, long stopTimeMillis) {
        // A time of zero or below counts as unknown and yields 0. The difference itself is not
        // clamped, so a stop before the start gives a negative value.
        if (stopTimeMillis > 0 && startTimeMillis > 0) {
            return stopTimeMillis - startTimeMillis;
        }
        return 0;
    }

    /**
     * compute a progress for now
     *
     * @param startTimeMillis - the start time
     * @param stopTimeMillis - the stop time
     * @return a ratio between [0..1]
     */
    @SuppressWarnings("WeakerAccess")
    public final float progressRatio(long startTimeMillis, long stopTimeMillis) {
        float ratio;
        long now = System.currentTimeMillis();
        // A span of zero or less gives progress 0 instead of a division by zero. Example: start
        // 1000, stop 3000, now 2500 gives 1500 / 2000 = 0.75. Before the start the ratio is
        // clamped to 0, after the stop to 1.
        float elapsedTimeMillis = stopTimeMillis - startTimeMillis;
        if (elapsedTimeMillis <= 0) {
            ratio = 0;
        } else {
            float progressTime = now - startTimeMillis;
            ratio = progressTime / elapsedTimeMillis;

            if (ratio > 1) {
                ratio = 1;
            }
            else if (ratio < 0) {
                ratio = 0;
            }
        }
        return ratio;
    }

    /**
     * return if the subtitle is an emission sportive
     * @param subTitle - the programme subtitle
     * @return [true] if it is an emission sportive
     */
    @SuppressWarnings("WeakerAccess")
    public final boolean isSportEmission(@Nullable String subTitle) {
        // The match ignores case, and a null subtitle never matches.
        return StringsKt.equals(SPORT_EMISSION_LABEL, subTitle, true);
    }
}
