package com.welvelia.android.sfrsport.app.account

import android.widget.LinearLayout
import android.widget.TextView
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.app.offers.OffersFragment
import com.welvelia.android.sfrsport.app.prospect.ProspectFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import start.PhoneAppStart

/**
 * A user who is not connected lands on the prospect home (CMS home data); its offers action opens
 * the offers screen, which lists the CMS offers with their prices.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProspectOffersTest {

    @Test
    fun notConnectedUserSeesTheProspectHomeAndItsOffers() {
        val context = RuntimeEnvironment.getApplication()
        val login = PhoneSession.openLoginCheck()
        val current = { login.supportFragmentManager.findFragmentById(R.id.fragmentContainer) }
        assertTrue(PhoneSession.waitFor { current() is ProspectFragment })

        val actions = current()!!.requireView().findViewById<LinearLayout>(R.id.phoneScreenActions)
        (0 until actions.childCount).map { actions.getChildAt(it) as TextView }
            .first { it.text.toString() == context.getString(R.string.phoneOffersAction) }
            .performClick()

        val message = { current()?.view?.findViewById<TextView>(R.id.phoneScreenMessage)?.text?.toString() }
        assertTrue(PhoneSession.waitFor { current() is OffersFragment && message()?.contains("19,00 EUR") == true })
        assertTrue(message()!!.contains("RMC Sport annuel - 199,00 EUR"))
    }
}
