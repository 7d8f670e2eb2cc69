package com.welvelia.android.sfrsport.app.account

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.welvelia.android.sfrsport.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.PhoneAppStart
import java.time.Duration

/**
 * The login screen opened without an action offers the brands to sign in with.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProviderLoginTest {

    @Test
    fun loginScreenListsTheBrands() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(context, LoginActivity::class.java))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertTrue(fragment is ProviderLoginFragment)
        val view = fragment!!.requireView()
        assertEquals(context.getString(R.string.loginTitle), view.findViewById<TextView>(R.id.phoneScreenTitle).text.toString())
        val actions = view.findViewById<LinearLayout>(R.id.phoneScreenActions)
        val labels = (0 until actions.childCount).map { (actions.getChildAt(it) as TextView).text.toString() }
        val brands = listOf(R.string.brand_sfr, R.string.brand_red, R.string.brand_nc, R.string.brand_rmc_sport)
        assertTrue(labels.containsAll(brands.map { context.getString(it) }))
        assertFalse(activity.isFinishing)
    }
}
