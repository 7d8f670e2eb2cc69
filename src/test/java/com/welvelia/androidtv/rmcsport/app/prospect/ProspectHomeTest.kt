package com.welvelia.androidtv.rmcsport.app.prospect

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dalrera.android.sport.cms.model.homeprospect.HomeLame1
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.login.SportLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.TvSession
import java.time.Duration

/** Prospect home: "no account" on the login screen shows the CMS lames, which the D-pad moves through; the slide's button goes back to login. */
@RunWith(start.AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProspectHomeTest {

    @Test
    fun noAccountShowsTheCmsLamesAndTheSlideLeadsBackToLogin() {
        val login = TvSession.start() as FragmentActivity
        login.findViewById<View>(R.id.login_no_account).performClick()
        TvSession.idle(Duration.ofSeconds(3))

        val home = login.supportFragmentManager.fragments.first { it is HomeProspectFragment } as HomeProspectFragment
        val lame1 = home.childFragmentManager.fragments.first { it is ProspectLame1Fragment } as ProspectLame1Fragment
        val events = (lame1.homeLameData as HomeLame1).eventList
        assertTrue(events.isNotEmpty())

        // D-pad down from the upper button to the lower one, then on to the next strip.
        repeat(2) {
            login.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
            login.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN))
            TvSession.idle()
        }
        assertTrue(home.childFragmentManager.findFragmentById(R.id.fragmentContainer) is ProspectLame2Fragment)

        home.showLame5Bottom()
        TvSession.idle(Duration.ofSeconds(2))
        val lame5 = home.childFragmentManager.fragments.first { it is ProspectLame5Fragment } as ProspectLame5Fragment
        val slide = lame5.childFragmentManager.fragments.first { it is SlideFragment }
        slide.requireView().findViewById<View>(R.id.prospect_home_slide_button).performClick()
        TvSession.idle()
        assertEquals(listOf(SportLoginFragment::class.java), login.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
    }
}
