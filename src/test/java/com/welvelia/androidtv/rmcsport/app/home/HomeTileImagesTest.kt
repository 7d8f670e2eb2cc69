package com.welvelia.androidtv.rmcsport.app.home

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/** A Gaia rail of the home shows its tiles' pictures; a tile without a thumbnail shows its background image. */
@RunWith(start.AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeTileImagesTest {

    @Test
    fun theFootballRailShowsItsTilesPictures() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val activity = TvSession.signedIn() as FragmentActivity
        val main = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        val home = main.childFragmentManager.findFragmentByTag(HomeFragment.FRAGMENT_TAG)!!.requireView()
        (home.findViewById<RecyclerView>(R.id.homeCategoryTitles).getChildAt(1) as TextView).performClick()

        val rail = home.findViewById<RecyclerView>(R.id.categoryRecycler)
        val tile = { rail.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<TextView>(R.id.category_item_title).text == "Paris - Munich" } }
        val picture = { tile()?.findViewById<ImageView>(R.id.category_item_image)?.drawable }
        repeat(150) { if (picture() == null) TvSession.idle(Duration.ofMillis(200)) }
        assertNotNull(tile())
        assertNotNull(picture())
    }
}
