package com.welvelia.androidtv.rmcsport.app.prospect

import android.view.View
import android.widget.ImageSwitcher
import android.widget.ImageView
import com.welvelia.androidtv.rmcsport.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/** Prospect home from a CMS answer whose first strip has no background image: the strip's background shows the placeholder. */
@RunWith(start.AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProspectPlaceholderTest {

    @Test
    fun firstStripWithoutImagesShowsThePlaceholder() {
        StandInNetwork.server.leaveOutOfCmsHome("lame1", "defaultBackgroundImageUrl", "backgroundImageUrl", "backgroundImageMobileUrl")
        val login = TvSession.start()
        login.findViewById<View>(R.id.login_no_account).performClick()

        val background = (1..120).firstNotNullOfOrNull {
            TvSession.idle(Duration.ofMillis(250))
            (login.findViewById<ImageSwitcher>(R.id.prospect_l1_background_switcher)?.currentView as ImageView?)?.drawable
        }
        assertEquals(R.drawable.fond_placeholder_eventnext, shadowOf(background).createdFromResId)
    }
}
