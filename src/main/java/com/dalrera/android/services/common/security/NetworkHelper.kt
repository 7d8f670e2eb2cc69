/*
 * Reads telephony, connectivity, Wi-Fi and settings state from a Context through system services.
 * Each method fetches its own service on every call and keeps no state between calls. The operator
 * lookups fall back to UNKNOWN_VALUE when the service is missing or reports nothing usable. The
 * boolean checks answer false in the same situations. The three transport checks all delegate to
 * hasTransport, which inspects only the currently active network.
 */
package com.dalrera.android.services.common.security

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission
import org.slf4j.LoggerFactory

object NetworkHelper {
    private val logger = LoggerFactory.getLogger(NetworkHelper::class.java)

    /**
     * Sentinel returned by both operator-code methods, instead of null, when no code could be
     * read.
     */
    const val UNKNOWN_VALUE = "00000"

    /**
     * Maps a NetworkCapabilities transport constant to its label. Any value not listed here yields
     * "UNKNOWN".
     */
    private fun transportName(transport: Int): String = when (transport) {
        NetworkCapabilities.TRANSPORT_BLUETOOTH -> "BLUETOOTH"
        NetworkCapabilities.TRANSPORT_CELLULAR -> "CELLULAR"
        NetworkCapabilities.TRANSPORT_WIFI -> "WIFI"
        NetworkCapabilities.TRANSPORT_ETHERNET -> "ETHERNET"
        NetworkCapabilities.TRANSPORT_VPN -> "VPN"
        NetworkCapabilities.TRANSPORT_THREAD -> "THREAD"
        NetworkCapabilities.TRANSPORT_USB -> "USB"
        NetworkCapabilities.TRANSPORT_LOWPAN -> "LOWPAN"
        NetworkCapabilities.TRANSPORT_WIFI_AWARE -> "WIFI_AWARE"
        else -> "UNKNOWN"
    }

    @SuppressLint("PrivateApi")
    fun getOperatorCode(context: Context): String {
        var operatorCode = UNKNOWN_VALUE
        // Because of the nullable cast, a missing telephony service leaves operatorCode at
        // UNKNOWN_VALUE.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        telephonyManager?.let { tel ->
            if (TelephonyManager.PHONE_TYPE_CDMA == tel.phoneType) {
                // Try to get value from SystemProperties
                try {
                    // For CDMA phones the home operator is read from
                    // android.os.SystemProperties.get(String), which is reached by reflection.
                    // invoke passes the class object as the receiver, which a static method
                    // ignores.
                    val c = Class.forName("android.os.SystemProperties")
                    val get = c.getMethod("get", String::class.java)

                    operatorCode = get.invoke(c, "ro.cdma.home.operator.numeric") as String
                } catch (ex: Exception) {
                    // Any reflection failure, such as a missing class or method, falls back to the
                    // network operator from TelephonyManager. This path skips the blank check used
                    // on the non-CDMA branch.
                    operatorCode = tel.networkOperator
                }
            } else {
                // A null or blank network operator, for example "", keeps UNKNOWN_VALUE.
                tel.networkOperator?.takeIf { it.isNotBlank() }?.let {
                    operatorCode = it
                }
            }
        }
        return operatorCode
    }

    fun getSimOperatorCode(context: Context): String {
        var operatorCode = UNKNOWN_VALUE
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        telephonyManager?.let { tel ->
            val simState = tel.simState
            // The SIM operator is read only when the SIM state is unknown or ready. Absent, locked
            // and all other states keep UNKNOWN_VALUE.
            if (TelephonyManager.SIM_STATE_UNKNOWN == simState || TelephonyManager.SIM_STATE_READY == simState) {
                // Try to get from SIM
                tel.simOperator?.takeIf { it.isNotBlank() }?.let {
                    operatorCode = it
                }
            }
        }
        return operatorCode
    }

    /**
     * Returns false when the connectivity service is missing, no network is active, or the active
     * network's capabilities are null. Otherwise it reports whether the active network carries the
     * given NetworkCapabilities transport constant.
     */
    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun hasTransport(context: Context, type: Int): Boolean {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.let { connectivityManager ->
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let {
                return it.hasTransport(type)
            }
        }

        return false
    }

    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun hasCellularTransport(context: Context): Boolean =
        hasTransport(context, NetworkCapabilities.TRANSPORT_CELLULAR)

    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun hasEthernetTransport(context: Context): Boolean =
        hasTransport(context, NetworkCapabilities.TRANSPORT_ETHERNET)

    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun hasWifiTransport(context: Context): Boolean =
        hasTransport(context, NetworkCapabilities.TRANSPORT_WIFI)

    fun isAirplaneModeOn(context: Context): Boolean {
        // Reads the setting through Settings.System using the Settings.Global key name. An absent
        // value takes the default 0 and yields false, and only a stored 1 counts as on.
        return Settings.System.getInt(
            context.applicationContext.contentResolver,
            Settings.Global.AIRPLANE_MODE_ON,
            0
        ) == 1
    }

    fun isRoaming(context: Context): Boolean {
        // A missing telephony service gives null, which is not equal to true, so it reports not
        // roaming.
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.isNetworkRoaming == true
    }

    @RequiresPermission(permission.ACCESS_WIFI_STATE)
    fun isWifiEnabled(context: Context): Boolean {
        // The safe cast as? gives false both when the service is absent and when it is not a
        // WifiManager.
        return (context.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.isWifiEnabled == true
    }
}
