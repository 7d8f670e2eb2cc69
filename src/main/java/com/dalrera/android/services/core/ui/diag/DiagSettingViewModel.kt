/*
 * Holds the diagnostics consent state for a settings screen and records each change to it. On
 * creation it launches a read of the stored state into a flow that starts at false, so observers
 * see false until that read finishes. When the user toggles consent, the choice is logged as a
 * user-action event, pushed to the flow at once, and then written to the consent repository in the
 * background.
 */
package com.dalrera.android.services.core.ui.diag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources6.CheckTimeDataLocator
import app.resources6.RepositoryLocator
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class DiagSettingViewModel : ViewModel() {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(DiagSettingViewModel::class.java)
    }

    val consentRepository: DataRepository by lazy { CheckTimeDataLocator.getRepository() }
    val diagRepository: ReportSink by lazy { RepositoryLocator.getRepository() }

    private val _consentFlow = MutableStateFlow(false)
    val consentFlow: StateFlow<Boolean> = _consentFlow.asStateFlow()

    private fun checkHasConsent() {
        viewModelScope.launch {
            // Only a result equal to true counts as consent; any other result leaves the flow
            // false.
            _consentFlow.value = consentRepository.isActive() == true
        }
    }

    init {
        checkHasConsent()
    }

    fun onDiagConsent(consent: Boolean) {
        diagRepository.addEvent(
            Event.newBuilder().typeUserAction()
                .key("diag_settings_compact")
                .value(if (consent) "accept" else "refuse")
                .build()
        )

        // The flow is set before the background write runs, so the UI shows the choice without
        // waiting for the repository.
        _consentFlow.value = consent
        viewModelScope.launch {
            consentRepository.setPollingEnabled(consent)
        }
    }
}
