package com.welvelia.androidtv.rmcsport.livecontrols

import callbacks.ChannelListener
import callbacks.PlayerControl
import com.dalrera.android.tv.v2.model.MediaStream
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * P1 from the TV app's start: a subscribed account signs in, the home page tunes the first channel,
 * and the player is given its live stream from the stand-in server; the limited channel's live
 * session connects, which registers this device on the account.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LivePlaybackTest {

    private val http = OkHttpClient()

    private fun devices(): JSONArray {
        val base = StandInNetwork.server.baseUrl()
        val login = Request.Builder().url("${base}cas/services/rest/4.0/createToken.json")
            .header("Authorization", Credentials.basic(TvSession.LOGIN, TvSession.PASSWORD)).build()
        val token = JSONObject(http.newCall(login).execute().use { it.body!!.string() })
            .getJSONObject("reponse").getJSONObject("authentification").getString("token")
        val list = Request.Builder().url("${base}asgard-domain/public/listDevice?token=$token").build()
        return JSONArray(http.newCall(list).execute().use { it.body!!.string() })
    }

    @Test
    fun theFirstChannelPlaysItsLiveStreamAndConnectsItsLiveSession() {
        StandInNetwork.server.grantSubscription(TvSession.LOGIN)
        val before = devices().length()
        val main = TvSession.signedIn()
        TvSession.idle(Duration.ofSeconds(5))

        val player = (main as PlayerControl).player
        assertNotNull(player)
        val stream = player!!.currentAsset
        assertNotNull(stream)
        assertEquals(MediaStream.StreamType.LIVE, stream!!.streamType)
        assertEquals("${StandInNetwork.server.baseUrl()}media/live/sport1/index.m3u8", stream.uri.toString())
        assertNotEquals(androidx.media3.common.Player.STATE_IDLE, player.playbackState)
        assertTrue((main as ChannelListener).isLive)
        assertEquals(before + 1, devices().length())
    }
}
