package com.welvelia.androidtv.rmcsport.app.home

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * H1/H2: the main menu opens on home, whose rails come from Gaia; down into home hides the menu
 * after its delay and up brings it back on "Accueil"; a live rail tile switches channel, another
 * rail's tiles show their pictures, and the live rail shows again after it, also by up from that
 * rail's title; back brings home back once it has faded.
 */
@RunWith(start.AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeRailsTest {

    @Test
    fun mainMenuOpensHomeWhoseLiveRailSwitchesChannel() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val activity = TvSession.signedIn() as FragmentActivity
        val main = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        val menu = main.requireView().findViewById<RecyclerView>(R.id.menu_list)
        val labels = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.label_button_main_menu).text.toString() }
        val expected = listOf(R.string.menu_home, R.string.menu_discover, R.string.menu_replay, R.string.menu_guide, R.string.menu_settings)
        assertEquals(expected.map { activity.getString(it) }, labels)

        val home = main.childFragmentManager.findFragmentByTag(HomeFragment.FRAGMENT_TAG) as HomeFragment
        val banner = main.requireView().findViewById<View>(R.id.banner)
        val press = { code: Int, direction: Int -> TvSession.press(activity, code, direction).also { TvSession.idle() } }
        press(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
        TvSession.idle(Duration.ofMillis(4500))
        assertTrue(home.requireView().hasFocus())
        assertEquals(View.GONE, banner.visibility)
        press(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(labels[0], (activity.window.decorView.findFocus() as? TextView)?.text.toString())
        assertTrue(home.isVisible)

        val titles = home.requireView().findViewById<RecyclerView>(R.id.homeCategoryTitles)
        val rail = home.requireView().findViewById<RecyclerView>(R.id.categoryRecycler)
        assertEquals("En direct", (titles.getChildAt(0) as TextView).text.toString())
        // One live program per channel of the EPG, as the server computes them for now.
        val programs = home.programAdapter!!.programs
        assertEquals(3, programs.size)

        val channels = ViewModelProvider(activity)[TvViewModel::class.java]
        val before = channels.channelProgramLiveData.value!!.first.epgId
        val other = programs.indexOfFirst { it.channelEpgId != before }
        rail.findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        TvSession.idle()
        assertEquals(programs[other].channelEpgId, channels.channelProgramLiveData.value!!.first.epgId)
        assertNotEquals(before, channels.channelProgramLiveData.value!!.first.epgId)

        // Another rail, then the live one again: its programs show again.
        (titles.getChildAt(3) as TextView).performClick()
        repeat(150) { if (rail.adapter!!.itemCount != 3 || home.programAdapter!!.programs.isNotEmpty()) TvSession.idle(Duration.ofMillis(200)) }
        // Its tiles have no thumbnail: they show their background image.
        val picture = { rail.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.category_item_image)?.drawable }
        repeat(150) { if (picture() == null) TvSession.idle(Duration.ofMillis(200)) }
        assertNotNull(picture())
        // Up from that rail's title collapses the titles to the live rail, whose programs show again.
        assertTrue(titles.getChildAt(3).requestFocus())
        press(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        repeat(150) { if (home.programAdapter!!.programs.isEmpty()) TvSession.idle(Duration.ofMillis(200)) }
        assertEquals(3, home.programAdapter!!.programs.size)
        assertEquals(labels[0], (activity.window.decorView.findFocus() as? TextView)?.text.toString())
        (titles.getChildAt(0) as TextView).performClick()
        repeat(150) { if (home.programAdapter!!.programs.isEmpty()) TvSession.idle(Duration.ofMillis(200)) }
        assertEquals(3, home.programAdapter!!.programs.size)

        // Down, and no key until the menu and home have faded; then down and OK on a card, which
        // plays and hides home at once. Each time back brings the menu and home's rails back, the
        // live card focused, and up reaches "Accueil".
        val key = { code: Int ->
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            TvSession.idle()
        }
        for (center in listOf(false, true)) {
            press(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
            if (center) key(KeyEvent.KEYCODE_DPAD_CENTER)
            TvSession.idle(Duration.ofSeconds(if (center) 10 else 8))
            assertFalse(home.requireView().isShown)
            key(KeyEvent.KEYCODE_BACK)
            assertFalse(activity.isFinishing)
            assertEquals(View.VISIBLE, banner.visibility)
            assertTrue(home.requireView().isShown && home.requireView().alpha == 1f)
            assertTrue(rail.hasFocus())
            press(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
            assertEquals(labels[0], (activity.window.decorView.findFocus() as? TextView)?.text.toString())
        }
        // Back on the focused "Accueil" leaves.
        key(KeyEvent.KEYCODE_BACK)
        assertTrue(activity.isFinishing)
    }
}
