package com.dalrera.android.tv.live.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Live stream model
 * @param drm Asset drm - mandatory
 * @param format Asset stream format - mandatory
 * @param url Asset stream url - mandatory
 * @param bitrate Asset bitrate
 * @param definition Asset definition
 * @param casId Asset cas id
 * @param casProvider Asset cas provider
 * @param casServiceId Asset cas service id
 */
@Parcelize
data class LiveStream(
    val drm: String,
    val format: String,
    val url: String,
    val bitrate: Int? = null,
    val definition: String? = null,
    val casId: String? = null,
    val casProvider: String? = null,
    val casServiceId: String? = null
) : Parcelable
