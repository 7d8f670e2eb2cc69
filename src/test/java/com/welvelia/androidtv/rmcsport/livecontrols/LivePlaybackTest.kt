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
 * and the player is given the channel's live stream from the stand-in server; the limited channel's live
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
        val player = (main as PlayerControl).player
        assertNotNull(player)
        // The channel plays live; once the account's rights are read, in its programme's restart window (at the live edge).
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline &&
            (player!!.currentAsset?.uri?.toString()?.contains("/sport1/index.m3u8") != true || devices().length() == before)
        ) TvSession.idle(Duration.ofMillis(200))

        val stream = player!!.currentAsset
        assertNotNull(stream)
        assertTrue(stream!!.streamType in setOf(MediaStream.StreamType.LIVE, MediaStream.StreamType.LIVE_RESTART))
        assertTrue(stream.uri.toString(), stream.uri.toString().startsWith("${StandInNetwork.server.baseUrl()}media/"))
        assertTrue(stream.uri.toString(), stream.uri.toString().contains("/sport1/index.m3u8"))
        assertNotEquals(androidx.media3.common.Player.STATE_IDLE, player.playbackState)
        assertTrue((main as ChannelListener).isLive)
        assertEquals(before + 1, devices().length())
    }
}
