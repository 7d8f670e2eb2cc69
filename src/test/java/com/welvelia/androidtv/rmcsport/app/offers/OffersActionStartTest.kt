package com.welvelia.androidtv.rmcsport.app.offers

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.guide.GuideFragment
import com.welvelia.androidtv.rmcsport.app.guide.ProgramViewHolder
import com.welvelia.androidtv.rmcsport.app.login.LoginActivity
import com.welvelia.androidtv.rmcsport.app.login.SportLoginFragment
import com.welvelia.androidtv.rmcsport.dialogs.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.AppStartRunner
import start.TvSession
import java.time.Duration

/**
 * The offers page from the main screen: in the guide, a channel outside the account's offer (the
 * subscription ended once signed in) asks to discover the offers; the offers page's action leads
 * to the login form.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OffersActionStartTest {

    private fun programs(view: View): List<View> = when (view) {
        is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }.flatMap {
            if (view.getChildViewHolder(it) is ProgramViewHolder) listOf(it) else programs(it)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { programs(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theOffersActionOfALockedChannelLeadsToTheLoginForm() {
        val activity = TvSession.signedInThenUnsubscribed() as FragmentActivity
        val main = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        main.requireView().findViewById<RecyclerView>(R.id.menu_list).getChildAt(3)
            .findViewById<View>(R.id.label_button_main_menu).requestFocus()
        TvSession.idle(Duration.ofSeconds(4))
        val guide = main.childFragmentManager.findFragmentByTag(GuideFragment.TAG) as GuideFragment

        programs(guide.requireView().findViewById(R.id.tv_guide_grid)).first().performClick()
        TvSession.idle()
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        dialog.findViewById<View>(R.id.button_logout_ok).performClick()
        TvSession.idle()
        val offers = activity.supportFragmentManager.fragments.first { it is OffersFragment && it.isVisible }

        offers.requireView().findViewById<View>(R.id.offers_action_button).performClick()
        TvSession.idle()
        val login = TvSession.open(shadowOf(activity).nextStartedActivity)
        assertTrue(login is LoginActivity)
        TvSession.idle()
        assertEquals(listOf(SportLoginFragment::class.java),
            (login as FragmentActivity).supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
    }
}
