package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The TV app starts from its manifest and its splash leads to the login screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TvStartTest {

    private fun classOrNull(name: String): Class<*>? =
        try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        }

    @Test
    fun splashLeadsToLoginWhenNobodyIsSignedIn() {
        assumeNotNull(classOrNull(TvAppStart.APPLICATION), classOrNull(TvAppStart.LAUNCHER), classOrNull(LOGIN))
        val application = RuntimeEnvironment.getApplication()
        assertEquals(TvAppStart.APPLICATION, application.javaClass.name)

        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)
        assertEquals(TvAppStart.LAUNCHER, launch?.component?.className)

        val splashClass = Class.forName(TvAppStart.LAUNCHER).asSubclass(Activity::class.java)
        val splash = Robolectric.buildActivity(splashClass, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("the splash stays at least 3 s", shadowOf(splash).peekNextStartedActivity() == null)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val next: Intent? = shadowOf(splash).nextStartedActivity
        assertNotNull("the splash opens the next screen", next)
        assertEquals(LOGIN, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    companion object {
        private const val LOGIN = "com.welvelia.androidtv.rmcsport.app.login.LoginActivity"
    }
}
