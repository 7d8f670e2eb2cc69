package com.dalrera.android.services.core.sfr.ui.settings

import androidx.lifecycle.ViewModel
import com.dalrera.android.services.core.sfr.dataservice.improvement.ImprovementData
import com.dalrera.android.services.core.sfr.RepositoryProvider
import org.slf4j.LoggerFactory

class VersionViewModel : ViewModel() {

    companion object {
        private val LOG = LoggerFactory.getLogger(VersionViewModel::class.java)
    }

    /**
     * url defaults to null. Both arguments are passed unchanged to the repository's
     * submitFeedback.
     */
    fun submitFeedback(listener: ImprovementData?, url: String? = null) {
        RepositoryProvider.getRepository().submitFeedback(listener, url)
    }
}
