package com.welvelia.androidtv.rmcsport.app.discover

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.discover.viewpager.DiscoverDetailedFragment
import com.welvelia.androidtv.rmcsport.app.discover.viewpager.DiscoverFragment
import com.welvelia.androidtv.rmcsport.app.home.ShadowPlayHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/** Discover from the main menu: the Gaia highlight its action plays its videos through the host. */
@RunWith(start.AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ShadowPlayHost::class])
class DiscoverPlaysTest {

    @Test
    fun discoverEntryShowsTheHighlightAndItsActionPlaysThePlaylist() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val activity = TvSession.signedIn() as FragmentActivity
        val main = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        val menu = main.requireView().findViewById<RecyclerView>(R.id.menu_list)
        menu.getChildAt(1).findViewById<View>(R.id.label_button_main_menu).requestFocus()
        TvSession.idle(Duration.ofSeconds(3))

        val discover = main.childFragmentManager.findFragmentByTag(DiscoverFragment.TAG) as DiscoverFragment
        val page = discover.childFragmentManager.fragments.filterIsInstance<DiscoverDetailedFragment>().first()
        assertEquals("Decouvrir Sport", page.requireView().findViewById<TextView>(R.id.discover_detailed_title).text.toString())

        page.requireView().findViewById<View>(R.id.discover_detailed_action).performClick()
        assertEquals(listOf("offer-clip-buts"), ShadowPlayHost.played)
    }
}
