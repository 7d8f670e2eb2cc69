/*
 * Builds and holds the state of a screen for entering an email or phone rescue media, exposing it
 * as a read-only flow that starts as Loading. The init block replaces Loading with a Loaded model
 * whose texts and keyboard type depend on the media kind, carrying the given initial input and no
 * error. Afterwards, input changes and clear calls reset the error, while validation sets an
 * empty-input error for blank values and clears it otherwise. All three leave a Loading state
 * unchanged, so they only take effect once the model is loaded.
 */
package com.dalrera.android.services.authent.ui.rescue.view.edit

import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.model.RescueMedia
import com.dalrera.android.services.authent.ui.utils.UiText
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * View model that produces the UI model needed for updating or adding a rescue media
 */
class EditRescueMediaViewModel constructor(
    rescueMedia: RescueMedia,
    initialInputValue: String,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(EditRescueMediaViewModel::class.java)
    }

    /**
     * Written only here through update; outside code reads it through uiState, which cannot be
     * cast back to a mutable flow.
     */
    private val mutableState = MutableStateFlow<EditRescueMediaUiState>(EditRescueMediaUiState.Loading)
    val uiState: StateFlow<EditRescueMediaUiState> = mutableState.asStateFlow()

    init {
        // No dispatcher is given, so this runs on the scope's main dispatcher and uiState briefly
        // reports Loading before the model is set.
        viewModelScope.launch {
            mutableState.update {
                EditRescueMediaUiState.Loaded(
                    model = when (rescueMedia) {
                        RescueMedia.EMAIL -> EditRescueMediaUiModel(
                            initialValue = initialInputValue,
                            description = UiText.ResourceText(ResourceIds.ResIdGroupThree.emailDescription),
                            fieldLabel = UiText.ResourceText(ResourceIds.ResIdGroupThree.emailFieldLabel),
                            buttonLabel = UiText.ResourceText(ResourceIds.ResIdGroupThree.validateButtonLabel),
                            supportText = UiText.ResourceText(ResourceIds.ResIdGroupThree.emailSupportText),
                            errorMessage = null,
                            keyboardType = KeyboardType.Email
                        )
                        RescueMedia.PHONE_NUMBER -> EditRescueMediaUiModel(
                            initialValue = initialInputValue,
                            description = UiText.ResourceText(ResourceIds.ResIdGroupThree.phoneDescription),
                            fieldLabel = UiText.ResourceText(ResourceIds.ResIdGroupThree.phoneFieldLabel),
                            buttonLabel = UiText.ResourceText(ResourceIds.ResIdGroupThree.validateButtonLabel),
                            supportText = UiText.ResourceText(ResourceIds.ResIdGroupThree.phoneSupportText),
                            errorMessage = null,
                            keyboardType = KeyboardType.Phone
                        )
                    }
                )
            }
        }
    }

    /**
     * Typing only hides a shown error; the new value is not stored, so initialValue keeps the
     * value given at construction.
     */
    fun onInputChanged(newValue: String?) {
        mutableState.update {
            if (it is EditRescueMediaUiState.Loaded) {
                it.copy(
                    model = it.model.copy(
                        errorMessage = null
                    )
                )
            } else {
                it
            }
        }
    }

    /**
     * Try to validate the [newValue] media
     */
    fun validateInput(newValue: String) {
        // Runs on dispatcherIO, which can be replaced by another context through the constructor;
        // update retries its compare-and-set, so writes from this context do not overwrite
        // concurrent changes.
        viewModelScope.launch(dispatcherIO) {
            mutableState.update {
                if (it is EditRescueMediaUiState.Loaded) {
                    it.copy(
                        model = it.model.copy(
                            errorMessage = if (newValue.isBlank()) {
                                UiText.ResourceText(ResourceIds.ResIdGroupThree.emptyInputError)
                            } else {
                                null
                            }
                        )
                    )
                } else {
                    it
                }
            }
        }
    }

    /**
     * Has the same effect as onInputChanged, for callers that have no new value to pass.
     */
    fun clearErrorMessage() {
        mutableState.update {
            if (it is EditRescueMediaUiState.Loaded) {
                it.copy(model = it.model.copy(errorMessage = null))
            } else {
                it
            }
        }
    }


    /**
     * Only delegates to the parent; the view model holds nothing of its own to release.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
