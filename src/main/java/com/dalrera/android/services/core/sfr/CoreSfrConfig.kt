package com.dalrera.android.services.core.sfr

/**
 * Configuration for Core SFR
 */
data class CoreSfrConfig(
    val enableSplashFetching: Boolean = false,
    val enableCrossRefFetching: Boolean = false,
    val enableMoreInfoFetching: Boolean = false,
)
