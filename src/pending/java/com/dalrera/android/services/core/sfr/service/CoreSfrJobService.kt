/*
 * Runs background work for the splash, application and more-info settings features on a
 * JobIntentService, dispatching each queued Intent by its action to the moreInfoSettingsRepository
 * of CoreSfr. A splash-settings item fetches nothing itself: it reads the stored splash settings
 * and fans out one splash-picture item per picture. Each of those items carries the settings and a
 * WsSplashPicture, so the picture branch needs no repository lookup to know what to fetch. Items
 * are handled one at a time on a worker thread.
 */
package com.dalrera.android.services.core.sfr.service

import android.content.Context
import android.content.Intent
import androidx.annotation.RestrictTo
import androidx.annotation.WorkerThread
import androidx.core.app.CommonJobIntentService
import androidx.core.app.JobIntentService
import com.dalrera.android.services.core.sfr.CoreSfr
import com.dalrera.android.services.core.sfr.internal.data.cdn.WsSplashPicture
import com.dalrera.android.services.core.sfr.internal.data.cdn.WsSplashSettingsData
import compat.IntentExtras
import org.slf4j.LoggerFactory

class CoreSfrJobService : CommonJobIntentService() {

    companion object {

        /**
         * Intent actions understood by onHandleWork; an Intent whose action matches none of them
         * is dropped without effect.
         */
        internal const val SPLASH_SETTINGS_ACTION = "com.dalrera.android.services.core.sfr.splash.settings"
        internal const val SPLASH_PICTURE_ACTION = "com.dalrera.android.services.core.sfr.splash.picture"
        internal const val APPLICATION_ACTION = "com.dalrera.android.services.core.sfr.application"
        internal const val MORE_INFO_SETTINGS_ACTION = "com.dalrera.android.services.core.sfr.more_info.settings"

        /**
         * Extra keys; the two picture extras are written by enqueueSplashPictures and read back in
         * the picture branch, so both sides must use the same keys.
         */
        internal const val KEY_SPLASH_INTERVAL = "sjs_bki_jis"
        internal const val KEY_SPLASH_SETTINGS = "sjs_bkp_ss"
        internal const val KEY_SPLASH_PICTURE = "sjs_bkp_sp"

        private val logger = LoggerFactory.getLogger(CoreSfrJobService::class.java)

        /**
         * Enqueue a work on this service, with a job id shifted by 3
         * @param context the caller context
         * @param work the work to enqueue
         * @param ctx the request context
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun enqueue(
            context: Context,
            work: Intent,
            ctx: Int
        ) {
            // The job id is ctx plus 3, so a ctx of 2000 is scheduled under job id 2003;
            // JobIntentService expects one job id per service class, so callers should keep ctx
            // fixed.
            JobIntentService.enqueueWork(context, CoreSfrJobService::class.java, ctx + 3, work)
        }
    }

    @WorkerThread
    private fun enqueueSplashPictures(ctx: Int) {
        // Nothing is enqueued when no splash settings are stored; otherwise one item is queued for
        // each language, orientation and image index, so 2 languages, 2 orientations and 3 images
        // give 12 items, all under job id ctx + 3.
        CoreSfr.getInstance().moreInfoSettingsRepository.splashSettings?.let { settings ->
            settings.language.forEach { language ->
                settings.orientation.forEach { orientation ->
                    settings.images.forEachIndexed { index, _ ->
                        enqueue(
                            applicationContext,
                            Intent(applicationContext, CoreSfrJobService::class.java).apply {
                                action = SPLASH_PICTURE_ACTION
                                putExtra(KEY_SPLASH_SETTINGS, settings)
                                putExtra(
                                    KEY_SPLASH_PICTURE,
                                    WsSplashPicture(settings.splashVersionInt, index, language, orientation)
                                )
                            },
                            ctx
                        )
                    }
                }
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        try {
            // A null action ends the work at once.
            when (intent.action ?: return) {
                SPLASH_SETTINGS_ACTION -> {
                    // The interval extra becomes the job context for the fan-out, defaulting to
                    // 2000, which yields job id 2003.
                    val ctx = intent.getIntExtra(KEY_SPLASH_INTERVAL, 2000)
                    enqueueSplashPictures(ctx)
                }
                SPLASH_PICTURE_ACTION -> {
                    // If either extra is missing, the item ends quietly without a fetch.
                    val splashSettings = IntentExtras.getParcelableExtra(
                        intent,
                        KEY_SPLASH_SETTINGS,
                        WsSplashSettingsData::class.java
                    ) ?: return
                    val splashPicture = IntentExtras.getParcelableExtra(
                        intent,
                        KEY_SPLASH_PICTURE,
                        WsSplashPicture::class.java
                    ) ?: return
                    CoreSfr.getInstance().moreInfoSettingsRepository.fetchSplashPicture(splashSettings, splashPicture)
                }
                APPLICATION_ACTION -> {
                    CoreSfr.getInstance().moreInfoSettingsRepository.fetchWellKnowApplications()
                }
                MORE_INFO_SETTINGS_ACTION -> {
                    CoreSfr.getInstance().moreInfoSettingsRepository.fetchMoreInfoSettings(false)
                }
            }
        } catch (exception: Exception) {
            // Failures of a work item are ignored
        }
    }
}
