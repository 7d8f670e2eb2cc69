package com.dalrera.android.services.authent.ui.rescue.view

import com.dalrera.android.services.authent.ui.utils.UiText

/**
 * Steps of the rescue media edition flow, sent by [EditRescueMediaViewModel] to the screen.
 */
internal sealed interface RescueMediaEvent {

    data object VerificationSucceeded : RescueMediaEvent

    data class VerificationFailed(val error: UiText?) : RescueMediaEvent

    data object ValidatedEdit : RescueMediaEvent

    data class ModificationFailed(val value: String, val error: UiText) : RescueMediaEvent

    data object ModificationSucceeded : RescueMediaEvent
}
