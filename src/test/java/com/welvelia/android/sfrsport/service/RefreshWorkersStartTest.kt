package com.welvelia.android.sfrsport.service

import android.os.Looper
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.google.common.util.concurrent.Futures
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.authent.model.TokenResult
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.SportApplication
import com.welvelia.android.sfrsport.SportMain
import com.welvelia.android.sfrsport.app.account.LoginActivity
import com.welvelia.android.sfrsport.app.prospect.ProspectFragment
import com.welvelia.android.sfrsport.utils.IntentUtils
import kotlinx.coroutines.Dispatchers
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
 * marks the session authenticated, which enqueues the channel worker and then the EPG worker; their
 * runs fill the channel list and the programme guide from the server.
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

        // Under Robolectric the enqueued work stays ENQUEUED (no scheduler starts it): each worker is
        // built from its enqueued request as WorkManager builds it, and run in the chain's order.
        val work = WorkManagerImpl.getInstance(app)
        val chain = work.getWorkInfosForUniqueWork(WORK_NAME).get().associateBy {
            runBlocking(Dispatchers.IO) { work.workDatabase.workSpecDao().getWorkSpec(it.id.toString())!!.workerClassName }
        }
        val order = listOf(ChannelWorker::class.java.name, EpgWorker::class.java.name)
        assertEquals(order.toSet(), chain.keys)
        order.forEach { assertEquals(ListenableWorker.Result.success(), run(work, app, chain.getValue(it))) }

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

    private fun run(work: WorkManagerImpl, app: SportApplication, info: WorkInfo): ListenableWorker.Result {
        val spec = runBlocking(Dispatchers.IO) { work.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!! }
        val config = work.configuration
        val params = WorkerParameters(
            info.id, Data.EMPTY, info.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            config.executor, config.workerCoroutineContext, work.workTaskExecutor, config.workerFactory,
            ProgressUpdater { _, _, _ -> Futures.immediateVoidFuture() }, ForegroundUpdater { _, _, _ -> Futures.immediateVoidFuture() }
        )
        val worker = config.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, params) as CoroutineWorker
        return runBlocking { worker.doWork() }
    }

    private companion object {
        const val WORK_NAME = "sport_epg_refresh"
        const val LOGIN = "sport.demo@example.test"
        const val PASSWORD = "Sport-2024"
    }
}
