package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.MainFragment
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.home.HomeFragment
import com.welvelia.androidtv.rmcsport.app.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import stubs.server.StandInNetwork
import java.io.File
import java.time.Duration

/**
 * Starts the TV app from its manifest (src/main/AndroidManifest.xml): with the stand-in back end
 * running ([AppStartRunner]), Robolectric builds RmcSportApplication, then the launcher
 * RmcSportSplashActivity; the main looper runs through the splash delay and each activity the app
 * starts is followed. Prints every screen reached (activity, visible fragments) and saves a picture
 * of it under target/screens/tv/. With -Dstart.login=LOGIN -Dstart.password=PASSWORD, the login
 * screen is filled in and confirmed, and the run follows the screen the code opens (the
 * restricted-access screen for an account without subscription; -Dstart.subscribed=true grants one).
 * Run: mvn -B test -Dtest=TvAppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TvAppStart {

    companion object {
        const val APPLICATION = "com.welvelia.androidtv.rmcsport.RmcSportApplication"
        const val LAUNCHER = "com.welvelia.androidtv.rmcsport.splash.RmcSportSplashActivity"
        private const val MAX_SCREENS = 6

        /** Longer than the splash's 3 s minimum, so its delayed step has run. */
        private val SCREEN_WAIT: Duration = Duration.ofSeconds(5)
    }

    private val pictures = File("target/screens/tv").apply { mkdirs() }

    @Test
    fun start() {
        println("back end: ${StandInNetwork.server.baseUrl()}")
        val application = RuntimeEnvironment.getApplication()
        println("application: ${application.javaClass.name}")
        assertEquals(APPLICATION, application.javaClass.name)

        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)
        println("launcher: ${launch?.component?.className}")
        var intent: Intent? = launch ?: Intent().setClassName(application, LAUNCHER)
        var screen = 0
        while (intent != null && screen < MAX_SCREENS) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(SCREEN_WAIT)
            awaitHomeRails(activity)
            report(++screen, activity)
            intent = shadowOf(activity).nextStartedActivity
            val login = System.getProperty("start.login")
            if (intent == null && activity is LoginActivity && login != null) {
                if (System.getProperty("start.subscribed").toBoolean()) StandInNetwork.server.grantSubscription(login)
                intent = TvSession.signIn(activity, login, System.getProperty("start.password", ""))
                if (intent == null) report(++screen, activity)
            }
        }
    }

    /**
     * On the main screen, runs the main looper (up to 30 s) until the home fragment's rail has views
     * and their images have come (Glide fetches and decodes them off the main thread).
     */
    private fun awaitHomeRails(activity: Activity) {
        val main = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull { it is MainFragment } ?: return
        repeat(120) {
            val home = main.childFragmentManager.findFragmentByTag(HomeFragment.FRAGMENT_TAG)
            val rail = home?.view?.findViewById<RecyclerView>(R.id.categoryRecycler)
            if (rail != null && rail.childCount > 0 && rail.children.all { it.findViewById<ImageView>(R.id.category_item_image).drawable != null }) return
            TvSession.idle(Duration.ofMillis(250))
        }
    }

    private fun report(screen: Int, activity: Activity) {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filter { it.isVisible }
            ?.joinToString { it.javaClass.simpleName } ?: ""
        println("screen $screen: ${activity.javaClass.name} [$fragments]")
        val view = activity.window.decorView
        if (view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File(pictures, "$screen-${activity.javaClass.simpleName}.png").outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }
}
