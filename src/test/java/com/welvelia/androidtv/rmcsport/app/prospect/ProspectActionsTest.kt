package com.welvelia.androidtv.rmcsport.app.prospect

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.login.SportLoginFragment
import com.welvelia.androidtv.rmcsport.app.offers.OffersFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.TvSession
import java.time.Duration

/**
 * The prospect home's actions from the TV app's start: "Je m'abonne" opens the offers page, whose
 * action leads to the login form; "Je teste" leads to the login form.
 */
@RunWith(start.AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProspectActionsTest {

    private fun visible(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

    private fun openProspectHome(login: FragmentActivity): View {
        login.findViewById<View>(R.id.login_no_account).performClick()
        TvSession.idle(Duration.ofSeconds(3))
        val home = login.supportFragmentManager.fragments.first { it is HomeProspectFragment }
        return home.childFragmentManager.fragments.first { it is ProspectLame1Fragment }.requireView()
    }

    @Test
    fun subscribeOpensTheOffersWhoseActionAndTryLeadToTheLoginForm() {
        val login = TvSession.start() as FragmentActivity

        openProspectHome(login).findViewById<View>(R.id.prospect_l1_bottom_button).performClick()
        TvSession.idle()
        assertEquals(listOf(OffersFragment::class.java), visible(login))
        val action = login.findViewById<View>(R.id.offers_action_button)
        assertEquals(View.VISIBLE, action.visibility)
        action.performClick()
        TvSession.idle()
        assertEquals(listOf(SportLoginFragment::class.java), visible(login))

        openProspectHome(login).findViewById<View>(R.id.prospect_l1_top_button).performClick()
        TvSession.idle()
        assertEquals(listOf(SportLoginFragment::class.java), visible(login))
    }
}
