package com.dalrera.android.services.core.ui.nps

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the events emitted by [NpsViewModel]
 */
internal class NpsEventHandler(private val context: Context): FlowCollector<NpsViewModel.NpsEvent> {
    /**
     * Suspends the collector until the event is handled, so a slow handler delays the next event.
     */
    override suspend fun emit(value: NpsViewModel.NpsEvent) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: NpsViewModel.NpsEvent) {
        when (event) {
            is NpsViewModel.NpsEvent.PromoteDialogLaunchPlayStoreEvent -> {
                launchStoreRedirect(context)
            }
            is NpsViewModel.NpsEvent.ShowToastEvent -> {
                // Runs in the composition's coroutine on the main thread, which Toast requires.
                Toast.makeText(context, event.message, event.duration).show()
            }
        }
    }
}
