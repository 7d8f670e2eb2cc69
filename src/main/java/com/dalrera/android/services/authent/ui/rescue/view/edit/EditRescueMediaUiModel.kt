package com.dalrera.android.services.authent.ui.rescue.view.edit

import androidx.compose.ui.text.input.KeyboardType
import com.dalrera.android.services.authent.ui.utils.UiText

/**
 * Immutable screen state for one rescue media. After creation the view model changes it only
 * through copy, and copy only ever replaces errorMessage.
 */
data class EditRescueMediaUiModel(
    /**
     * Initial value. Can be an existing value (edit) or empty value
     */
    val initialValue: String,
    /**
     * Description that helps user to know what he should input as a value
     */
    val description: UiText,
    /**
     * Label of the media input field
     */
    val fieldLabel: UiText,
    /**
     * Label of the button used to valid the media input field
     */
    val buttonLabel: UiText,
    /**
     * Error message resulting from an invalid media input.
     * Null if media value seems valid.
     */
    val errorMessage: UiText?,
    /**
     * Support text that will help users to understand what he should input or how rescue media is
     * managed.
     */
    val supportText: UiText,
    /**
     * Keyboard type used for the input field.
     */
    val keyboardType: KeyboardType
)
