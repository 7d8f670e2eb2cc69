/*
 * Lists the DRM choices, each paired with the string resource id of its label. getEntries returns
 * the constants as an EnumEntries list built once from values(), in Kotlin's style.
 */
package com.dalrera.android.sport.common.model.player;

import androidx.annotation.StringRes;

import bb.l;

import app.res6.ResourceIds;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DrmType {
    DEFAULT(ResourceIds.ResourceIdsD.drm_type_default),
    WIDEVINE_L3(ResourceIds.ResourceIdsD.drm_type_widevine_l3),
    PLAYREADY(ResourceIds.ResourceIdsD.drm_type_playready);

    /**
     * Built once at class load, so getEntries does not copy values() on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int labelResId;

    DrmType(@StringRes int labelResId) {
        this.labelResId = labelResId;
    }

    @l
    public static EnumEntries<DrmType> getEntries() {
        return $ENTRIES;
    }

    public final int getLabelResId() {
        return labelResId;
    }
}
