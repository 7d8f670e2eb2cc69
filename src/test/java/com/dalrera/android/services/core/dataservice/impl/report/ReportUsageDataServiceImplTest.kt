package com.dalrera.android.services.core.dataservice.impl.report

import android.app.Application
import app.database.entity.RealtimeTagSchema
import app.database.entity.SessionEntity
import com.dalrera.android.services.core.database.SunDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Usage reports: a tag saved in the open session raises its count; preparing a report drops the sessions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportUsageDataServiceImplTest {

    private lateinit var db: SunDatabase
    private val reports = ReportUsageDataServiceImpl()

    @Before
    fun open() {
        db = SunDatabase.createDatabase(RuntimeEnvironment.getApplication(), null, true)
    }

    @After
    fun close() {
        db.close()
    }

    @Test
    fun savedTagCountsInOpenSessionAndPrepareClearsSessions() = runBlocking {
        val session = reports.loadReport(db, SessionEntity(timestamp = 1_000L, type = SessionEntity.FOREGROUND))
        reports.saveReport(db, RealtimeTagSchema(type = "page", key = "home"), session)

        val open = reports.getReport(db)
        assertNotNull(open)
        assertEquals(1, open!!.state.rtTagsCount)
        assertEquals(session.lastSyncTime, open.lastSyncTime)

        reports.prepareReport(db)
        assertNull(reports.getReport(db))
    }
}
