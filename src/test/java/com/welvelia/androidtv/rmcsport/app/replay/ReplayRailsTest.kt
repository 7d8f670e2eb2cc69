package com.welvelia.androidtv.rmcsport.app.replay

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.replay.fragment.ReplayFragment
import com.welvelia.androidtv.rmcsport.app.replay.viewholder.ReplaySeasonListViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * Replay from the main menu: the Gaia replay rails, the first one with its paged tiles; down from
 * the first rail moves to the second one, and up from the first rail reaches the "Replay" entry with
 * the replay page kept.
 */
@RunWith(start.AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReplayRailsTest {

    @Test
    fun replayEntryShowsTheGaiaRailsWithTheirPagedTiles() {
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

        val title = R.id.rmc_homepage_replay_season_viewholder_title
        val second = rails.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(title).text
        TvSession.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
        TvSession.idle(Duration.ofSeconds(1))
        TvSession.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
        TvSession.idle(Duration.ofSeconds(3))
        assertTrue(replay.isVisible && rails.hasFocus())
        assertEquals(second, rails.findContainingViewHolder(rails.focusedChild)!!.itemView.findViewById<TextView>(title).text)

        TvSession.press(activity, KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        TvSession.idle(Duration.ofSeconds(3))
        assertTrue(replay.isVisible && rails.hasFocus())
        assertEquals("Football", rails.findContainingViewHolder(rails.focusedChild)!!.itemView.findViewById<TextView>(title).text.toString())

        TvSession.press(activity, KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        TvSession.idle(Duration.ofSeconds(3))
        assertTrue(menu.getChildAt(2).findViewById<View>(R.id.label_button_main_menu).isFocused && replay.isVisible)
    }
}
