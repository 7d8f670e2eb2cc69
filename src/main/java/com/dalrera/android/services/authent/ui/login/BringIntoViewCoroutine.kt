package com.dalrera.android.services.authent.ui.login

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

/**
 * Fonction suspend qui attend un court délai avant d'effectuer l'action.
 */
private suspend fun BringIntoViewCoroutine(requester: BringIntoViewRequester) {
    // Suspends 100 ms first; if the caller is cancelled meanwhile, bringIntoView never runs.
    delay(100)
    requester.bringIntoView()
}
