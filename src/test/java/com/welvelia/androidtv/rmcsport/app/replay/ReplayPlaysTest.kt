package com.welvelia.androidtv.rmcsport.app.replay

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.home.ShadowPlayHost
import com.welvelia.androidtv.rmcsport.app.replay.fragment.ReplayFragment
import com.welvelia.androidtv.rmcsport.app.replay.viewholder.ReplaySeasonListViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/** Replay from the main menu: the Gaia replay rails with their paged tiles; a movie tile plays through the host. */
@RunWith(start.AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ShadowPlayHost::class])
class ReplayPlaysTest {

    @Test
    fun replayEntryShowsTheRailsAndAMovieTilePlays() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val activity = TvSession.signedIn() as FragmentActivity
        val main = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        val menu = main.requireView().findViewById<RecyclerView>(R.id.menu_list)
        menu.getChildAt(2).findViewById<View>(R.id.label_button_main_menu).requestFocus()
        TvSession.idle(Duration.ofSeconds(4))

        val replay = main.childFragmentManager.findFragmentByTag("replay_frg") as ReplayFragment
        val rails = replay.requireView().findViewById<RecyclerView>(R.id.replay_recycler_view)
        assertEquals(3, rails.adapter!!.itemCount)
        val first = rails.findViewHolderForAdapterPosition(0) as ReplaySeasonListViewHolder
        assertEquals("Football", first.itemView.findViewById<TextView>(R.id.rmc_homepage_replay_season_viewholder_title).text.toString())
        assertEquals(3, first.tileList.adapter!!.itemCount)
        first.tileList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.replay_product_content_view).performClick()
        TvSession.idle(Duration.ofSeconds(3))
        assertEquals(listOf("m-paris-munich"), ShadowPlayHost.played)
    }
}
