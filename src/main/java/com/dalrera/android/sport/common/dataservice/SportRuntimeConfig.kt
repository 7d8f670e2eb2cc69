package com.dalrera.android.sport.common.dataservice

/** Settings of the sport services that the remote configuration can change while the app runs. */
interface SportRuntimeConfig {

    /** Whether live playback opens a live session that the back end can abort. */
    val isLiveSessionEnabled: Boolean

    /** Whether HD streams are chosen even where the device could play UHD. */
    val isHdStreamForced: Boolean

    /** Whether the signed-in account holds the sport offer. */
    fun isSportEnabled(): Boolean
}
