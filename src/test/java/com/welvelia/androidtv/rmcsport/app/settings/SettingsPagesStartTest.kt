package com.welvelia.androidtv.rmcsport.app.settings

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.sport.common.model.player.VideoQuality
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import com.welvelia.androidtv.rmcsport.app.settings.consent.ConsentFragment
import com.welvelia.androidtv.rmcsport.app.settings.devicespecifications.DeviceSpecificationsFragment
import com.welvelia.androidtv.rmcsport.app.settings.faq.FaqFragment
import com.welvelia.androidtv.rmcsport.app.settings.videomode.VideoModeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork

/**
 * Settings S2–S5 from the app's start: from the settings list, the consent page shows its QR code,
 * the video mode page saves the chosen mode, the device specifications page shows the DRM level,
 * and the FAQ lists the server's questions.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsPagesStartTest {

    private companion object {
        /** The privacy page for the demo account's profile (not the ASC one). */
        const val CONSENT_URL = "https://privacy-center.example/gerer-donnees-app"
    }

    @Test
    fun eachSettingsPageOpensAndShowsOrSavesItsSetting() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val main = TvSession.signedIn()
        val app = main.application as RmcSportApplication

        TvSettings.click(TvSettings.open(main), main.getString(R.string.settings_consent_title))
        val consent = TvSettings.shown<ConsentFragment>(main)
        assertTrue(TvSettings.texts(consent).contains(CONSENT_URL))
        (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()

        TvSettings.click(TvSettings.open(main), main.getString(R.string.settings_video_mode_title))
        val videoMode = TvSettings.shown<VideoModeFragment>(main)
        TvSettings.clickText(videoMode, main.getString(DrmType.PLAYREADY.labelResId))
        assertTrue(runBlocking { app.appComponent.sportSettingsProvider.isVideoModePlayreadyEnabled() })
        (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()

        TvSettings.click(TvSettings.open(main), main.getString(R.string.settings_device_specifications_title))
        val specs = TvSettings.shown<DeviceSpecificationsFragment>(main)
        assertTrue(TvSettings.texts(specs).contains(main.getString(VideoQuality.QUALITY_SD.disclaimerResId!!)))
        (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()

        TvSettings.click(TvSettings.open(main), main.getString(R.string.settings_faq_title))
        val faq = TvSettings.shown<FaqFragment>(main)
        val questions = faq.requireView().findViewById<RecyclerView>(R.id.faq_recycler)
        assertTrue(questions.adapter!!.itemCount > 0)
    }
}
