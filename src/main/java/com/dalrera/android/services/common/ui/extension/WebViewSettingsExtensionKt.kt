package com.dalrera.android.services.common.ui.extension

import android.content.res.Configuration
import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import org.slf4j.LoggerFactory

/**
 * force web view theme by given configuration [Configuration.uiMode].
 *
 * @param configuration: configuration of device
 * @param modeUi: the mode of night
 *
 * This method will apply dark mode on this WebView if dark mode is available
 */
fun WebSettings.applyNightMode(configuration: Configuration, modeUi: NightMode) {
    // Explicit NIGHT_NO or NIGHT_YES overrides the device setting. Any other mode falls back to
    // the night bits of uiMode, and an undefined night value maps to NIGHT_AUTO.
    when (modeUi) {
        NightMode.NIGHT_NO, NightMode.NIGHT_YES -> applyForceDarkMode(modeUi)
        else -> when (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> applyForceDarkMode(NightMode.NIGHT_NO)
            Configuration.UI_MODE_NIGHT_YES -> applyForceDarkMode(NightMode.NIGHT_YES)
            else -> applyForceDarkMode(NightMode.NIGHT_AUTO)
        }
    }
}

/**
 * force web view dark mode
 *
 * @param forceDarkMode: the mode of dark mode
 *
 * This method will apply dark mode on this WebView
 *
 * Dark mode is applied only if WebViewFeature.ALGORITHMIC_DARKENING or WebViewFeature.FORCE_DARK is supported
 */
@Suppress("DEPRECATION")
fun WebSettings.applyForceDarkMode(forceDarkMode: NightMode) {
    // If neither feature is supported, or the call throws UnsupportedOperationException, the
    // settings are left unchanged.
    try {

        // ALGORITHMIC_DARKENING is checked first. It has no auto state, so NIGHT_YES and
        // NIGHT_AUTO both allow darkening and only NIGHT_NO turns it off.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(this, forceDarkMode != NightMode.NIGHT_NO)
        } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            when (forceDarkMode) {
                NightMode.NIGHT_NO -> WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_OFF)
                NightMode.NIGHT_YES -> WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_ON)
                NightMode.NIGHT_AUTO -> WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_AUTO)
            }
        }
    } catch (e: UnsupportedOperationException) {
        // dark mode is not supported by this WebView
    }
}

private val logger = LoggerFactory.getLogger("WebViewSettingsExtension")
