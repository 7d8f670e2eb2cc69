package com.welvelia.androidtv.rmcsport.utils

import android.os.Build

/** Tells the devices used for testing (emulators and SDK builds) from the customers' ones. */
object DeviceModels {

    @JvmStatic
    fun isTestDevice(): Boolean {
        return Build.FINGERPRINT.startsWith("generic") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.PRODUCT.contains("sdk")
    }
}
