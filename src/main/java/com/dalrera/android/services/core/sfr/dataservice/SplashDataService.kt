package com.dalrera.android.services.core.sfr.dataservice

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

/**
 * Splash picture fetched from the core CDN
 */
interface SplashDataService {

    /**
     * The stored splash picture for this launch, else the default one
     */
    suspend fun loadSplash(orientation: Int, @DrawableRes defaultSplashId: Int): Bitmap?
}
