/*
 * Hosts the privacy flow in Compose: it takes a PrivacyViewModel, hands it the session, forwards
 * the view model's events to the listener, and draws PrivacyDialog whenever the view model holds
 * dialog data. Confirming opt-in in the dialog raises a local flag that also shows the consents
 * details screen until that screen is closed. Purpose answers from the dialog go back to the view
 * model through answerToAllQuestions.
 */
package com.dalrera.android.services.privacy.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalrera.android.services.privacy.model.PrivacyParcours
import com.dalrera.android.services.privacy.model.PrivacySession
import com.dalrera.android.services.privacy.ui.consents.PrivacyConsentsScreen
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val LOGGER: Logger = LoggerFactory.getLogger("")

@Composable
fun PrivacyBackground(
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    listener: PrivacyFlowListener?,
    privacyActionListener: LabelListener,
    session: PrivacySession,
    appName: String,
    appIconRes: Int? = null
) {
    // Scoped to the nearest ViewModelStoreOwner, so the same instance, and its state, outlives
    // recompositions of this composable.
    val viewModel = viewModel<PrivacyViewModel>()
    val state = viewModel.state.collectAsState()

    // Held with remember, not rememberSaveable, so the details screen closes if this composable
    // leaves composition or the activity is recreated.
    val isOptInDetailsVisible = remember { mutableStateOf(false) }

    // Keyed on session: a new session cancels the running collection and restarts it, setting the
    // session first. collect does not return on its own, so this effect stays active while the
    // composable is shown.
    LaunchedEffect(session) {
        viewModel.setSession(session)
        viewModel.events.collect { event ->
            when (event) {
                is PrivacyViewModel.Event2.PrivacyCompletedEvent -> {
                    listener?.setLoading(event.isDisplayed)
                }

                is PrivacyViewModel.Event2.OnPrivacyResponseReceivedEvent -> {
                    listener?.onDataLoaded(event.privacyParcours, event.dataResponse)
                }
            }
        }
    }

    // Nothing is drawn while state is null, so the dialog appears only once the view model
    // publishes data.
    state.value?.let { cachePrivacyBackgroundUiData ->
        val privacyDataResponseOptOut = cachePrivacyBackgroundUiData.privacyDataResponseOptOut
        val privacyDataResponseOptIn = cachePrivacyBackgroundUiData.privacyDataResponseOptIn
        PrivacyDialog(
            modifier = modifier,
            privacySession = session,
            privacyDataResponseOptOut = privacyDataResponseOptOut,
            privacyDataResponseOptIn = privacyDataResponseOptIn,
            initialOptIn = appName,
            initialOptInRes = appIconRes,
            onOptInConfirmed = { forOptIn ->
                viewModel.clearSessionData()
                if (forOptIn) {
                    // Session data is cleared for either answer; only forOptIn = true reports
                    // REQUEST_OPTIN_ALL and opens the details screen.
                    listener?.onParcoursSelected(PrivacyParcours.REQUEST_OPTIN_ALL)
                    isOptInDetailsVisible.value = true
                }
            },
            onPurposesSaved = { privacyPurposeList, forOptIn ->
                viewModel.answerToAllQuestions(
                    session,
                    privacyPurposeList,
                    forOptIn
                )
            },
            onOpenUrlTap = privacyActionListener,
            listener = listener
        )
    }

    if (isOptInDetailsVisible.value) {
        PrivacyConsentsScreen(
            privacySession = session,
            privacyParcours = PrivacyParcours.REQUEST_OPTIN_DETAILS,
            isPreviousEnable = false,
            isNextEnable = false,
            isNextLoading = false,
            onOpenUrlTap = privacyActionListener,
            listener = listener,
            onClose = { isOptInDetailsVisible.value = false },
        )
    }
}
