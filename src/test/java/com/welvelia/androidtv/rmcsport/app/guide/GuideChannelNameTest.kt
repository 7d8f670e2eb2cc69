package com.welvelia.androidtv.rmcsport.app.guide

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/** The guide's channel column names a channel that has no white logo (the stand-in's channels have only a "logo" image). */
@RunWith(start.AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GuideChannelNameTest {

    @Test
    fun aChannelWithoutWhiteLogoKeepsItsName() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val activity = TvSession.signedIn() as FragmentActivity
        val main = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        val menu = main.requireView().findViewById<RecyclerView>(R.id.menu_list)
        menu.getChildAt(3).findViewById<View>(R.id.label_button_main_menu).requestFocus()
        TvSession.idle(Duration.ofSeconds(4))

        val guide = main.childFragmentManager.findFragmentByTag(GuideFragment.TAG) as GuideFragment
        val grid = guide.requireView().findViewById<RecyclerView>(R.id.tv_guide_grid)
        val name = grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.guide_channel_name)
        assertEquals("Sport 1", name.text.toString())
        assertEquals(View.VISIBLE, name.visibility)
    }
}
