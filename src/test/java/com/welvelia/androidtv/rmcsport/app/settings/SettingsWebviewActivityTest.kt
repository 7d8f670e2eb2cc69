package com.welvelia.androidtv.rmcsport.app.settings

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Settings S7 web pages: the page activity closes when it is not told which page to show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsWebviewActivityTest {

    @Test
    fun withoutAPageKeyTheActivityCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingsWebviewActivity::class.java)
            .putExtra("key_background", android.R.color.white)
        val activity = Robolectric.buildActivity(SettingsWebviewActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}
