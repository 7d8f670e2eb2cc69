/*
 * Configures the Cast framework through getCastOptions, which it calls with a context. The media
 * notification opens SportMain, and the expanded controls use CastExpandedControllerActivity. An
 * image picker always chooses the last image in the media metadata. The receiver application id is
 * chosen between a dev and a prod value by a boolean setting.
 */
package com.welvelia.android.sfrsport.app.cast

import android.content.Context
import com.dalrera.android.services.common.CommonServices
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.welvelia.android.sfrsport.SportMain
import com.welvelia.android.sfrsport.utils.CastConfig
import org.slf4j.LoggerFactory

/**
 * OptionsProvider for CAST plugin.
 * Provides all the configurations related to CAST
 */
class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {

        // Tapping the media notification opens the home activity, SportMain.
        val notificationOptions = NotificationOptions.Builder().setTargetActivityClassName(
            SportMain::class.java.name
        ).build()

        val castMediaOptions = CastMediaOptions.Builder()
            .setExpandedControllerActivityClassName(CastExpandedControllerActivity::class.java.name)
            .setImagePicker(object : ImagePicker() {
                /**
                 * Deprecated variant kept for callers still using it.
                 * It delegates to [onPickImage] with an [ImageHints] built from [type].
                 */
                @Deprecated(
                    "Keep this implementation for specific use case not yet redirected to [.onPickImage].",
                    ReplaceWith("")
                )
                // The int-only overload wraps type into ImageHints with zero width and height, so
                // both overloads pick the same image.
                override fun onPickImage(mediaMetadata: MediaMetadata?, type: Int): WebImage? {
                    return onPickImage(mediaMetadata, ImageHints(type, 0, 0))
                }

                override fun onPickImage(
                    mediaMetadata: MediaMetadata?,
                    hints: ImageHints
                ): WebImage? {
                    // The result is null when the metadata is null, reports no images or holds an
                    // empty list. Otherwise it is the last element, whatever the hints say: with
                    // three images it returns index 2.
                    val images = mediaMetadata?.takeIf { it.hasImages() }
                        ?.images?.takeIf { it.isNotEmpty() }
                    return images?.get(images.size - 1)
                }
            })
            .setNotificationOptions(notificationOptions).build()

        // Reads "debug_chromecast" from the "settings" group, defaulting to false, so the prod
        // receiver id is used unless that flag is set.
        val debug = CommonServices.get(context).getBoolean("settings", "debug_chromecast", false)
        return CastOptions.Builder()
            .setCastMediaOptions(castMediaOptions)
            .setReceiverApplicationId(CastConfig.getReceiverApplicationId(if (debug) CastConfig.CastAppId.SPORT_CHROMECAST_APP_ID_DEV else CastConfig.CastAppId.SPORT_CHROMECAST_APP_ID_PROD))
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Null means no session providers beyond those the framework itself supplies.
        return null
    }

    companion object {

        private val LOGGER = LoggerFactory.getLogger(CastOptionsProvider::class.java)

    }
}
