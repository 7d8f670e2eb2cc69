package com.welvelia.androidtv.rmcsport.app.login

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import events.AppRestartEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * L2 from the TV app's start, switched to the ASC mode by the back end's configuration: the app
 * stores the mode and, in the foreground, asks for a restart instead of ending the process. The
 * next start (the application's onCreate again, as a new process runs it, then the launcher) signs
 * in under ASC: the login form's contact link opens the login-method help, and pressing one of its
 * entries goes back to the login form. The test never leaves the switched app: its session check
 * would end the process.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginMethodHelpTest {

    private fun visible(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

    @Test
    fun theAscSwitchLeadsTheNextStartToTheLoginMethodHelp() {
        StandInNetwork.server.setCoreConfig("enableRmcAsc", "true")
        val app = RuntimeEnvironment.getApplication() as RmcSportApplication
        val events = CopyOnWriteArrayList<Any>()
        CoroutineScope(Dispatchers.Unconfined).launch { app.appComponent.eventBus().events.collect { events += it } }

        TvSession.start()
        val end = System.currentTimeMillis() + 30_000
        while (events.none { it is AppRestartEvent } && System.currentTimeMillis() < end) TvSession.idle(Duration.ofMillis(250))
        assertTrue(events.any { it is AppRestartEvent })
        assertTrue(app.appComponent.ascSettings().isAscEnabled())

        app.onCreate()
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
