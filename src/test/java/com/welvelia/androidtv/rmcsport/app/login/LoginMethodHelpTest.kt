package com.welvelia.androidtv.rmcsport.app.login

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.di.AscSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession

/**
 * L2 from the TV app's start in the ASC mode: the login form's contact link opens the login-method
 * help, and pressing one of its entries goes back to the login form.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [LoginMethodHelpTest.AscModeStored::class])
class LoginMethodHelpTest {

    /** The device's stored mode is ASC, as a remote switch leaves it for the next start. */
    @Implements(AscSettings::class)
    class AscModeStored {
        @Implementation
        fun isAscEnabled(): Boolean = true
    }

    private fun visible(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

    @Test
    fun aLoginMethodEntryLeadsBackToTheLoginForm() {
        val login = TvSession.start() as FragmentActivity
        val contact = login.findViewById<View>(R.id.login_contact)
        assertEquals(View.VISIBLE, contact.visibility)
        contact.performClick()
        TvSession.idle()
        assertEquals(listOf(LoginMethodFragment::class.java), visible(login))

        val entry = login.findViewById<View>(R.id.login_method_phone)
        assertEquals(View.VISIBLE, entry.visibility)
        assertTrue(entry.isFocusable)
        entry.performClick()
        TvSession.idle()
        assertEquals(listOf(SportLoginFragment::class.java), visible(login))
    }
}
