/*
 * Edit screen state: still loading, or loaded with its complete UI model.
 */
package com.dalrera.android.services.authent.ui.rescue.view.edit

sealed interface EditRescueMediaUiState {

    data object Loading : EditRescueMediaUiState

    data class Loaded(val model: EditRescueMediaUiModel) : EditRescueMediaUiState
}
