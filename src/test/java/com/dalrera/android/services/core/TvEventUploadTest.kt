package com.dalrera.android.services.core

import app.database.entity.RequestType
import com.dalrera.android.services.core.util.CoreDataServiceInjector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.AppStartRunner

/**
 * Event upload from the TV app's start: the events the app reports while it runs (the player's DRM check
 * among them) are kept in the core database, and leaving the app uploads them to the
 * Sun core server (EventUploadWorker), which empties the store.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TvEventUploadTest {

    @Test
    fun eventsOfTheAppAreUploadedWhenTheUserLeavesIt() {
        val login = TvCoreStart.start()
        val database = runBlocking { CoreDataServiceInjector.getInstance().dataService.getDatabase()!! }
        val tags = { runBlocking { database.realtimeTagDao().getTags(100) } }
        val stored = tags()
        assertTrue(stored.map { it.syncState.getType() }.toString(), stored.any { it.syncState.getType() == "drm_event_type" })

        val left = System.currentTimeMillis()
        TvCoreStart.leave(login)
        assertTrue(TvCoreStart.until {
            val upload = runBlocking { database.wsDao().getLatestWsResult(RequestType.REALTIME_REPORT_USAGE) }
            upload != null && upload.success && upload.localTimestamp >= left && tags().none { tag -> stored.any { it.syncTime == tag.syncTime } }
        })
    }
}
