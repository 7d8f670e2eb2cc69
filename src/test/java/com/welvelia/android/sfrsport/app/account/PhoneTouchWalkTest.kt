package com.welvelia.android.sfrsport.app.account

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.resources8.ResourceIds
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.app.offers.OffersFragment
import com.welvelia.android.sfrsport.app.prospect.ProspectFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import start.PhoneAppStart
import java.io.File

/**
 * Walks the phone app by touch from its start on a 360×740dp phone: the prospect home, its offers,
 * the brands, the new account, one brand and its sign-in screen. On each screen every text and
 * control shows (not 0 px), lies inside the window, reads on what is under it, and a touch at its
 * centre reaches it. Prints each one's place and size and saves a picture under target/screens/walk/.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@Config(qualifiers = "w360dp-h740dp-port-xxhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneTouchWalkTest {

    private val pictures = File("target/screens/walk").apply { mkdirs() }

    @Test
    fun everyControlOnTheWayInShowsAndTakesATouch() {
        val login = PhoneSession.openLoginCheck()
        assertTrue(PhoneSession.waitFor { login.current() is ProspectFragment })
        check(login, "1-prospect")

        tap(login, login.getString(R.string.phoneOffersAction))
        assertTrue(PhoneSession.waitFor { (login.current() as? OffersFragment)?.message()?.isNotEmpty() == true })
        check(login, "2-offers")
        login.onBackPressedDispatcher.onBackPressed()
        assertTrue(PhoneSession.waitFor { login.current() is ProspectFragment })

        tap(login, login.getString(R.string.phoneLoginAction))
        check(login, "3-brands")
        tap(login, login.getString(R.string.phoneNewAccountAction))
        assertTrue(login.current() is NewAccountFragment)
        check(login, "4-new-account")
        tap(login, login.getString(R.string.phoneCancelAction))

        tap(login, login.getString(R.string.brand_sfr))
        check(login, "5-brand")

        val journey = BrandAuthenticatorJourney()
        val screen = journey.openAuthenticator(R.string.brand_sfr, R.string.account_type_main)
        check(screen, "6-sign-in")
        val root = PhoneSession.composeRoot(screen.window.decorView)!!
        val field = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { SemanticsActions.SetText in it.config }
        touch(screen.window.decorView, field.boundsInWindow.center.x, field.boundsInWindow.center.y)
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(PhoneSession.LOGIN))
        PhoneSession.idle()
        val next = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == screen.getString(ResourceIds.ResIdGroupThree.login_continue) } }.boundsInWindow
        touch(screen.window.decorView, next.center.x, next.center.y)
        assertTrue(PhoneSession.waitFor { root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).any { SemanticsProperties.Password in it.config } })
        check(screen, "7-password")
    }

    private fun FragmentActivity.current(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    private fun Fragment.message(): CharSequence? = view?.findViewById<TextView>(R.id.phoneScreenMessage)?.text

    /** Every shown text and control of [activity]'s window, then the sign-in screen's Compose nodes. */
    private fun check(activity: Activity, name: String) {
        PhoneSession.idle()
        val root = activity.window.decorView
        val window = Rect(0, 0, root.width, root.height)
        val picture = draw(root)
        picture.compress(Bitmap.CompressFormat.PNG, 100, File(pictures, "$name.png").outputStream())
        for (view in controls(root)) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            PhoneSession.idle()
            val place = place(view)
            val text = (view as? TextView)?.text?.toString().orEmpty()
            val label = "$name: ${view.javaClass.simpleName} ${idName(view)} \"$text\" at ${place.left},${place.top} ${place.width()}×${place.height()}"
            println(label)
            assertTrue("0 px: $label", place.width() > 0 && place.height() > 0)
            assertTrue("off the screen: $label", window.contains(place))
            if (view is TextView && text.isNotBlank()) {
                val shown = draw(root)
                assertTrue("unreadable: $label", contrast(view.currentTextColor, background(shown, place)) >= 3.0)
            }
            if (view.isClickable) assertTrue("not reached by a touch: $label", reaches(root, view))
        }
        PhoneSession.composeRoot(root)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)?.forEach { node ->
            val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
            if (texts.isEmpty() && !node.config.contains(SemanticsActions.OnClick)) return@forEach
            val bounds = node.boundsInWindow
            val place = Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
            val label = "$name: compose \"$texts\" at ${place.left},${place.top} ${place.width()}×${place.height()}"
            println(label)
            assertTrue("0 px: $label", place.width() > 0 && place.height() > 0)
            assertTrue("off the screen: $label", window.contains(place))
        }
    }

    private fun controls(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOfNotNull(view.takeIf { it.isClickable }) + (0 until view.childCount).flatMap { controls(view.getChildAt(it)) }
        view.isClickable || (view is TextView && view.text.isNotBlank()) -> listOf(view)
        else -> emptyList()
    }

    private fun place(view: View): Rect {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    private fun draw(root: View): Bitmap =
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }

    /** The colour most pixels of [place] have. */
    private fun background(picture: Bitmap, place: Rect): Int =
        (place.left until place.right).flatMap { x -> (place.top until place.bottom).map { y -> picture.getPixel(x, y) } }
            .groupingBy { it }.eachCount().maxBy { it.value }.key

    private fun contrast(first: Int, second: Int): Double {
        val (dark, light) = listOf(Color.luminance(first), Color.luminance(second)).sorted()
        return (light + 0.05) / (dark + 0.05)
    }

    /** A finger down on [view]'s centre presses it (and nothing covering it), then lifts off it without a click. */
    private fun reaches(root: View, view: View): Boolean {
        val place = place(view)
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY(), 0))
        PhoneSession.idle()
        val pressed = view.isPressed
        root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, place.exactCenterX(), place.exactCenterY(), 0))
        return pressed
    }

    /** A touch on the centre of the shown control whose word is [label]. */
    private fun tap(activity: Activity, label: String) {
        val view = controls(activity.window.decorView).first { it.isClickable && (it as? TextView)?.text?.toString() == label }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        PhoneSession.idle()
        val place = place(view)
        touch(activity.window.decorView, place.exactCenterX(), place.exactCenterY())
    }

    private fun touch(root: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        PhoneSession.idle()
    }

}
