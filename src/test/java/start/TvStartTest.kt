package start

import android.content.Intent
import android.os.Looper
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import com.welvelia.androidtv.rmcsport.app.login.LoginActivity
import com.welvelia.androidtv.rmcsport.splash.RmcSportSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The TV app starts from its manifest and its splash leads to the login screen. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TvStartTest {

    @Test
    fun splashLeadsToLoginWhenNobodyIsSignedIn() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is RmcSportApplication)

        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)
        assertEquals(RmcSportSplashActivity::class.java.name, launch?.component?.className)

        val splash = Robolectric.buildActivity(RmcSportSplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("the splash stays at least 3 s", shadowOf(splash).peekNextStartedActivity() == null)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val next: Intent? = shadowOf(splash).nextStartedActivity
        assertNotNull("the splash opens the next screen", next)
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
