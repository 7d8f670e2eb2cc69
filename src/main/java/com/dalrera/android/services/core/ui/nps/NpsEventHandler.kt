/*
 * Collects NpsViewModel events and turns each into a side effect on the given context. A
 * store-launch event first records a redirect-to-store poll callback in the check-time data
 * repository, then opens the store page for this app's package. A toast event shows its message
 * for the duration the event carries.
 */
package com.dalrera.android.services.core.ui.nps

import android.content.Context
import android.widget.Toast
import app.resources6.CheckTimeDataLocator
import app.resources6.RepositoryLocator
import com.dalrera.android.services.common.api.data.PollCallback
import com.dalrera.android.services.common.helper.openStorePage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the events emitted by [NpsViewModel]
 */
internal class NpsEventHandler(private val context: Context): FlowCollector<NpsViewModel.NpsEvent> {
    /**
     * Events are handled one at a time, because emit suspends until handleEvent returns.
     */
    override suspend fun emit(value: NpsViewModel.NpsEvent) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: NpsViewModel.NpsEvent) {
        when (event) {
            is NpsViewModel.NpsEvent.PromoteDialogLaunchPlayStoreEvent -> {
                CheckTimeDataLocator.dataRepository.addPollCallback(PollCallback.newBuilder().redirectToStore().build())
                openStorePage(context, RepositoryLocator.get(), context.packageName)
            }
            is NpsViewModel.NpsEvent.ShowToastEvent -> {
                Toast.makeText(context, event.message, event.duration).show()
            }
        }
    }
}
