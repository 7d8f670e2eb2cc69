/*
 * Builds Device records whose fields are gated by consent flags, a forcing flag, or the callback's
 * identity mode. Every loader except loadMinimalDevice fills name and manufacturer. The name comes
 * from the callback's deprecatedToken, falling back to Build.MODEL. The id always comes from
 * readDeviceId, which never returns null or empty. loadDevice is the fullest variant: on
 * dispatcherIO it adds boot time, hardware, RAM, Play services data and storage figures. Its sizes
 * use decimal megabytes.
 */
package com.dalrera.android.services.core.dataservice.impl

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import androidx.annotation.WorkerThread
import app.resources6.DalreraServices
import app.resources6.DalreraServicesCoreCallback
import app.service.DeviceProvider
import com.dalrera.android.services.common.security.Device2
import com.dalrera.android.services.core.internal.data.Device
import com.dalrera.android.services.core.util.DateFormatter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import xms.platform.ServicesUtil

internal class DeviceDataServiceImpl(
    private val context: Context,
    private val dalreraServicesCoreCallback: DalreraServicesCoreCallback,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : DeviceProvider {

    @Suppress("DEPRECATION")
    @Deprecated("Replaced by loadBasicDevice", ReplaceWith("loadBasicDevice(hasFullConsent=!applyPrivacyLevel)"))
    @WorkerThread
    override fun loadPrimaryDataDevice(applyPrivacyLevel: Boolean): Device {
        // With applyPrivacyLevel true and a non-IDENTIFIED identity mode, the result has no id but
        // still gets name and manufacturer.
        val device = loadMinimalDevice(applyPrivacyLevel = applyPrivacyLevel)

        device.name = dalreraServicesCoreCallback.deprecatedToken
            ?: Build.MODEL
        device.manufacturer = Build.MANUFACTURER

        return device
    }

    @WorkerThread
    override suspend fun loadBasicDevice(hasFullConsent: Boolean): Device {
        val device = Device()

        // Without full consent, only name and manufacturer are filled.
        if (hasFullConsent) {
            device.id = readDeviceId(context)
            // Falls back to Build.DISPLAY when the callback's legacyId is null.
            device.version = dalreraServicesCoreCallback.legacyId ?: Build.DISPLAY
        }

        device.name = dalreraServicesCoreCallback.deprecatedToken ?: Build.MODEL
        device.manufacturer = Build.MANUFACTURER

        return device
    }

    @Deprecated("Replaced by getDeviceId", ReplaceWith("getDeviceId(forceDeviceId=!applyPrivacyLevel)"))
    @WorkerThread
    override fun loadMinimalDevice(applyPrivacyLevel: Boolean): Device {
        val device = Device()

        // With applyPrivacyLevel false the id is always read; with it true the id is read only in
        // IDENTIFIED mode.
        if (applyPrivacyLevel) {
            if (dalreraServicesCoreCallback.identityMode != DalreraServices.IdentityMode.IDENTIFIED) {
                return device
            }
        }

        device.id = readDeviceId(context)

        return device
    }

    override suspend fun loadDevice(hasFullConsent: Boolean, forceDeviceId: Boolean, withStorage: Boolean): Device =
        withContext(context = dispatcherIO) {
            val device = Device()

            // forceDeviceId lets the id through without full consent, but none of the other
            // consent-gated fields.
            if (hasFullConsent || forceDeviceId) {
                device.id = readDeviceId(context)
            }

            if (hasFullConsent) {
                // Subtracting uptime from wall-clock time gives the boot moment: now 1,000,000 ms
                // and 400,000 ms since boot give 600,000 ms.
                device.lastReboot = DateFormatter.formatCompact(System.currentTimeMillis() - SystemClock.elapsedRealtime())
                device.device = Build.DEVICE
                device.version = dalreraServicesCoreCallback.legacyId ?: Build.DISPLAY
                device.ramInMb = calculateTotalRam(context)
                device.playServicesVersion = ServicesUtil.getVersionName(context, "com.google.android.gms")
                // A null install time leaves the field null instead of formatting it.
                device.playServicesInstallDate = ServicesUtil.getFirstInstallTime(context, "com.google.android.gms")
                    ?.let {
                        DateFormatter.formatCompact(it)
                    }
            }

            device.name = dalreraServicesCoreCallback.deprecatedToken
                ?: Build.MODEL
            device.manufacturer = Build.MANUFACTURER

            // withStorage alone yields total space only; free space also requires full consent.
            if (hasFullConsent || withStorage) {
                try {
                    val datadirStat = StatFs(Environment.getDataDirectory().absolutePath)
                    device.totalSpaceInMb = calculateTotalSpaceMb(datadirStat)

                    if (hasFullConsent) device.freeSpaceInMb = calculateAvailableSpaceMb(datadirStat)
                } catch (e: IllegalArgumentException) {
                    // Storage stats unavailable: space fields stay unset
                }
            }

            return@withContext device
        }

    override fun getDeviceId(forceDeviceId: Boolean): String? {
        // forceDeviceId returns the id unconditionally; otherwise only IDENTIFIED mode does, and
        // every other case yields null.
        if (forceDeviceId) return readDeviceId(context)
        else {
            if (dalreraServicesCoreCallback.identityMode == DalreraServices.IdentityMode.IDENTIFIED) return readDeviceId(context)
        }

        return null
    }

    companion object {

        @SuppressLint("MissingPermission", "HardwareIds")
        @WorkerThread
        private fun readDeviceId(context: Context): String {
            // Null and empty ids both fall through to the fixed fallback string, so callers always
            // get a non-empty value.
            return Device2.getDeviceId(context)?.let {
                return@let if (it.isNotEmpty()) it else null
            } ?: "generic_error_device_id"
        }

        @WorkerThread
        private fun calculateAvailableSpaceMb(datadirStat: StatFs): Long {
            // Multiplies before dividing, with integer truncation: 2,000,000 free blocks of 4096
            // bytes give 8,192,000,000 bytes, which is 8192 MB.
            return datadirStat.availableBlocksLong * datadirStat.blockSizeLong / (BYTES_PER_MB)
        }

        @WorkerThread
        private fun calculateTotalRam(context: Context): Long {
            // A missing ActivityManager yields 0 instead of failing.
            return (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.let {
                val memoryInfo = ActivityManager.MemoryInfo()
                it.getMemoryInfo(memoryInfo)
                memoryInfo.totalMem / BYTES_PER_MB
            } ?: 0L
        }

        @WorkerThread
        private fun calculateTotalSpaceMb(datadirStat: StatFs): Long {
            return datadirStat.blockCountLong * datadirStat.blockSizeLong / BYTES_PER_MB
        }

        private val LOGGER = LoggerFactory.getLogger(DeviceDataServiceImpl::class.java)
        /**
         * Decimal megabyte, so 1 GiB of RAM (1,073,741,824 bytes) reports as 1073, not 1024.
         */
        private const val BYTES_PER_MB = 1_000_000
    }
}
