/*
 * Reports the platform name and OS version. The name is "androidtv" when the external client info
 * provider resource flag is true and "android" otherwise, and getOs pairs it with
 * Build.VERSION.RELEASE and SDK_INT.
 */
package com.dalrera.android.services.core.dataservice.impl

import android.content.Context
import android.os.Build
import core.R
import app.service.SystemInfoProvider
import com.dalrera.android.services.core.internal.data.Os
import org.slf4j.LoggerFactory

class PlatformInfoProvider(private val context: Context) : SystemInfoProvider {

    companion object {
        private const val ANDROID_TV_PLATFORM = "androidtv"
        private const val ANDROID_PLATFORM = "android"

        private val logger = LoggerFactory.getLogger(PlatformInfoProvider::class.java)
    }

    override fun getDeviceName(): String {
        return if (context.resources.getBoolean(R.bool.al_core_is_external_client_info_provider)) {
            ANDROID_TV_PLATFORM
        } else {
            ANDROID_PLATFORM
        }
    }

    override fun getOs(): Os {
        return Os(getDeviceName(), Build.VERSION.RELEASE, Build.VERSION.SDK_INT)
    }
}
