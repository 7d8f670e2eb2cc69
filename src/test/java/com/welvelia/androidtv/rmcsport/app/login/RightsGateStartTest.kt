package com.welvelia.androidtv.rmcsport.app.login

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welvelia.androidtv.rmcsport.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import java.time.Duration

/**
 * L6 from the TV app's start: an account without subscription signs in and meets the
 * restricted-access screen ("not subscribed"), not the main screen; started again, the splash
 * sends the signed-in account to the same screen. A subscribed one reaches the main menu
 * (TvSignInTest).
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RightsGateStartTest {

    private fun restricted(activity: Activity): RestrictedAccessFragment? {
        repeat(150) {
            (activity as FragmentActivity).supportFragmentManager.fragments
                .firstOrNull { it is RestrictedAccessFragment && it.isVisible }?.let { return it as RestrictedAccessFragment }
            TvSession.idle(Duration.ofMillis(200))
        }
        return null
    }

    @Test
    fun anUnsubscribedAccountMeetsTheRestrictedAccessScreenAtSignInAndAtTheNextStart() {
        val login = TvSession.start()
        assertNull(TvSession.signIn(login))
        val screen = restricted(login)!!
        assertEquals(login.getString(R.string.restricted_access_prospect_title),
            screen.requireView().findViewById<TextView>(R.id.restricted_access_title).text.toString())
        assertNull(shadowOf(login).nextStartedActivity)

        val again = TvSession.start()
        assertTrue(again is LoginActivity)
        assertTrue(restricted(again) != null)
        assertNull(shadowOf(again).nextStartedActivity)
    }
}
