/*
 * Describes a device holding a live session and turns its raw name and type into a localized label
 * for display.
 */
package app.connection

import android.content.Context
import app.config.tv.ResourceIds

data class LiveSessionDevice(
    val nameDevice: String?,
    val device: String?,
    val app: String?,
) {
    /**
     * Builds "name (type)"; for example, nameDevice "" and device "xbox" give the default device
     * name followed by the localized Xbox label in parentheses.
     */
    fun toDisplayName(context: Context): String {
        // A null or empty nameDevice both fall back to the default name string.
        val name = (nameDevice?.takeIf { it.isNotEmpty() } ?: context.getString(ResourceIds.Plurals.device_name_default))
        val deviceType = device ?: context.getString(ResourceIds.Plurals.device_type_unknown)
        // Keys match exactly and case-sensitively, and both PlayStation spellings share one label.
        // An unknown key, including the unknown-type string used for a null device, is shown
        // unchanged.
        val deviceName = when (deviceType) {
            "android" -> context.getString(ResourceIds.Plurals.device_type_android)
            "androidtv" -> context.getString(ResourceIds.Plurals.device_type_android_tv)
            "browser" -> context.getString(ResourceIds.Plurals.device_type_browser)
            "chromecast" -> context.getString(ResourceIds.Plurals.device_type_chromecast)
            "hisense" -> context.getString(ResourceIds.Plurals.device_type_hisense)
            "ios" -> context.getString(ResourceIds.Plurals.device_type_ios)
            "playstation", "sony playstation" -> context.getString(ResourceIds.Plurals.device_type_playstation)
            "samsung" -> context.getString(ResourceIds.Plurals.device_type_samsung)
            "tvos" -> context.getString(ResourceIds.Plurals.device_type_tvos)
            "xbox" -> context.getString(ResourceIds.Plurals.device_type_xbox)
            else -> deviceType
        }
        return "$name ($deviceName)"
    }
}
