package com.welvelia.androidtv.rmcsport.app.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welvelia.androidtv.rmcsport.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import java.time.Duration

/**
 * "Forgot password" from the TV app's start with an address the back end does not know: its
 * unknown-login answer (code 8) shows one sentence under the field.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LostPasswordUnknownLoginTest {

    @Test
    fun anUnknownAddressShowsOneSentence() {
        val login = TvSession.start() as FragmentActivity
        login.findViewById<View>(R.id.login_forget_password).performClick()
        TvSession.idle()
        login.findViewById<EditText>(R.id.lostPasswordEmail).setText("nobody@example.test")
        login.findViewById<View>(R.id.lostPasswordSubmit).performClick()
        val error = login.findViewById<TextView>(R.id.lostPasswordError)
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && error.visibility != View.VISIBLE) {
            TvSession.idle(Duration.ofMillis(200))
        }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Aucun compte ne correspond à cet identifiant.", error.text.toString())
    }
}
