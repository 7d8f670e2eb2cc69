/*
 * Models UI state as either Loading or Loaded, where Loaded carries an immutable list of Labeled
 * suggestions, a connecting flag and two optional error texts.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.runtime.Stable
import com.dalrera.android.services.authent.ui.utils.UiText
import kotlinx.collections.immutable.ImmutableList
import labels.Labeled

@Stable
sealed interface SuggestionsUiState {

    data object Loading : SuggestionsUiState

    /**
     * By default a Loaded state is not connecting and has both error texts null.
     */
    data class Loaded(
        val suggestions: ImmutableList<Labeled>,
        val connecting: Boolean = false,
        val errorMessageAboveButton: UiText? = null,
        val errorMessagePopup: UiText? = null,
    ) : SuggestionsUiState
}
