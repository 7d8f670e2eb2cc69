/*
 * Forwards feedback requests from the version screen to the repository held by
 * SfrRepositoryProvider.
 */
package com.dalrera.android.services.core.sfr.ui.settings

import androidx.lifecycle.ViewModel
import com.dalrera.android.services.core.sfr.dataservice.CoreSfrDataService.ImprovementData
import com.dalrera.android.services.core.sfr.SfrRepositoryProvider
import org.slf4j.LoggerFactory

class VersionViewModel : ViewModel() {

    companion object {
        private val LOG = LoggerFactory.getLogger(VersionViewModel::class.java)
    }

    /**
     * url defaults to null. Both arguments are passed unchanged to the repository's
     * sendIssueReport.
     */
    fun submitFeedback(listener: ImprovementData?, url: String? = null) {
        // This call is made directly on the caller's thread, and no viewModelScope or coroutine is
        // involved here.
        SfrRepositoryProvider.INSTANCE.repository.sendIssueReport(listener, url)
    }
}
