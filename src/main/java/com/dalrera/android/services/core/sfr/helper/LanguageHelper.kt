package com.dalrera.android.services.core.sfr.helper

import android.content.Context
import android.util.DisplayMetrics
import java.util.Locale

/**
 * Language and screen density segments of the core CDN paths
 */
object LanguageHelper {

    /**
     * Density buckets from the lowest to the highest, as the CDN names its size folders
     */
    private val DENSITIES = listOf(
        DisplayMetrics.DENSITY_LOW to "ldpi",
        DisplayMetrics.DENSITY_MEDIUM to "mdpi",
        DisplayMetrics.DENSITY_HIGH to "hdpi",
        DisplayMetrics.DENSITY_XHIGH to "xhdpi",
        DisplayMetrics.DENSITY_XXHIGH to "xxhdpi",
        DisplayMetrics.DENSITY_XXXHIGH to "xxxhdpi"
    )

    /**
     * Language of the device, e.g. "fr"
     */
    fun buildLanguage(): String = Locale.getDefault().language.lowercase(Locale.US)

    /**
     * The device language when the list supports it, else the first (default) one of the list
     */
    fun mapLanguage(languages: List<String>?): String? {
        if (languages.isNullOrEmpty()) {
            return null
        }
        val language = buildLanguage()
        return languages.firstOrNull { it.equals(language, true) } ?: languages.first()
    }

    /**
     * Language code under which the pictures of these settings are stored for this device
     */
    fun toLanguageCode(languages: List<String>?): String? = mapLanguage(languages)

    /**
     * The wanted language when the document exists in it, else the document's default language
     */
    fun selectLanguage(languages: List<String>?, languageDefault: String?, language: String): String? =
        languages?.firstOrNull { it.equals(language, true) } ?: languageDefault

    /**
     * The device density bucket when the list supports it, else the nearest supported one above,
     * else the highest supported one
     */
    fun buildDensity(context: Context, sizes: List<String>): String {
        val device = deviceDensity(context)
        if (sizes.isEmpty() || sizes.contains(device)) {
            return device
        }
        val names = DENSITIES.map { it.second }
        val deviceIndex = names.indexOf(device)
        val supported = sizes.filter { names.contains(it) }.sortedBy { names.indexOf(it) }
        return supported.firstOrNull { names.indexOf(it) >= deviceIndex } ?: supported.lastOrNull() ?: sizes.first()
    }

    /**
     * [buildDensity] over the given sizes, or the device bucket when there are none
     */
    fun resolveSize(context: Context, sizes: List<String>?): String =
        if (sizes.isNullOrEmpty()) deviceDensity(context) else buildDensity(context, sizes)

    private fun deviceDensity(context: Context): String {
        val dpi = context.resources.displayMetrics.densityDpi
        return DENSITIES.firstOrNull { dpi <= it.first }?.second ?: DENSITIES.last().second
    }
}
