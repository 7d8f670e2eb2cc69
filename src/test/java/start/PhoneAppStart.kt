package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File
import java.time.Duration
import java.util.Properties

/**
 * Starts the phone app from its manifest (src/phone/AndroidManifest.xml): Robolectric builds
 * SportApplication, then the launcher SportMain, and follows each activity the app starts.
 * Prints every screen reached and saves a picture of it under target/screens/phone/.
 * Run: see the README (Start).
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneAppStart {

    /**
     * Robolectric reads /com/android/tools/test_config.properties from the class path, where the
     * TV app's copy comes first; this runner reads the phone app's copy written by tools/aapt_r.py.
     * The device is a 411×891dp phone in portrait (Robolectric's default phone, 470dp tall, is too
     * short for the sign-in screen's one-column layout), not the TV start's television.
     */
    class PhoneRunner(testClass: Class<*>) : AppStartRunner(testClass, PHONE_QUALIFIERS) {
        override fun getBuildSystemApiProperties(): Properties = Properties().apply {
            File(PHONE_CONFIG).inputStream().use { load(it) }
        }
    }

    companion object {
        const val PHONE_QUALIFIERS = "w411dp-h891dp-port-xxhdpi"
        const val PHONE_CONFIG = "target/robolectric-phone/com/android/tools/test_config.properties"
        const val APPLICATION = "com.welvelia.android.sfrsport.SportApplication"
        private const val MAX_SCREENS = 6
    }

    private val pictures = File("target/screens/phone").apply { mkdirs() }

    @Test
    fun start() {
        val application = RuntimeEnvironment.getApplication()
        println("application: ${application.javaClass.name}")
        assertEquals(APPLICATION, application.javaClass.name)

        var intent: Intent? = application.packageManager.getLaunchIntentForPackage(application.packageName)
        var screen = 0
        while (intent != null && screen < MAX_SCREENS) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            awaitScreen(activity)
            report(++screen, activity)
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    /** Runs the main looper while background work lands (up to 30 s), until the activity shows a fragment, starts another or finishes. */
    private fun awaitScreen(activity: Activity) {
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (System.nanoTime() < end) {
            if (activity.isFinishing || shadowOf(activity).peekNextStartedActivity() != null) return
            if ((activity as? FragmentActivity)?.supportFragmentManager?.fragments?.any { it.isResumed && it.view != null } == true) return
            TvSession.idle(Duration.ofMillis(250))
        }
    }

    private fun report(screen: Int, activity: Activity) {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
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
