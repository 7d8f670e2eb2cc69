/*
 * Ties each playback quality option to the icon, icon content description and maximum-resolution
 * text the UI shows for it.
 */
package com.dalrera.android.sport.common.model.player

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.res6.ResourceIds

/**
 * Video playback quality constants
 */
enum class VideoQuality(
    @DrawableRes val iconResId: Int,
    @StringRes val iconContentDescriptionResId: Int,
    @StringRes val maximumResolutionResId: Int,
    @StringRes val disclaimerResId: Int? = null,
) {
    QUALITY_HD(
        ResourceIds.Drawables.ic_quality_hd,
        ResourceIds.Strings.quality_hd_content_description,
        ResourceIds.Strings.quality_hd_maximum_resolution
    ),
    /**
     * Only standard definition has a disclaimer string; HD keeps the null default, so callers must
     * handle a missing disclaimer.
     */
    QUALITY_SD(
        ResourceIds.Drawables.ic_quality_sd,
        ResourceIds.Strings.quality_sd_content_description,
        ResourceIds.Strings.quality_sd_maximum_resolution,
        ResourceIds.Strings.quality_sd_disclaimer
    ),
}
