package com.dalrera.android.services.privacy

import android.os.Looper
import app.resources7.DalreraPrivacy
import com.welvelia.androidtv.rmcsport.splash.RmcSportSplashActivity
import core.PrivacySettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import java.time.Duration

/**
 * The TV app's start joins the privacy library: RmcSportApplication builds DalreraPrivacy, and the
 * library's activity callbacks clear the active consent session when the first screen starts,
 * which reaches the app's listener (AscUpdateAction → PrivacySettings).
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PrivacyStartTest {

    @Test
    fun firstScreenStartClearsTheConsentSessionThroughTheAppListener() {
        assertNotNull(DalreraPrivacy.instance.dataCache)
        assertFalse(PrivacySettings.getInstance().isEnabled())

        val launch = RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName) }
        Robolectric.buildActivity(RmcSportSplashActivity::class.java, launch).setup()

        repeat(50) {
            if (!PrivacySettings.getInstance().isEnabled()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(50)
            }
        }
        assertTrue(PrivacySettings.getInstance().isEnabled())
    }
}
