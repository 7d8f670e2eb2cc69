package com.welvelia.androidtv.rmcsport.app.login

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.dialogs.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import start.AppStartRunner
import start.TvSession
import start.TvSession.waitUntil
import java.time.Duration

/**
 * L4 from the TV app's start: "forgot password" on the login form, the login sent for a reset, then
 * the confirmation's close brings back one login form.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LostPasswordCloseTest {

    private fun visible(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

    @Test
    fun theConfirmationsCloseLeavesOneLoginForm() {
        val login = TvSession.start() as FragmentActivity
        login.findViewById<View>(R.id.login_forget_password).performClick()
        TvSession.idle()
        login.findViewById<EditText>(R.id.lostPasswordEmail).setText(TvSession.LOGIN)
        login.findViewById<View>(R.id.lostPasswordSubmit).performClick()
        assertTrue(waitUntil {
            (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.takeIf { it.isShowing }?.let {
                it.findViewById<View>(R.id.button_logout_ok).performClick()
            }
            visible(login) == listOf(ResetPasswordConfirmedFragment::class.java)
        })

        login.findViewById<View>(R.id.reset_password_confirmed_close).performClick()
        TvSession.idle()
        assertEquals(listOf(SportLoginFragment::class.java), visible(login))
    }
}
