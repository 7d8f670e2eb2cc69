package com.dalrera.android.services.privacy

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.resources7.ResourceIds
import com.dalrera.android.services.privacy.ui.xml.PrivacyDialogFragment
import com.dalrera.android.services.privacy.ui.xml.PrivacyItemListFragment
import com.welvelia.androidtv.rmcsport.app.settings.SettingsWebviewActivity
import consent.ConsentRepositoryLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import privacy.consent.loadManageChoices
import start.AppStartRunner
import start.TvSession
import java.time.Duration

/**
 * The consent details from the TV app's start: the consent dialog's details open the item list,
 * one row per question, and its policy link opens the page it names in the settings web view
 * through the main screen (the privacy library's label listener). The account is signed in as in
 * ConsentStartTest, so that its mobile line, which has a consent session, is selected.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConsentDetailsStartTest {

    private fun <T : DialogFragment> awaitShown(main: FragmentActivity, tag: String): T {
        val deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (System.nanoTime() < deadline) {
            @Suppress("UNCHECKED_CAST")
            (main.supportFragmentManager.findFragmentByTag(tag) as T?)?.takeIf { it.view != null }?.let { return it }
            TvSession.idle(Duration.ofMillis(200))
        }
        throw AssertionError("no $tag within 60 s")
    }

    @Test
    fun consentDetailsListTheQuestionsAndOpenThePolicyPage() {
        val main = TvSession.signedInThenUnsubscribed() as FragmentActivity
        val dialog = awaitShown<PrivacyDialogFragment>(main, PrivacyDialogFragment.DIALOG_TAG)
        dialog.requireView().findViewById<TextView>(ResourceIds.PrimaryIds.privacyBtnConsentDetails).performClick()

        val list = awaitShown<PrivacyItemListFragment>(main, PrivacyItemListFragment.TAG_DIALOG).requireView()
        assertEquals(loadManageChoices().privacyPurposeList.size,
            list.findViewById<LinearLayout>(ResourceIds.PrimaryIds.privacyItemlistConsentsWrapper).childCount)

        list.findViewById<TextView>(ResourceIds.PrimaryIds.privacyLinkPolicy).performClick()
        val page = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == SettingsWebviewActivity::class.java.name }
        assertEquals(ConsentRepositoryLocator.get().deviceId, page.getStringExtra(SettingsWebviewActivity.EXTRA_BKS_MIT))
    }
}
