/*
 * Keeps realtime usage tags and their sessions through realtimeTagDao, using RealtimeSession and
 * RealtimeTagEntity rows. The call order is prepare, then load, then save, then get. prepareReport
 * wipes every session. loadReport inserts one session and records the returned key. Each
 * saveReport adds a tag and writes the count for that key. getReport reads back the last open
 * session.
 */
package com.dalrera.android.services.core.dataservice.impl.report

import androidx.annotation.WorkerThread
import app.database.entity.RealtimeSession
import app.database.entity.RealtimeTagEntity
import app.database.entity.RealtimeTagSchema
import app.database.entity.SessionEntity
import app.database.entity.SyncStateStore
import com.dalrera.android.services.core.database.SunDatabase
import org.slf4j.LoggerFactory

internal class ReportUsageDataServiceImpl : ReportDataSource {

    companion object {

        private val logger = LoggerFactory.getLogger(ReportUsageDataServiceImpl::class.java)
    }

    override suspend fun prepareReport(database: SunDatabase) {
        database.realtimeTagDao().deleteAllSessions()
    }

    @WorkerThread
    override suspend fun saveReport(database: SunDatabase, info: RealtimeTagSchema, syncState: SyncStateStore) {
        val sessionDao = database.realtimeTagDao()
        sessionDao.insertRealtimeTag(RealtimeTagEntity(0, info))
        // The count written comes from the passed syncState rather than from the database, so with
        // rtTagsCount 0 the session row is set to 1.
        sessionDao.updateSessionTagCount(syncState.lastSyncTime, syncState.state.rtTagsCount + 1)
    }

    @WorkerThread
    override suspend fun loadReport(database: SunDatabase, sessionEntity: SessionEntity): SyncStateStore {
        val rtSession = RealtimeSession(0, sessionEntity)
        // The key returned by insertSessionEntity becomes lastSyncTime. saveReport relies on that
        // value to update this session's tag count.
        rtSession.lastSyncTime = database.realtimeTagDao().insertSessionEntity(rtSession)
        return rtSession
    }

    override suspend fun getReport(database: SunDatabase): SyncStateStore? {
        return database.realtimeTagDao().getLastOpenSession()
    }
}
