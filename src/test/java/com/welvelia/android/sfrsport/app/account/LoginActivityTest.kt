package com.welvelia.android.sfrsport.app.account

import com.welvelia.android.sfrsport.SportMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.PhoneAppStart

/**
 * The phone login after the app's start: the launcher sends a user without a session to the
 * login check.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginActivityTest {

    @Test
    fun launcherOpensTheLoginCheckWithoutASession() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        assertEquals(SportMain::class.java.name, launch!!.component!!.className)

        val main = Robolectric.buildActivity(SportMain::class.java, launch).setup().get()
        val next = shadowOf(main).nextStartedActivity

        assertNotNull(next)
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val check = LoginActivity.newCheckIntent(context)
        assertTrue(next.filterEquals(check))
        assertEquals(check.extras!!.keySet(), next.extras!!.keySet())
        check.extras!!.keySet().forEach { assertEquals(check.extras!!.getInt(it), next.extras!!.getInt(it)) }
    }
}
