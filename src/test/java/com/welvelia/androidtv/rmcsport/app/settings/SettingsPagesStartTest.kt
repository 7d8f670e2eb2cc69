package com.welvelia.androidtv.rmcsport.app.settings

import androidx.activity.ComponentActivity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.sport.common.model.player.VideoQuality
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import com.welvelia.androidtv.rmcsport.app.settings.consent.ConsentFragment
import com.welvelia.androidtv.rmcsport.app.settings.contact.ContactUsFragment
import com.welvelia.androidtv.rmcsport.app.settings.devicespecifications.DeviceSpecificationsFragment
import com.welvelia.androidtv.rmcsport.app.settings.faq.FaqFragment
import com.welvelia.androidtv.rmcsport.app.settings.more.MoreFragment
import com.welvelia.androidtv.rmcsport.app.settings.videomode.VideoModeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * Settings S2–S5 from the app's start: from the settings list, the consent page shows its QR code,
 * the video mode page saves the chosen mode, the device specifications page shows the DRM level,
 * and the FAQ lists the server's questions; back from a page (one of "more"'s too), the menu shows settings again
 * with its entry focused.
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

        // Back from a page: the menu takes focus on the entry left and shows its page again.
        val backShowsSettings = {
            (main as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            TvSession.idle(Duration.ofSeconds(2))
            assertEquals(main.getString(R.string.menu_settings), (main.window.decorView.findFocus() as? TextView)?.text.toString())
            val menuPage = (main as FragmentActivity).supportFragmentManager.fragments.first { it is MainFragment }.childFragmentManager
            assertTrue(menuPage.fragments.any { it is MainSettingsFragment && it.isVisible })
        }
        backShowsSettings()

        // Likewise from a page of "more", which takes the place of "more" itself.
        TvSettings.click(TvSettings.open(main), main.getString(R.string.settings_more_title))
        TvSettings.click(TvSettings.shown<MoreFragment>(main), main.getString(R.string.settings_contact_us_title))
        TvSettings.shown<ContactUsFragment>(main)
        backShowsSettings()
    }
}
