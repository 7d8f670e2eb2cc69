package com.dalrera.android.services.privacy

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.resources7.ResourceIds
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.ui.xml.PrivacyBackgroundFragment
import com.dalrera.android.services.privacy.ui.xml.PrivacyDialogFragment
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import consent.ConsentRepositoryLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import privacy.consent.loadFirstLayer
import start.AppStartRunner
import start.TvSession
import java.time.Duration

/**
 * The consent at the TV app's start: once signed in, the main screen hands the signed-in line's
 * consent session to the privacy library, whose dialog asks the opt-in service's questions;
 * accepting answers them all there, and the dialog and its host fragment go away. (The consent is
 * asked for the mobile line, selected once the subscription that let the account in has ended;
 * a subscribed account's selected line is its RMC line, which has no consent session.)
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConsentStartTest {

    private fun <T : Any> await(what: String, check: () -> T?): T {
        val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (System.nanoTime() < deadline) {
            check()?.let { return it }
            TvSession.idle(Duration.ofMillis(200))
        }
        return check() ?: throw AssertionError("no $what within 60 s")
    }

    @Test
    fun signedInStartAsksForConsentAndAcceptingAnswersIt() {
        val main = TvSession.signedInThenUnsubscribed() as FragmentActivity
        val fragments = main.supportFragmentManager
        val dialog = await("consent dialog") {
            (fragments.findFragmentByTag(PrivacyDialogFragment.DIALOG_TAG) as PrivacyDialogFragment?)?.takeIf { it.view != null }
        }
        val session = runBlocking { (main.application as RmcSportApplication).appComponent.authentication().getPrivacySession() }
        assertNotNull(session)
        val view = dialog.requireView()
        assertTrue(view.findViewById<TextView>(ResourceIds.PrimaryIds.privacyHeadline).text.isNotEmpty())

        view.findViewById<TextView>(ResourceIds.PrimaryIds.privacyBtnAccept).performClick()

        await("consent screens closed") {
            true.takeIf { fragments.fragments.none { it is PrivacyDialogFragment || it is PrivacyBackgroundFragment } }
        }
        val asked = loadFirstLayer().privacyPurposeList.map { it.typeConsent }.toSet()
        val accepted = await("every asked consent accepted by the opt-in service") {
            val answer = runBlocking { ConsentRepositoryLocator.get().getPrivacy(session!!, null, true, 0L) }
            (answer as? DataResult.Success<PrivacyDataResponse>)?.result?.privacyPurposeList
                ?.filter { it.currentValue }?.map { it.typeConsent }?.toSet()?.takeIf { it == asked }
        }
        assertEquals(asked, accepted)
    }
}
