/*
 * Decides whether the diag consent prompt shows and records the user's answer. Creation launches a
 * read of the repository's active state, and only a null result shows the prompt. onDiagConsent
 * hides it, logs an accept or refuse user-action event, then sets polling in the background.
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
import org.slf4j.LoggerFactory

class DiagViewModel : ViewModel() {

    companion object {
        private val logger = LoggerFactory.getLogger(DiagViewModel::class.java)
    }

    /**
     * First read happens in the coroutine started from init, so the locator must be ready when the
     * view model is built.
     */
    val repository: DataRepository by lazy {
        CheckTimeDataLocator.dataRepository()
    }

    val eventTracker: ReportSink by lazy {
        RepositoryLocator.reportSink()
    }

    private val _blockingVisible = MutableStateFlow(false)
    val diagVisible: StateFlow<Boolean> = _blockingVisible.asStateFlow()

    init {
        checkIfShouldShow()
    }

    private fun checkIfShouldShow() {
        viewModelScope.launch {
            val active = repository.isActive()
            // show the diag only when the repository returns nothing
            _blockingVisible.value = (active == null)
        }
    }

    /**
     * The prompt is hidden at once, but polling is set later in a coroutine; repeated calls log
     * one event each.
     */
    fun onDiagConsent(consent: Boolean) {
        _blockingVisible.value = false

        eventTracker.addEvent(
            Event.newBuilder()
                .typeUserAction()
                .key("diag_blocking")
                .value(if(consent) "accept" else "refuse")
                .build())

        viewModelScope.launch {
            repository.setPollingEnabled(consent)
        }
    }
}
