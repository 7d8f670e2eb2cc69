package com.welvelia.android.sfrsport

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.authent.model.TokenResult
import com.welvelia.android.sfrsport.app.account.LoginActivity
import com.welvelia.android.sfrsport.app.account.PhoneSession
import com.welvelia.android.sfrsport.app.prospect.ProspectFragment
import com.welvelia.android.sfrsport.utils.IntentUtils
import kotlinx.coroutines.runBlocking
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
 * Leaving the phone app from its start: signed in, the session's channel and EPG refresh is
 * enqueued; once the app's last activity stops, the application stops that refresh.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LeavePhoneAppTest {

    @Test
    fun leavingTheAppStopsTheRefresh() {
        val app = RuntimeEnvironment.getApplication() as SportApplication
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(SportMain::class.java, launch).setup()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        assertTrue(PhoneSession.waitFor { login.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ProspectFragment })
        val signIn = runBlocking {
            DalreraAccount.requireInstance().repository
                .createTokenForAccount(app.getString(R.string.account_type_main), PhoneSession.LOGIN, PhoneSession.PASSWORD)
        }
        assertTrue(signIn?.tokenResult is TokenResult.Token)
        IntentUtils.onLoginFinished(login.get())

        login.pause().stop()
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val chain = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("sport_epg_refresh").get() }
        assertTrue(PhoneSession.waitFor { chain().any { it.state == WorkInfo.State.CANCELLED } })
    }
}
