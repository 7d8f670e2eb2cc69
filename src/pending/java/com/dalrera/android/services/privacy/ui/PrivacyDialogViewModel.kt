/*
 * Drives a privacy consent dialog that can show an opt-out step and then an opt-in step.
 * onSessionLoaded stores the session and both responses, then picks the first parcours whose
 * response needs CGU display. applyParcours writes that choice into the UI state flow and reports
 * a view event. onCloseClicked either moves from opt-out to opt-in or closes the dialog through
 * the lock service and a one-shot event. sendUserAction reports clicks tagged with the current
 * parcours, so onSessionLoaded must run first for the tag to be set.
 */
package com.dalrera.android.services.privacy.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyParcours
import com.dalrera.android.services.privacy.model.PrivacySession
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import privacy.PrivacyLinks
import app.resources7.DalreraPrivacy as PrivacyManager
import app.resources7.ResourceIds

internal class PrivacyDialogViewModel(application: Application)
    : AndroidViewModel(application) {

    companion object {
        private val LOG = LoggerFactory.getLogger(PrivacyDialogViewModel::class.java)
    }

    /**
     * Resolved on every access from the Application, so no Activity context is kept by the view
     * model.
     */
    private val appContext: Context get() = getApplication<Application>().applicationContext

    /**
     * This and the next two fields are written only by onSessionLoaded and stay null until it
     * runs.
     */
    private var session: PrivacySession? = null

    private var optOutResponse: PrivacyDataResponse? = null

    private var optInResponse: PrivacyDataResponse? = null

    /**
     * Parcours currently shown. It stays null until applyParcours runs, so an earlier
     * sendUserAction reports "null:<action>".
     */
    private var parcours: PrivacyParcours? = null

    /**
     * Buffered so that send rarely suspends. receiveAsFlow hands each event to a single collector
     * and does not replay it, unlike uiState.
     */
    private val actionEvents = Channel<DialogEvent>(capacity = Channel.BUFFERED)
    val actionEventFlow = actionEvents.receiveAsFlow()

    /**
     * Starts from a default PrivacyDialogUiState until a parcours is applied.
     */
    private val mutableUiState = MutableStateFlow(PrivacyDialogUiState())
    val uiState = mutableUiState.asStateFlow()

    val cguLink: String
        get() = PrivacyLinks.instance.cguLink

    val privacyLink: String
        get() = PrivacyLinks.instance.privacyLink

    /**
     * Calls done2 with the close id, then reserve2. It then emits the close event in
     * viewModelScope, because send is a suspending call.
     */
    private fun actionClose() {
        val lock = PrivacyManager.requireInstance().privacyCallback.lockService
        lock.done2(resId = ResourceIds.PrimaryIds.dialogCloseId)
        lock.reserve2()
        viewModelScope.launch { actionEvents.send(DialogEvent.ActionCloseDialogEvent) }
    }

    private fun applyParcours(
        session: PrivacySession,
        parcours: PrivacyParcours,
        response: PrivacyDataResponse,
    ) {
        this.parcours = parcours
        // Keeps every earlier field and replaces only pseudo and response.
        val baseState = mutableUiState.value.copy(
            pseudo = session.pseudo,
            response = response,
        )
        // Only REQUEST_OPTOUT gets the opt-out title with optIn and acceptAll false.
        // REQUEST_OPTIN_ALL and any other value get the opt-in title with both set to true.
        mutableUiState.value = when (parcours) {
            PrivacyParcours.REQUEST_OPTOUT -> {
                baseState.copy(
                    optIn = false,
                    title = UiText.StringResource(ResourceIds.Strings.optOutTitle),
                    acceptAll = false
                )
            }

            PrivacyParcours.REQUEST_OPTIN_ALL -> {
                baseState.copy(
                    optIn = true,
                    title = UiText.StringResource(ResourceIds.Strings.optInTitle),
                    acceptAll = true
                )
            }

            else -> {
                baseState.copy(
                    optIn = true,
                    title = UiText.StringResource(ResourceIds.Strings.optInTitle),
                    acceptAll = true
                )
            }
        }
        // Logs the view with the enum name as its value, for example "REQUEST_OPTOUT".
        PrivacyManager.requireInstance().privacyCallback.reportSink.addEvent(
            Event.newBuilder()
                .typeView()
                .key(appContext.getString(ResourceIds.Strings.privacyEventKey))
                .value(parcours.name)
                .build()
        )
    }

    /**
     * The local copy of the mutable property allows the smart cast in the check below. If session
     * is still null, the let block is skipped, so the dialog neither advances nor closes.
     */
    fun onCloseClicked() {
        val optInResponse = this.optInResponse
        if (parcours == PrivacyParcours.REQUEST_OPTOUT
            && optInResponse != null
            && optInResponse.needCguDisplay()
        ) {
            // opt-out step done: continue with the opt-in step
            this.session?.let { session ->
                applyParcours(
                    session = session,
                    parcours = PrivacyParcours.REQUEST_OPTIN_ALL,
                    response = optInResponse)
            }
        } else {
            // other parcours -> action Close
            actionClose()
        }
    }

    /**
     * All three values are stored before a parcours is chosen, because onCloseClicked later reads
     * optInResponse. If neither response needs CGU display, the state stays unchanged and no view
     * event is sent.
     */
    fun onSessionLoaded(
        session: PrivacySession,
        optOutResponse: PrivacyDataResponse?,
        optInResponse: PrivacyDataResponse?,
    ) {
        this.session = session
        this.optOutResponse = optOutResponse
        this.optInResponse = optInResponse
                    // Comparing with true treats a null response the same as one that needs no
                    // display.
                    if (optOutResponse?.needCguDisplay() == true) {
                        applyParcours(
                            session = session,
                            parcours = PrivacyParcours.REQUEST_OPTOUT,
                            response = optOutResponse)
                    } else if (optInResponse?.needCguDisplay() == true) {
                        applyParcours(
                            session = session,
                            parcours = PrivacyParcours.REQUEST_OPTIN_ALL,
                            response = optInResponse)
                    }
    }

    /**
     * The value is built as "<parcours>:<action>", for example "REQUEST_OPTIN_ALL:accept". A null
     * action becomes the text "null".
     */
    fun sendUserAction(action: String?) {
        PrivacyManager.requireInstance().privacyCallback.reportSink.addEvent(
            Event.newBuilder()
                .typeUserAction()
                .key(appContext.getString(ResourceIds.Strings.privacyEventKey))
                .value("${parcours?.name}:$action")
                .build()
        )
    }

    /**
     * One-shot events sent through actionEventFlow.
     */
    sealed interface DialogEvent {
        data object ActionCloseDialogEvent : DialogEvent
    }
}
