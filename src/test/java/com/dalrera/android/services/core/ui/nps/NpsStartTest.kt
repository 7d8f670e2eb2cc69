package com.dalrera.android.services.core.ui.nps

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.common.KeyValueStoreRegistry
import app.resources2.ResourceIds
import com.dalrera.android.services.common.ui.UiUtils
import com.welvelia.androidtv.rmcsport.RmcSportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import start.AppStartRunner
import start.TvSession
import stubs.server.StandInNetwork
import java.time.Duration

/**
 * NPS from the TV app's start: the Sun core configuration enables the NPS vote; once signed in,
 * the main screen's background fragment shows the NPS dialog, its button opens the score screen.
 * On the television (a D-pad device), sending with no score shows the hint and keeps the screen;
 * the score then chosen and sent is recorded by the core.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NpsStartTest {

    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        val deadline = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        var value = get()
        while (value == null && System.nanoTime() < deadline) {
            TvSession.idle(Duration.ofMillis(200))
            value = get()
        }
        return value ?: throw AssertionError("no $what within 30 s")
    }

    @Test
    fun emptySubmitShowsTheHintThenTheChosenScoreIsRecorded() {
        StandInNetwork.server.setCoreConfig("enableVoteNps", "true")
        // The consent at start takes the same display lock; with no question to ask, it shows nothing.
        StandInNetwork.server.askNoConsent()
        val main = TvSession.signedIn() as FragmentActivity
        assertTrue(main is RmcSportActivity)
        assertTrue(UiUtils.isDpadDevice(main))
        fun dialog(tag: String) = (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.view != null }

        val nps = waitFor("NPS dialog") { dialog("dalrera_poll_nps_dialog") }
        assertTrue(nps is NpsDialogFragment)
        val card = app.ui.panels.CardLayoutBinding.bind(nps.requireView()).included
        assertEquals("Notez l'application de 0 à 10", card.subtitleText.text.toString())
        card.primaryButton.performClick()

        val screen = waitFor("NPS score screen") { dialog("dalrera_poll_nps_screen") }
        val view = screen.requireView()
        assertEquals("Recommanderiez-vous l'application à un proche ?", view.findViewById<TextView>(ResourceIds.Ids.npsDescription).text.toString())
        val hint = view.findViewById<View>(ResourceIds.Ids.npsHint)
        assertEquals(View.GONE, hint.visibility)
        view.findViewById<View>(ResourceIds.Ids.npsSubmit).performClick()
        TvSession.idle()
        assertEquals(View.VISIBLE, hint.visibility)
        assertTrue(screen.isAdded && screen.dialog!!.isShowing)

        (view.findViewById<ViewGroup>(ResourceIds.Ids.npsScoreContainer)).getChildAt(7).performClick()
        view.findViewById<EditText>(ResourceIds.Ids.npsComment).setText("Bien")
        view.findViewById<View>(ResourceIds.Ids.npsSubmit).performClick()

        val store = KeyValueStoreRegistry.getInstance(main)
        val vote = waitFor("recorded vote") { store.getInt("services.core", "poll.npsVote", -1).takeIf { it != -1 } }
        assertEquals(7, vote)
    }
}
