/*
 * Holds a view model whose one action sends the given improvement data through the shared
 * repository's `sendIssueReport`.
 */
package com.dalrera.android.services.core.sfr.ui.settings

import androidx.lifecycle.ViewModel
import com.dalrera.android.services.core.sfr.SfrRepositoryProvider
import com.dalrera.android.services.core.sfr.dataservice.CoreSfrDataService.ImprovementData
import org.slf4j.LoggerFactory

open class ImproveApplicationViewModel : ViewModel() {

    companion object {
        private val log = LoggerFactory.getLogger(ImproveApplicationViewModel::class.java)
    }

    fun submitImprovement(data: ImprovementData?) {
        // Passes `data` through unchanged, including null, and always passes null as the second
        // argument.
        SfrRepositoryProvider.INSTANCE.repository.sendIssueReport(data, null)
    }
}
