package com.dalrera.android.services.core

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.dalrera.android.services.core.sfr.SfrDataServiceProvider
import com.welvelia.androidtv.rmcsport.app.settings.SettingsWebviewActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import stubs.server.StandInNetwork

/**
 * The core CDN fetch the TV app enables (CoreSfrConfig: cross-ref and more-info, no splash): leaving
 * the app runs CoreSfrWorker against the CDN, which stores the other apps of the cross-ref; the
 * settings' terms page then opens the more-info document the CDN listed.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TvCoreCdnTest {

    @Test
    fun leavingTheAppFetchesTheCrossRefAndMoreInfoThatTheSettingsPageOpens() {
        val app = RuntimeEnvironment.getApplication()
        TvCoreStart.leave(TvCoreStart.start())

        val data = SfrDataServiceProvider.getDataService()
        assertTrue(TvCoreStart.until { runBlocking { data.getApplications().first() }.isNotEmpty() })
        assertEquals(listOf("com.welvelia.android.sfrsport", "com.welvelia.android.selfcare"),
            runBlocking { data.getApplications().first() }.map { it.packageName })

        val terms = Intent(app, SettingsWebviewActivity::class.java)
            .putExtra(SettingsWebviewActivity.EXTRA_BKS_MIT, "cgu")
            .putExtra(SettingsWebviewActivity.EXTRA_KEY_BACKGROUND, android.R.color.white)
        val page = Robolectric.buildActivity(SettingsWebviewActivity::class.java, terms).setup().get() as FragmentActivity
        fun loaded(): String? = page.supportFragmentManager.fragments.firstOrNull()?.view
            ?.let { shadowOf((it as ViewGroup).getChildAt(0) as WebView).lastLoadedUrl }
        assertTrue(TvCoreStart.until { loaded() != null })
        val url = loaded()!!
        assertTrue(url, url.startsWith(StandInNetwork.server.baseUrl()) && url.endsWith("/com.welvelia.androidtv.rmcsport/moreinfo_v2/1/fr/cgu.html"))
    }
}
