package com.dalrera.android.services.core.database

import android.app.Application
import app.database.entity.CustomData
import app.database.entity.CustomDataType
import app.database.entity.RealtimeTagEntity
import app.database.entity.RealtimeTagSchema
import app.database.entity.RequestType
import app.database.entity.WsResultEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The core Room database, opened the way the core opens it (in memory, no SQLCipher factory). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SunDatabaseTest {

    private lateinit var db: SunDatabase

    @Before
    fun open() {
        db = SunDatabase.createDatabase(RuntimeEnvironment.getApplication(), null, true)
    }

    @After
    fun close() {
        db.close()
    }

    @Test
    fun latestWsResultIsTheNewestOfItsService() = runBlocking {
        val dao = db.wsDao()
        dao.insertWsResult(WsResultEntity(RequestType.INIT_APP, true, localTimestamp = 1_000L))
        dao.insertWsResult(WsResultEntity(RequestType.INIT_APP, false, errorCode = 503, localTimestamp = 2_000L))
        dao.insertWsResult(WsResultEntity(RequestType.PUSH_INFO, true, localTimestamp = 3_000L))

        val latest = dao.getLatestWsResult(RequestType.INIT_APP) as WsResultEntity
        assertEquals(false, latest.success)
        assertEquals(503, latest.errorCode)
        assertNull(dao.getLatestWsResult(RequestType.FETCH_CONF))
    }

    @Test
    fun customDataIsReplacedPerTypeAndKey() = runBlocking {
        val dao = db.customDataDao()
        dao.insertAll(listOf(
            CustomData(CustomDataType.CUSTOM_DATA_STRING, "team", "a"),
            CustomData(CustomDataType.CUSTOM_DATA_DOUBLE, "score", "1.5")
        ))
        dao.insertAll(listOf(CustomData(CustomDataType.CUSTOM_DATA_STRING, "team", "b")))

        @Suppress("UNCHECKED_CAST")
        val strings = dao.getByType(CustomDataType.CUSTOM_DATA_STRING) as List<CustomData>
        assertEquals(listOf("b"), strings.map { it.value })
        assertEquals(2, (dao.getAll() as List<*>).size)
    }

    @Test
    fun tagsOverTheLimitAreTheNewestOnes() = runBlocking {
        val dao = db.realtimeTagDao()
        repeat(5) { i -> dao.insertRealtimeTag(RealtimeTagEntity(info = RealtimeTagSchema(key = "k$i"))) }

        assertEquals(2, dao.countRealtimeTagsOverLimit(3))
        dao.deleteRealtimeTagsOverLimit(3)

        @Suppress("UNCHECKED_CAST")
        val kept = dao.getTags(10) as List<RealtimeTagEntity>
        assertEquals(listOf("k0", "k1", "k2"), kept.map { it.info.getKey() })
    }
}
