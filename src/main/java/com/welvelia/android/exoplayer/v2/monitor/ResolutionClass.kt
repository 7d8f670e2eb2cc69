package com.welvelia.android.exoplayer.v2.monitor

/**
 * Resolution class of the best video track of a period.
 */
enum class ResolutionClass {
    UNKNOWN,
    SD,
    HD,
    UHD,
    K4
}
