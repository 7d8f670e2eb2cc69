package com.welvelia.android.sfrsport.app.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.common.api.data.DataResult
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.SportMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Drives the phone app from its launcher for tests run by the phone start runner: the launcher
 * opens the login check, which reads the stored account and its rights.
 */
object PhoneSession {
    const val LOGIN = "sport.demo@example.test"
    const val PASSWORD = "Sport-2024"

    /**
     * Stores the demo account in the SFR account set, as the brand authenticator does once the
     * sign-in succeeded.
     */
    fun storeAccount() {
        val type = RuntimeEnvironment.getApplication().getString(R.string.account_type_main)
        val stored = runBlocking { DalreraAccount.requireInstance().repository.addOrUpdateAccount(type, LOGIN, PASSWORD) }
        assertTrue(stored is DataResult.Success)
    }

    /** The launcher the last [openLoginCheck] built. */
    lateinit var main: ActivityController<SportMain>

    /** The launcher, then the login check it opens. */
    fun openLoginCheck(): LoginActivity {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        main = Robolectric.buildActivity(SportMain::class.java, launch).setup()
        return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** Runs the main looper while background work (network, account store) lands, until [done] or 30 s. */
    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(50)
        }
        return done()
    }

    /** The Compose root in [view]'s tree, if any. */
    fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
