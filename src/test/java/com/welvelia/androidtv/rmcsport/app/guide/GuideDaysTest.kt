package com.welvelia.androidtv.rmcsport.app.guide

import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * P4: the guide from the main menu shows today's EPG grid from the stored EPG file, each row named
 * after its channel; down from the menu, then down again onto a program on air, keeps the guide;
 * up from the first row's program reaches the date bar, where right changes day; right on a program
 * moves to the next one.
 */
@RunWith(start.AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GuideDaysTest {

    @Test
    fun guideEntryShowsTodaysGridAndTheDateBarMovesToTomorrow() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val activity = TvSession.signedIn() as FragmentActivity
        val main = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        val menu = main.requireView().findViewById<RecyclerView>(R.id.menu_list)
        menu.getChildAt(3).findViewById<View>(R.id.label_button_main_menu).requestFocus()
        TvSession.idle(Duration.ofSeconds(4))

        val guide = main.childFragmentManager.findFragmentByTag(GuideFragment.TAG) as GuideFragment
        val date = guide.requireView().findViewById<Button>(R.id.tv_guide_date)
        val grid = guide.requireView().findViewById<RecyclerView>(R.id.tv_guide_grid)
        assertEquals(activity.getString(R.string.guide_today), date.text.toString())
        assertTrue(grid.adapter!!.itemCount > 0)
        // A channel with no white logo (the stand-in's have only a "logo" image) keeps its name.
        val name = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.guide_channel_name)
        assertEquals("Sport 1", name.text.toString())
        assertEquals(View.VISIBLE, name.visibility)
        // Down from "Guide TV" lands on a program of the first row, down again on the second row's
        // program on air, whose details show their content: the grid keeps its height and the focus.
        val rows = (0..1).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<RecyclerView>(R.id.guide_channel_programs) }
        for (row in rows) {
            TvSession.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
            TvSession.idle(Duration.ofSeconds(2))
            assertTrue(row.hasFocus())
        }
        val content = guide.requireView().findViewById<View>(R.id.guide_program_content)
        val deadline = System.currentTimeMillis() + 30_000
        while (content.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) TvSession.idle()
        TvSession.idle()
        assertTrue(rows[1].hasFocus())
        assertSame(guide, main.childFragmentManager.findFragmentById(R.id.main_container))
        val onAir = (rows[1].findContainingViewHolder(rows[1].focusedChild) as ProgramViewHolder).getProgram()!!
        assertTrue(System.currentTimeMillis() in onAir.startDateMsValue until onAir.endDateMsValue)

        // Up goes back to the first row, up again from its program to the date bar (not the menu),
        // where right shows the next day.
        TvSession.press(activity, KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        TvSession.idle(Duration.ofSeconds(2))
        assertTrue(rows[0].hasFocus())
        TvSession.press(activity, KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        TvSession.idle()
        assertTrue(date.hasFocus())
        TvSession.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        TvSession.idle(Duration.ofSeconds(2))
        assertEquals(activity.getString(R.string.guide_tomorrow), date.text.toString())
        assertTrue(grid.adapter!!.itemCount > 0)

        // Right on a program moves to the next one, on tomorrow's rows: they start at their first
        // program, where today's are scrolled to the time on air (late on, the day's last program).
        val programs = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.guide_channel_programs)
        val first = programs.getChildAt(0).apply { requestFocus() }
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)))
        TvSession.idle()
        assertEquals(programs.getChildAdapterPosition(first) + 1, programs.getChildAdapterPosition(programs.focusedChild))
    }
}
