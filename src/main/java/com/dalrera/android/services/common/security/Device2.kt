/*
 * Computes, caches and persists one identifier for the device. fillCache, under a lock, loads the
 * persisted id, the Android ID, the installation id and the serial into a shared DeviceCache. If
 * no usable persisted id exists, it picks the first usable one of serial, Android ID and
 * installation id, else a fixed string, and stores it. getAndroidId compares the live Android ID
 * with the stored one through syncCachedId. A change clears the stored ids and keeps the old value
 * under a separate key, which consumeSpoofedAndroidIdValue hands out once. The remaining members
 * read Build fields and the SIM country.
 */
package com.dalrera.android.services.common.security

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.annotation.WorkerThread
import app.common.KeyValueStoreRegistry
import app.common.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import java.util.Locale

/**
 * Device unique identifier
 */
object Device2 {

    /**
     * Shared cache for fillCache and getAndroidId, where null means not read yet; resetIds nulls
     * every field except serial, so those fields are read again on the next fill.
     */
    class DeviceCache {
        var deviceId: String? = null
        var serial: String? = null
        var androidId: String? = null
        var secondaryId: String? = null
    }

    private val logger = LoggerFactory.getLogger(Device2::class.java)

    /**
     * Known invalid Android Id values
     */
    private val spoofedAndroidIds = arrayOf(
        "9774d56d682e549c"
    )

    private const val preferenceGroup = "services.common"

    private const val deviceIdKey = "Device.ID"
    private const val androidIdKey = "Device.AID"

    /**
     * Holds the previous Android ID after syncCachedId sees it change, until
     * consumeSpoofedAndroidIdValue reads and removes it.
     */
    private const val spoofedKey = "spoofed"

    private const val unknownValue = "unknown"

    private val cache = DeviceCache()

    /**
     * Returns newValue when it is non-null, otherwise the stored value, which may be null.
     * Example: stored "a1", new "b2" calls resetIds, keeps "a1" under the spoofed key, stores "b2"
     * and returns "b2". When nothing is stored yet, newValue is only written. When newValue is
     * null, the store is left as it is.
     */
    private fun syncCachedId(context: Context, key: String, newValue: String?): String? {
        val keyValueStore = KeyValueStoreRegistry.getInstance(context)
        val storedValue = keyValueStore.getStringOrEmpty(preferenceGroup, key, null)
        if (newValue != null) {
            if (storedValue != newValue) {
                if (storedValue != null) {
                    resetIds(context)
                    keyValueStore.putStringIfAbsent(preferenceGroup, spoofedKey, storedValue)
                }
                keyValueStore.putStringIfAbsent(preferenceGroup, key, newValue)
            }
            return newValue
        }
        return storedValue
    }


    /**
     * Device serial number
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    @WorkerThread
    private fun readSerial(resources: Resources): String? {
        var serial: String? = null
        // The serial is read only when this resource flag is on; a SecurityException from the
        // platform call yields null instead of propagating.
        if (resources.getBoolean(R.bool.use_device_serial)) {
            serial = try {
                Build.getSerial()
            } catch (e: SecurityException) {
                null
            }
        }
        // Check that the serial is neither empty nor unknown
        if (serial.isNullOrEmpty() || serial.lowercase(Locale.ROOT) == unknownValue) {
            // Empty values and "unknown" in any case, such as "UNKNOWN", become null so that
            // fillCache falls through to the next source.
            serial = null
        }

        return serial
    }

    /**
     * Return the Device unique Identifier
     */
    @JvmStatic
    fun getDeviceId(context: Context, resources: Resources = context.resources): String? {
        // This null check runs without the lock; fillCache checks each field again inside its
        // synchronized body.
        val cache = cache
        if (cache.deviceId == null) {
            fillCache(context, resources)
        }
        return cache.deviceId
    }

    /**
     * Fills only fields that are still null, so repeated calls do not read the sources again. Any
     * non-blank persisted id wins over every live source.
     */
    @Synchronized
    private fun fillCache(
        context: Context,
        resources: Resources = context.resources
    ): DeviceCache {
        if (cache.deviceId == null) {
            // Retrieve the persisted id
            cache.deviceId = KeyValueStoreRegistry.getInstance(context).getStringOrEmpty(preferenceGroup, deviceIdKey, null)
        }

        // getAndroidId may call resetIds, which nulls the deviceId loaded just above and deletes
        // its stored copy, so the blank check below recomputes it. secondaryId is filled after
        // this step, so the reset's null is refilled.
        if (cache.androidId == null) {
            cache.androidId = getAndroidId(context)
        }

        if (cache.secondaryId == null) {
            cache.secondaryId = InstallationIdProvider.getInstallationId(context)
        }

        if (cache.serial == null) {
            cache.serial = readSerial(resources)
        }

        // The trim drops every char up to the space, so an id made only of whitespace or control
        // chars counts as missing.
        if (cache.deviceId?.trim { it <= ' ' }.isNullOrEmpty()) {
            // Prefer the serial
            val serial = cache.serial
            if (serial != null) {
                cache.deviceId = serial
            } else {
                // Then the Android Id
                val androidId = cache.androidId
                if (!androidId?.trim { it <= ' ' }.isNullOrEmpty()) {
                    cache.deviceId = androidId
                } else {
                    // Then the installation id
                    val insatllationId = cache.secondaryId
                    if (!insatllationId?.trim { it <= ' ' }.isNullOrEmpty()) {
                        cache.deviceId = insatllationId
                    } else {
                        // Hardcoded value as last resort
                        cache.deviceId = "generic_error_device_id"
                    }
                }
            }
            // Runs only when a new id was chosen, so the next process loads the same id at the
            // persisted-id step.
            KeyValueStoreRegistry.getInstance(context).putStringIfAbsent(preferenceGroup, deviceIdKey, cache.deviceId)

        }
        return cache
    }

    /**
     * Get the spoofed Android ID
     * As soon as it is read, the value is removed from the store
     */
    suspend fun consumeSpoofedAndroidIdValue(context: Context): String? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher. When no value is stored, it returns null and removes nothing.
        KeyValueStoreRegistry.getInstance(context).getStringOrEmpty(preferenceGroup, spoofedKey, null)?.let {
            KeyValueStoreRegistry.getInstance(context).removeValues(preferenceGroup, spoofedKey)
            it
        }
    }

    /**
     * Return Android ID retrieved from SettingsSecure
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        // Listed placeholder values are dropped before syncing, so syncCachedId then returns the
        // stored Android ID if there is one.
        if (cache.androidId == null) {
            cache.androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)


            // Ignore known spoofed ANDROID_ID values
            if (spoofedAndroidIds.asList().contains(cache.androidId)) {
                cache.androidId = null
            }
            // Assigned after syncCachedId because a detected change runs resetIds, which nulls
            // cache.androidId; this puts the new value back.
            cache.androidId = syncCachedId(context, androidIdKey, cache.androidId)
        }
        return cache.androidId
    }

    /**
     * Return device name
     */
    val device: String
        get() = Build.DEVICE

    /**
     * Return model code
     */
    val model: String
        get() = Build.MODEL

    fun getDisplay(): String {
        return Build.DISPLAY
    }

    /**
     * Get SIM card country ISO code
     */
    fun getSimCountryIso(context: Context): String {
        // Returns "" when the telephony service or its SIM country is unavailable, so callers
        // never receive null.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        if (telephonyManager != null) {
            val simIso = telephonyManager.simCountryIso
            if (simIso != null) {
                return simIso
            }
        }
        return ""
    }


    /**
     * Get the unique Id usable for device identification
     */
    @WorkerThread
    fun getDeviceIdOrNull(context: Context): String? {
        val deviceId = getDeviceId(context)
        // Maps an empty id to null so that callers test only one case.
        return if (deviceId.isNullOrEmpty()) {
            null
        } else {
            deviceId
        }
    }


    /**
     * The serial and the spoofed-value key are left as they are; the next getDeviceId call
     * rebuilds the cleared fields through fillCache.
     */
    fun resetIds(context: Context) {
        cache.deviceId = null
        cache.androidId = null
        cache.secondaryId = null
        KeyValueStoreRegistry.getInstance(context).removeValues(preferenceGroup, deviceIdKey, androidIdKey)
    }
}
