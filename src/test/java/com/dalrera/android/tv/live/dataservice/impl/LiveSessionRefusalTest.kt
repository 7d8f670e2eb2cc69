package com.dalrera.android.tv.live.dataservice.impl

import android.app.Application
import android.os.Looper
import app.connection.AbortReason
import app.connection.ConnectionState
import app.connection.LiveSession
import app.endpoint.ServerEndpoint
import app.network.json.JsonConfig
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.tv.live.dataservice.LiveDataService
import com.dalrera.android.tv.live.ws.channels.model.ChannelWsModel
import com.dalrera.android.tv.setup.dataservice.ServiceEndpoints
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.lang.reflect.Proxy

/**
 * The live-session check against the stand-in server: a signed-in account without a subscription
 * is refused when the session connects (GSL001), and the listener sees the session stopped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveSessionRefusalTest {

    private lateinit var server: BackendServer
    private lateinit var base: String
    private val http = OkHttpClient()

    @Before
    fun start() {
        server = BackendServer()
        base = server.start(0)
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun signIn(): String {
        val request = Request.Builder().url("${base}cas/services/rest/4.0/createToken.json")
            .header("Authorization", Credentials.basic("sport.demo@example.test", "Sport-2024")).build()
        val body = http.newCall(request).execute().use { it.body!!.string() }
        return JSONObject(body).getJSONObject("reponse").getJSONObject("authentification").getString("token")
    }

    private fun config(): LiveDataServiceConfig {
        val endpoint = ServerEndpoint(base)
        val endpoints = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServiceEndpoints::class.java)) { _, method, _ ->
            when (method.name) {
                "hashCode" -> 0
                "equals" -> false
                "toString" -> "ServiceEndpoints($base)"
                else -> if (method.returnType == ServerEndpoint::class.java) endpoint else null
            }
        } as ServiceEndpoints
        return LiveDataServiceConfig(endpoints, "rmcsport", "androidtv", "test-agent", deviceId = "tv-test-1", deviceName = "Salon TV")
    }

    private fun callback(token: String) = object : LiveDataService {
        override fun getRepository() = object : ReportSink {}
        override fun getHttpClient(withDalreraAuthentication: Boolean) = http
        override suspend fun isEnabled() = true
        override suspend fun getDeviceId() = "tv-test-1"
        override suspend fun getCustomerId() = "sport.demo"
        override suspend fun getAccessToken() = token
        override suspend fun refreshConfig() {}
        // The TV app answers here whether live sessions are enabled.
        override fun isOfflineMode() = true
        override suspend fun getSessionId() = "sport.demo@example.test"
    }

    @Test
    fun connectRefusesAnUnsubscribedAccount() {
        val request = Request.Builder().url("${base}sekai-service-plan/public/v2/service-list?app=rmcsport&device=androidtv").build()
        val wsChannels = http.newCall(request).execute().use {
            JsonConfig.json.decodeFromString(ListSerializer(ChannelWsModel.serializer()), it.body!!.string())
        }
        // The served plan has no limited channel; the check only runs for session-controlled ones.
        val channel = wsChannels.first().toChannelEntity()!!.toChannel().apply { isSessionControlled = true }

        val sessions = mutableListOf<LiveSession?>()
        val service = LiveSessionDataServiceImpl(config(), callback(signIn()))
        service.setPlayer { sessions.add(it) }
        service.startIfNecessary(channel, isRestart = false)

        val deadline = System.currentTimeMillis() + 10_000
        while (sessions.none { it?.state != ConnectionState.CONNECTING } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(ConnectionState.CONNECTING, sessions.first()?.state)
        val last = sessions.last()
        assertNotNull(last)
        assertEquals("sport1", last!!.channelId)
        assertEquals(ConnectionState.STOPPED, last.state)
        assertEquals(AbortReason.UserExit, last.abortReason)
    }
}
