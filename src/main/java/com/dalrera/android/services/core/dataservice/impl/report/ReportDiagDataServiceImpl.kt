/*
 * Stores diagnostic realtime tags and their sessions through realtimeDiagDao for the
 * ReportDataSource contract. prepareReport clears all sessions. loadReport inserts a new session
 * and keeps the generated key. saveReport then adds a tag and raises that session's tag count.
 * getReport returns the last open session from the database.
 */
package com.dalrera.android.services.core.dataservice.impl.report

import androidx.annotation.WorkerThread
import app.database.entity.RealtimeDiagSession
import app.database.entity.RealtimeDiagTag
import app.database.entity.RealtimeTagSchema
import app.database.entity.SessionEntity
import app.database.entity.SyncStateStore
import com.dalrera.android.services.core.database.SunDatabase
import org.slf4j.LoggerFactory

internal
class ReportDiagDataServiceImpl : ReportDataSource {

    companion object {

        private val logger = LoggerFactory.getLogger(ReportDiagDataServiceImpl::class.java)
    }

    override suspend fun prepareReport(database: SunDatabase) {
        database.realtimeDiagDao().deleteAllSessions()
    }

    @WorkerThread
    override suspend fun saveReport(database: SunDatabase, info: RealtimeTagSchema, syncState: SyncStateStore) {
        val sessionDao = database.realtimeDiagDao()
        sessionDao.insertTag(RealtimeDiagTag(0, info))
        // The session is addressed by lastSyncTime, which loadReport filled with the insert's
        // return value. The stored count is the in-memory rtTagsCount plus one, e.g. 4 becomes 5.
        sessionDao.updateSessionTagCount(syncState.lastSyncTime, syncState.state.rtTagsCount + 1)
    }

    @WorkerThread
    override suspend fun loadReport(database: SunDatabase, sessionEntity: SessionEntity): SyncStateStore {
        val rtSession = RealtimeDiagSession(0, sessionEntity)
        // Keeping the value that insertSession returns in lastSyncTime is what lets saveReport
        // find this session later.
        rtSession.lastSyncTime = database.realtimeDiagDao().insertSession(rtSession)
        return rtSession
    }

    override suspend fun getReport(database: SunDatabase): SyncStateStore? {
        return database.realtimeDiagDao().getLastOpenSession()
    }
}
