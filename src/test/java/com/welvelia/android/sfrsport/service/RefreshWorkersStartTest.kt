package com.welvelia.android.sfrsport.service

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.authent.model.TokenResult
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.SportApplication
import com.welvelia.android.sfrsport.SportMain
import com.welvelia.android.sfrsport.app.account.LoginActivity
import com.welvelia.android.sfrsport.app.prospect.ProspectFragment
import com.welvelia.android.sfrsport.utils.IntentUtils
import kotlinx.coroutines.runBlocking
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
import java.time.Duration

/**
 * The channel and EPG refresh from the phone app's start: after a sign-in, the login's finish
 * marks the session authenticated, which enqueues the channel worker and then the EPG worker; WorkManager
 * runs them, and they fill the channel list and the programme guide from the server.
 */
@RunWith(PhoneAppStart.PhoneRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RefreshWorkersStartTest {

    @Test
    fun signInRefreshesChannelsAndEpgFromTheServer() {
        val app = RuntimeEnvironment.getApplication() as SportApplication
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(SportMain::class.java, launch).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Nobody is signed in yet: the login check ends on the prospect home.
        assertTrue(waitFor { login.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ProspectFragment })

        val signIn = runBlocking {
            DalreraAccount.requireInstance().repository
                .createTokenForAccount(app.getString(R.string.account_type_main), LOGIN, PASSWORD)
        }
        assertTrue(signIn?.tokenResult is TokenResult.Token)
        IntentUtils.onLoginFinished(login)

        // WorkManager runs the chain by itself: the channel worker, then the EPG worker.
        val work = WorkManager.getInstance(app)
        val chain = { work.getWorkInfosForUniqueWork(WORK_NAME).get() }
        assertTrue(waitFor { chain().size == 2 && chain().all { it.state == WorkInfo.State.SUCCEEDED } })
        assertEquals(setOf(ChannelWorker::class.java.name, EpgWorker::class.java.name), chain().flatMap { it.tags }.toSet())

        val channels = runBlocking { app.injector.liveChannelsDataService().getAllChannels(false) }
        assertTrue(channels.isNotEmpty())
        val epg = app.injector.liveEpgDataService()
        assertNotNull(runBlocking { epg.getLastUpdateTime() })
        assertNotNull(runBlocking { epg.getNowProgram(channels.first().epgId, false) })
    }

    /** Runs the main looper while background work lands, until [done] or 60 s. */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        return done()
    }

    private companion object {
        const val WORK_NAME = "sport_epg_refresh"
        const val LOGIN = "sport.demo@example.test"
        const val PASSWORD = "Sport-2024"
    }
}
