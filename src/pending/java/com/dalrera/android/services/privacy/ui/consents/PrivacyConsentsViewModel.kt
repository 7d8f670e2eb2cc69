/*
 * Drives a privacy consents screen: start() stores the session, parcours and stored-values flag,
 * shows a loading state, logs a view event and fetches the privacy data on the IO context. The
 * fetched purposes are mapped to ConsentValue entries in uiState, which setConsent and
 * setAllConsents then replace as the user answers. validate() rejects any NEUTRAL answer, submits
 * the rest and then finishes, shows an inline error or asks for an app restart. State goes out
 * through uiStateFlow and one-shot events through a buffered channel read as events; validate and
 * the fetch do nothing until start has set a session.
 */
package com.dalrera.android.services.privacy.ui.consents

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.privacy.model.PrivacyDataAnswer
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyError
import com.dalrera.android.services.privacy.model.PrivacyParcours
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import com.dalrera.android.services.privacy.model.PrivacySession
import com.dalrera.android.services.privacy.ui.UiText
import com.dalrera.android.services.privacy.ui.toUiText
import com.dalrera.android.services.privacy.ui.widget.ConsentValue

import privacy.PrivacyServices
import privacy.R
import privacy.ServicesProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * ViewModel to manage privacy consent responses
 */
internal class PrivacyConsentsViewModel(
    application: Application,
    private val showErrorInline: Boolean,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : AndroidViewModel(application) {

    /**
     * One-shot signals for the screen, delivered through eventChannel rather than kept in state,
     * so they are not replayed to a new collector.
     */
    sealed interface ConsentsViewModelEvent {
        data object OnFinishEvent : ConsentsViewModelEvent {
            override fun toString(): String {
                return "OnFinishEvent"
            }
        }
        /**
         * Sent after every fetch, successful or not; privacyDataResponse is null when the fetch
         * failed.
         */
        data class OnPrivacyResponseReceivedEvent(
            val parcours: PrivacyParcours?,
            val privacyDataResponse: PrivacyDataResponse?
        ) : ConsentsViewModelEvent {
            override fun toString(): String {
                return "OnPrivacyResponseReceived(parcours=$parcours, privacyDataResponse=$privacyDataResponse)"
            }
        }

        /**
         * duration is a Toast length constant; validate passes Toast.LENGTH_SHORT.
         */
        data class ShowToastEvent constructor(val text: UiText, val duration: Int) : ConsentsViewModelEvent
    }

    companion object {

        private val LOG: Logger = LoggerFactory.getLogger(PrivacyConsentsViewModel::class.java)

        /**
         * The Application is read from CreationExtras, and checkNotNull throws
         * IllegalStateException if it is absent; the unchecked cast returns this class whatever
         * modelClass asks for.
         */
        internal fun createFactory(showErrorInline: Boolean): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                    // Get the Application object from extras
                    val application = checkNotNull(extras[APPLICATION_KEY])
                    return PrivacyConsentsViewModel(
                        application = application,
                        showErrorInline
                    ) as T
                }
            }
        }
    }

    /**
     * Reactive value on current user consents
     */
    internal val uiStateFlow: StateFlow<PrivacyConsentsScreenData> get() {
        // Read-only view of uiState, so callers can observe but never set the screen data.
        return uiState.asStateFlow()
    }

    /**
     * mutable reactive value on user consents
     */
    private val uiState: MutableStateFlow<PrivacyConsentsScreenData> = MutableStateFlow(PrivacyConsentsScreenData())

    /**
     * With a BUFFERED channel, send suspends only when the buffer is full, while trySend simply
     * fails then; receiveAsFlow hands each event to exactly one collector.
     */
    private val eventChannel = Channel<ConsentsViewModelEvent>(Channel.BUFFERED)

    val events: Flow<ConsentsViewModelEvent> = eventChannel.receiveAsFlow()

    /**
     * parcours, session and useStoredValues stay at their defaults until start runs; a null
     * session makes refreshData and validate return early.
     */
    private var parcours: PrivacyParcours? = null
    private var session: PrivacySession? = null
    private var useStoredValues: Boolean = false

    fun start(
        privacySession: PrivacySession,
        parcours: PrivacyParcours,
        useStoredValues: Boolean
    ) {
        this.session = privacySession
        this.parcours = parcours
        this.useStoredValues = useStoredValues
        // Replaces the whole state instead of copying it, so purposes and error messages from an
        // earlier start are dropped.
        uiState.update {
            PrivacyConsentsScreenData(
                loading = true,
                subHeader = privacySession.pseudo
            )
        }
        // Add analytics view event for this parcours
        viewModelScope.launch(dispatcherIO) {
            // Runs on dispatcherIO alongside the fetch started below, so the order of the two is
            // not fixed.
            ServicesProvider.instance.dataServices.analyticsManager.addEvent(
                Event.newBuilder()
                    .typeView()
                    .key(getApplication<Application>().getString(R.string.privacy_analytics_key_consents))
                    .value(parcours.name)
                    .build()
            )
        }
        // Must come after the fields are set, because refreshData reads session and parcours.
        refreshData()
    }

    private fun refreshData() {
        // Without a prior start there is no session and no fetch is made.
        val session: PrivacySession = session ?: return
        viewModelScope.launch(dispatcherIO) {
            // useStoredValues is passed as false here whatever the field holds; the field only
            // affects how applyResponse picks each displayed value.
            val result = PrivacyServices.getInstance().getPrivacy(
                session = session,
                parcours = parcours,
                useStoredValues = false,
                cacheMaximumTimeMillis = 0L
            )
            val response: PrivacyDataResponse? = when (result) {
                is DataResult.Failure -> {
                    null
                }
                is DataResult.Success -> {
                    result.result
                }
            }
            // Send privacy response
            viewModelScope.launch {
                eventChannel.send(
                    ConsentsViewModelEvent.OnPrivacyResponseReceivedEvent(parcours, response)
                )
            }
            // A failure keeps the previous screen data and only clears loading and sets the error;
            // a success goes through applyResponse.
            when (result) {
                is DataResult.Failure -> {
                    uiState.update {
                        it.copy(
                            loading = false,
                            fetchErrorMessage = result.error.toErrorText()
                        )
                    }
                }
                is DataResult.Success -> {
                    applyResponse(response)
                }
            }
        }
    }

    /**
     * Only DataError.NetworkError gets the network message; every other error maps to the generic
     * text.
     */
    private fun DataError<out PrivacyError>.toErrorText(): UiText {
        return if (this is DataError.NetworkError) {
            UiText.StringResource(R.string.privacy_error_network)
        } else {
            UiText.StringResource(R.string.privacy_error_generic)
        }
    }

    private fun setRequestPrivacyCompleted(session: PrivacySession) {
        // NonCancellable lets the session update finish even if viewModelScope is cancelled, for
        // example when the screen closes after OnFinishEvent; it uses Dispatchers.IO directly
        // rather than dispatcherIO.
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            PrivacyServices.getInstance().updatePrivacySession(session)
        }
    }

    /**
     * Sets every purpose already in the state to the same value; with an empty map nothing
     * changes, and no new purposes are added.
     */
    internal fun setAllConsents(yes: Boolean) {
        sendAnalyticsEvent(
            getApplication<Application>().getString(
                if (yes) R.string.privacy_analytics_accept_all else R.string.privacy_analytics_refuse_all
            )
        )
        // update all
        val privacyPurposes = uiState.value.privacyPurposes
        val updated = mutableMapOf<PrivacyPurpose, ConsentValue>().apply {
            privacyPurposes.keys.forEach {
                put(it, ConsentValue.fromBoolean(yes))
            }
        }
        uiState.value = uiState.value.copy(privacyPurposes = updated)
    }

    /**
     * A copied map is assigned so the StateFlow gets a new value; a purpose missing from the map
     * is added by this call.
     */
    internal fun setConsent(purpose: PrivacyPurpose, newValue: ConsentValue) {
        val privacyPurposes = uiState.value.privacyPurposes
        val newPrivacyPurpose = privacyPurposes.toMutableMap().apply {
            this[purpose] = newValue
        }
        uiState.value = uiState.value.copy(privacyPurposes = newPrivacyPurpose)
    }

    /**
     * The previous validation error is cleared first, so a failed check or submit never leaves a
     * stale message shown.
     */
    internal fun validate() {
        // to clear previous error
        uiState.update { state ->
            state.copy(validateErrorMessage = null)
        }

        // Send analytics Validate button
        sendAnalyticsEvent(
            getApplication<Application>().getString(R.string.privacy_analytics_validate)
        )

        // Check before all user has answer
        if (uiState.value.privacyPurposes.containsValue(ConsentValue.NEUTRAL)) {
            // trySend does not suspend; if the buffer is full the toast is dropped and validation
            // still stops here.
            eventChannel.trySend(
                ConsentsViewModelEvent.ShowToastEvent(
                    text = UiText.StringResource(R.string.privacy_consents_missing_answers),
                    duration = Toast.LENGTH_SHORT
                )
            )
            return
        }

        viewModelScope.launch {
            // Build answer
            val answer = PrivacyDataAnswer().apply {
                privacyPurposeList.addAll(
                    uiState.value.privacyPurposes.map {
                        // Only YES becomes true; NEUTRAL cannot reach this point because of the
                        // check above, so every other value is NO and false.
                        val newValue = ConsentValue.YES == it.value
                        // apply returns the key itself, so the purpose objects held as keys in
                        // uiState are modified in place and put in the answer list.
                        it.key.apply { this.newValue = newValue }
                    }
                )
            }
            // Read before submitting; together with parcours it decides whether to finish or show
            // the restart warning.
            val consentsUpdated = answer.isConsentsUpdated
            // Send answer
            var session = session ?: return@launch
            when (val result = PrivacyServices.getInstance().submitPrivacyAnswer(session, answer)) {
                is DataResult.Failure -> {
                    // With showErrorInline the screen stays open and shows the error; otherwise
                    // the screen finishes without showing it.
                    if (showErrorInline) {
                        uiState.update { state ->
                            state.copy(validateErrorMessage = result.error.toErrorText())
                        }
                    } else {
                        eventChannel.send(ConsentsViewModelEvent.OnFinishEvent)
                    }
                }
                is DataResult.Success -> {
                    // Launched and not awaited, so the finish or warning below does not wait for
                    // the session update.
                    setRequestPrivacyCompleted(session)
                    // Consents modified from the settings: the app has to be restarted
                    if (parcours == PrivacyParcours.SETTINGS && consentsUpdated) {
                        // WE DON'T FINISH POSITIVE EVENT
                        uiState.update { state ->
                            // Update and display warning
                            state.copy(
                                displayWarningBeforeKillApp = true,
                                validateErrorMessage = null
                            )
                        }
                        // Send analytics event screen restart app needed
                        ServicesProvider.instance.dataServices.analyticsManager.addEvent(
                            Event.newBuilder()
                                .typeView()
                                .key(getApplication<Application>().getString(R.string.privacy_analytics_key_restart_required))
                                .build()
                        )
                    } else {
                        // Reached for any parcours other than SETTINGS, or for SETTINGS when the
                        // answer reports no changed consents.
                        eventChannel.send(ConsentsViewModelEvent.OnFinishEvent)
                    }
                }
            }
        }
    }

    /**
     * A null response keeps the previous purposes and shows the generic error. Otherwise each
     * purpose gets a ConsentValue: with useStoredValues true it follows currentValue; with it
     * false, a purpose whose isConsentExpired is false and whose lastModificationDate is set also
     * follows currentValue, and every other purpose, including a null isConsentExpired, is
     * NEUTRAL. Example: useStoredValues false, isConsentExpired false, a modification date and
     * currentValue true give YES; the same purpose with isConsentExpired true gives NEUTRAL.
     */
    private fun applyResponse(response: PrivacyDataResponse?) {
        // Apply result
        val screenData = uiState.value
        val newScreenData = if (response != null) {
            screenData.copy(
                loading = false,
                fetchErrorMessage = null,
                header = response.title?.toUiText(),
                intro = response.header,
                footer = response.footer,
                // Compute the displayed value of each purpose, from stored values if requested
                privacyPurposes = response.privacyPurposeList.associateWith { purpose ->
                    if (purpose.isConsentExpired == null) {
                        // With isConsentExpired unknown, only the stored-values flag can make this
                        // purpose show a stored answer.
                        if (useStoredValues) {
                            if (purpose.currentValue) {
                                ConsentValue.YES
                            } else {
                                ConsentValue.NO
                            }
                        } else {
                            ConsentValue.NEUTRAL
                        }
                    } else {
                        if (useStoredValues && purpose.currentValue) {
                            ConsentValue.YES
                        } else if (useStoredValues && !purpose.currentValue) {
                            ConsentValue.NO
                        } else if (purpose.isConsentExpired != true && purpose.lastModificationDate != null) {
                            // Reached only for a purpose that is not expired and has been modified
                            // before, so its current value is shown as already answered.
                            if (purpose.currentValue) {
                                ConsentValue.YES
                            } else {
                                ConsentValue.NO
                            }
                        } else {
                            ConsentValue.NEUTRAL
                        }
                    }
                }
            )
        } else {
            screenData.copy(
                loading = false,
                fetchErrorMessage = UiText.StringResource(R.string.privacy_error_generic)
            )
        }
        uiState.update { newScreenData }
    }

    /**
     * Uses the same key as the view event in start, with the value prefixed by the parcours name,
     * such as "SETTINGS:" followed by the value; before start the prefix is the string "null". It
     * runs on the calling thread, unlike the view event in start.
     */
    internal fun sendAnalyticsEvent(value: String?) {
        ServicesProvider.instance.dataServices.analyticsManager.addEvent(
            Event.newBuilder()
                .typeUserAction()
                .key(getApplication<Application>().getString(R.string.privacy_analytics_key_consents))
                .value("${parcours?.name}:$value")
                .build()
        )
    }
}
