package com.welvelia.androidtv.rmcsport.livecontrols

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import callbacks.ChannelListener
import callbacks.PlayerControl
import com.dalrera.android.tv.live.database.LiveDatabase
import com.welvelia.androidtv.rmcsport.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import start.TvSession.press
import start.TvSession.waitUntil
import java.time.Duration

/**
 * From the TV app's start: the mini guide opened on the third channel, then the channel list
 * shrinks to two channels without the playing one; OK opens the guide on the list's first channel.
 * Back fades it out, and the app is closed before the fade ends.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MiniGuideShrunkChannelListTest {

    @Test
    fun guideOpensAfterThePlayingChannelLeftTheListAndClosingTheAppWhileItFadesIsSafe() {
        val main = TvSession.signedIn() as FragmentActivity
        val player = (main as PlayerControl).player!!
        fun plays(channel: String) = player.currentAsset?.uri.toString().contains("/$channel/")
        assertTrue(waitUntil { plays("sport1") })
        (main as ChannelListener).onPlayChannel()
        TvSession.idle()
        val surface = main.findViewById<View>(R.id.player_surface)
        press(surface, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(waitUntil { plays("sport2") })
        press(surface, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue(waitUntil { plays("sportnews") })
        val guide = { main.supportFragmentManager.findFragmentByTag("mini_guide") as MiniGuideFragment? }
        val openGuide = {
            assertTrue(waitUntil {
                guide()?.isMiniGuideVisible() == true || false.also { press(surface, KeyEvent.KEYCODE_DPAD_CENTER); TvSession.idle() }
            })
        }
        openGuide()
        press(surface, KeyEvent.KEYCODE_BACK)
        TvSession.idle(Duration.ofSeconds(2))

        val dao = LiveDatabase.get(main).channelDao()
        runBlocking { dao.delete(dao.getAllChannels().filter { it.serviceId == "sportnews" }.toTypedArray()) }
        TvSession.idle(Duration.ofSeconds(2))
        openGuide()

        press(surface, KeyEvent.KEYCODE_BACK)
        TvSession.opened.last().pause().stop().destroy()
        TvSession.idle(Duration.ofSeconds(2))
    }
}
