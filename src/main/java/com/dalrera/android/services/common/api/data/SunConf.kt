package com.dalrera.android.services.common.api.data

/**
 * Sun configuration list defining all possibles shared configurations
 *
 */
sealed interface SunConf {
    /**
     * Prod configuration
     *
     */
    object Prod : SunConf

    /**
     * QLF configuration
     *
     */
    object Qlf : SunConf

    /**
     * Other custom SUN URL configuration
     *
     * @property url custom SUN URL
     */
    data class Other(val url: String) : SunConf
}
