package start

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.RmcSportActivity
import com.welvelia.androidtv.rmcsport.app.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import stubs.server.StandInNetwork

/** Sign-in from the TV app's start, against the stand-in server. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TvSignInTest {

    @Test
    fun loginScreenRefusesAnEmptyOrWrongPasswordThenSignsASubscribedAccountInToTheMainMenu() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val login = TvSession.start()
        assertTrue(login is LoginActivity)
        val error = login.findViewById<TextView>(R.id.login_error_message)

        assertNull(TvSession.signIn(login, password = ""))
        val empty = login.getString(R.string.login_error_empty_password)
        assertEquals(empty, error.text.toString())

        assertNull(TvSession.signIn(login, password = "not-the-password"))
        assertEquals(View.VISIBLE, error.visibility)
        assertNotEquals(empty, error.text.toString())

        val main = TvSession.open(TvSession.signIn(login)!!)
        TvSession.idle()
        assertTrue(main is RmcSportActivity)
        assertTrue((main as FragmentActivity).supportFragmentManager.fragments.any { it is MainFragment && it.isVisible })
    }
}
