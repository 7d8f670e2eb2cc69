/*
 * Immutable value type holding one user agent string, compared by value.
 */
package com.welvelia.android.exoplayer.v2.offline

data class ExoMediaDownloaderConfig(val userAgent: String)
