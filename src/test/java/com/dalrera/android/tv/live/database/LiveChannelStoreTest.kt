package com.dalrera.android.tv.live.database

import android.app.Application
import app.network.json.JsonConfig
import com.dalrera.android.tv.live.dataservice.impl.toChannel
import com.dalrera.android.tv.live.dataservice.impl.toChannelEntity
import com.dalrera.android.tv.live.ws.channels.model.ChannelWsModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The service plan of the stand-in server, converted and stored as the live channels service stores
 * it, then read back as channels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChannelStoreTest {

    private lateinit var server: BackendServer
    private lateinit var base: String

    @Before
    fun start() {
        server = BackendServer()
        base = server.start(0)
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun serviceList(query: String): List<ChannelWsModel> {
        val request = Request.Builder().url("${base}sekai-service-plan/public/v2/service-list?$query").build()
        val body = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return JsonConfig.json.decodeFromString(ListSerializer(ChannelWsModel.serializer()), body)
    }

    @Test
    fun storedChannelsKeepTheirStreamsAndRestartIdsAndShowNoAccessWithoutSubscription() = runBlocking {
        val entities = serviceList("app=rmcsport&device=androidtv").mapNotNull { it.toChannelEntity() }
        val dao = LiveDatabase.get(RuntimeEnvironment.getApplication()).channelDao()
        dao.deleteAll()
        dao.insert(entities.toTypedArray())

        val channels = dao.getAllChannels().map { it.toChannel() }

        assertEquals(listOf("sport1", "sport2", "sportnews"), channels.map { it.serviceId })
        assertTrue(channels.none { it.isAccess })
        assertEquals("${base}media/live/sport1/index.m3u8", channels[0].liveStreams.single().url)
        assertEquals("so-sport1", channels[0].startOverId)
        assertEquals(listOf("Sport", "Info"), channels[2].categories)
        assertFalse(channels[2].isStartOver)
    }
}
