package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.login.RestrictedAccessFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * Drives the TV app from its start as a user would: the launcher, the splash, the login screen,
 * then the screen the code opens after the sign-in. For tests run by [AppStartRunner].
 */
object TvSession {
    const val LOGIN = "sport.demo@example.test"
    const val PASSWORD = "Sport-2024"

    /** Runs the main looper for [duration], letting background work (network, database) land. */
    fun idle(duration: Duration = Duration.ofSeconds(1)) {
        var left = duration.toMillis()
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
            left -= 250
        }
    }

    /** Runs the app until [done] holds (30 s at most); a slower machine only waits longer. */
    fun waitUntil(done: () -> Boolean): Boolean {
        repeat(150) {
            if (done()) return true
            idle(Duration.ofMillis(200))
        }
        return done()
    }

    /** A key pressed and released on [view]. */
    fun press(view: View, keyCode: Int) {
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    /** A D-pad key as the window sends it: to the activity, and when nothing takes it, a focus search from the focused view. */
    fun press(activity: Activity, code: Int, direction: Int) {
        if (!activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code)))
            activity.window.decorView.findFocus()?.focusSearch(direction)?.requestFocus(direction)
    }

    val opened = mutableListOf<ActivityController<out Activity>>()

    /** Builds the activity that [intent] names, as Android does when it is started. */
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().also { opened += it }.get()

    /** Leaves the app, as the home button does: every activity opened so far is paused and stopped. */
    fun leave() {
        opened.forEach { it.pause().stop() }
        idle()
    }

    /** The launcher through the splash: the screen the splash opens (the login one when nobody is signed in). */
    fun start(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        idle(Duration.ofSeconds(5))
        return open(shadowOf(splash).nextStartedActivity!!).also { idle() }
    }

    /**
     * Types the credentials into the login screen and confirms; returns the next screen's intent, or
     * null (an error, or the restricted-access screen in the same activity).
     */
    fun signIn(login: Activity, user: String = LOGIN, password: String = PASSWORD): Intent? {
        login.findViewById<EditText>(R.id.login_edit_login).setText(user)
        login.findViewById<EditText>(R.id.login_edit_password).setText(password)
        login.findViewById<View>(R.id.login_button_connect).performClick()
        repeat(60) {
            idle(Duration.ofMillis(500))
            shadowOf(login).nextStartedActivity?.let { return it }
            if (login.findViewById<View>(R.id.login_error_message)?.visibility == View.VISIBLE) return null
            if ((login as FragmentActivity).supportFragmentManager.fragments.any { it is RestrictedAccessFragment }) return null
        }
        return null
    }

    /** Start, sign in with the demo account, subscribed so the rights gate lets it in, and open the main screen. */
    fun signedIn(): Activity {
        StandInNetwork.server.grantSubscription(LOGIN)
        return open(signIn(start())!!).also { idle(Duration.ofSeconds(3)) }
    }

    /**
     * As [signedIn], but the subscription ends once the rights gate has let the account in: the
     * main screen then syncs an account without rights to the channels, whose mobile line is the
     * selected one.
     */
    fun signedInThenUnsubscribed(): Activity {
        StandInNetwork.server.grantSubscription(LOGIN)
        val next = signIn(start())!!
        StandInNetwork.server.revokeSubscription(LOGIN)
        return open(next).also { idle(Duration.ofSeconds(3)) }
    }
}
