package com.welvelia.androidtv.rmcsport.service

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.google.common.util.concurrent.Futures
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.util.UUID

/**
 * Background sync from the app's start: the start schedules the channel and EPG workers as unique
 * periodic work; each, built from its scheduled request as WorkManager builds it, runs once the user
 * is signed in: the channel worker's refresh fills the channel list from the server, the EPG
 * worker's refresh installs the server's EPG file (the programme on air on a channel).
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SyncWorkersStartTest {

    private fun runScheduled(workManager: WorkManagerImpl, app: RmcSportApplication, uniqueName: String): ListenableWorker.Result {
        val info = workManager.getWorkInfosForUniqueWork(uniqueName).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        val spec = runBlocking(Dispatchers.IO) { workManager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!! }
        val config = workManager.configuration
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, info.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            config.executor, config.workerCoroutineContext, workManager.workTaskExecutor, config.workerFactory,
            ProgressUpdater { _, _, _ -> Futures.immediateVoidFuture() }, ForegroundUpdater { _, _, _ -> Futures.immediateVoidFuture() }
        )
        val worker = config.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, params) as CoroutineWorker
        return runBlocking { worker.doWork() }
    }

    @Test
    fun channelAndEpgWorkersRefreshFromTheServer() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val main = TvSession.signedIn()
        val app = main.application as RmcSportApplication
        val workManager = WorkManagerImpl.getInstance(app)
        val channels = app.appComponent.channelDataService()
        val epg = app.appComponent.epgDataService()

        runBlocking { channels.reset(false); epg.clearCache() }

        assertEquals(ListenableWorker.Result.success(), runScheduled(workManager, app, "channel_worker_tag"))
        val channel = runBlocking { channels.getAllChannels(false) }.first()

        val epgStart = System.currentTimeMillis()
        assertEquals(ListenableWorker.Result.success(), runScheduled(workManager, app, "epg_worker_tag"))
        assertTrue((runBlocking { epg.getLastUpdateTime() } ?: 0L) >= epgStart)
        assertNotNull(runBlocking { epg.getNowProgram(channel.epgId, false) })
    }
}
