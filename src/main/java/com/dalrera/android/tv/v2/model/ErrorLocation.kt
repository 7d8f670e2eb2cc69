package com.dalrera.android.tv.v2.model

/**
 * Part of the playback chain an error comes from.
 */
enum class ErrorLocation {
    UNKNOWN,
    SOURCE,
    DRM
}
