package com.welvelia.android.sfrsport.app.account

import android.widget.LinearLayout
import android.widget.TextView
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.app.prospect.ProspectFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.PhoneAppStart

/**
 * Back from the brand list, opened from the prospect home of the phone app's start, returns to the
 * prospect home; Back there leaves the app.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BrandListBackTest {

    @Test
    fun backFromTheBrandListReturnsToTheProspectHome() {
        val login = PhoneSession.openLoginCheck()
        val current = { login.supportFragmentManager.findFragmentById(R.id.fragmentContainer) }
        assertTrue(PhoneSession.waitFor { current() is ProspectFragment })
        val actions = current()!!.requireView().findViewById<LinearLayout>(R.id.phoneScreenActions)
        (0 until actions.childCount).map { actions.getChildAt(it) as TextView }
            .first { it.text.toString() == login.getString(R.string.phoneLoginAction) }.performClick()
        assertTrue(PhoneSession.waitFor { current() is ProviderLoginFragment })

        login.onBackPressed()
        PhoneSession.idle()

        assertFalse(login.isFinishing)
        assertTrue(current() is ProspectFragment)

        // Back on the prospect home closes the login check, and the launcher it uncovers leaves.
        login.onBackPressed()
        PhoneSession.idle()
        assertTrue(login.isFinishing)
        assertTrue(PhoneSession.main.pause().stop().restart().get().isFinishing)
    }
}
