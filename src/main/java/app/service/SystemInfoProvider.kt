package app.service

import com.dalrera.android.services.core.internal.data.Os

/** Describes the platform the app runs on. */
interface SystemInfoProvider {

    fun getDeviceName(): String

    fun getOs(): Os
}
