/*
 * Drives a new-password screen by fetching password rules from the authentication data source,
 * re-checking those rules against the typed passwords whenever the screen state changes, and
 * submitting the new password. All screen data lives in one state flow that the UI reads and the
 * setters update. A successful change is reported once through a separate event flow, while
 * failures stay in the state as an inline message or a full-screen error. Rule fetching and
 * submission run on the injected dispatcher.
 */
package com.dalrera.android.services.authent.ui.password.reset.newpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import authentication.Authentication
import app.resources8.ResourceIds
import authent.ui.helper.AuthentUiErrorHelper
import com.dalrera.android.services.authent.dataservice.AuthPasswordService
import com.dalrera.android.services.authent.model.AscError
import com.dalrera.android.services.authent.ui.password.view.RuleState
import com.dalrera.android.services.authent.ui.utils.ScreenState
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * The dispatcher is a constructor parameter so the network calls can run on a different context
 * than the default IO dispatcher.
 */
internal class NewPasswordViewModel(
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    /**
     * The service is looked up on first use, which happens inside the rule fetch started from
     * init.
     */
    private val dataServiceLazy = lazy { createDataService() }

    private val state = MutableStateFlow<NewPasswordScreenData>(NewPasswordScreenData())
    val stateFlow: StateFlow<NewPasswordScreenData> = state.asStateFlow()

    /**
     * The buffered channel keeps a success event until the UI collects it, and each event goes to
     * only one collector.
     */
    private val eventChannel = Channel<NewPasswordState>(Channel.BUFFERED)
    val eventFlow: Flow<NewPasswordState> = eventChannel.receiveAsFlow()

    /**
     * Rule fetching and rule checking both start at construction, so the rules can arrive after
     * the checker is already collecting.
     */
    init {
        fetchPasswordRules()
        launchNewPasswordChecking()
    }

    private fun fetchPasswordRules() {
        viewModelScope.launch(dispatcherIO) {
            when (val result = dataServiceLazy.value.getRecoveryOptions()) {
                is DataResult.Success -> {
                    // Turns the recovery options into the rule list and shows the content only
                    // once the rules exist.
                    val rules = NewPasswordRulesHelper.toPasswordRules(result.result)
                    state.update {
                        it.copy(state = ScreenState.Content, rules = rules)
                    }
                }

                is DataResult.Failure -> {
                    showError(result.error)
                }
            }
        }
    }

    private fun launchNewPasswordChecking() {
        viewModelScope.launch {
            // collectLatest cancels an unfinished check when a newer state arrives, so every typed
            // value gets checked against the latest rules.
            state.collectLatest {
                val rules = NewPasswordRulesHelper.copyRulesAfterCheckWithNewPassword(
                    newPassword = it.newPasswordValue,
                    confirmPassword = it.confirmationValue,
                    rules = it.rules
                )
                // all() returns true for an empty list, so rulesValid is true until rules with
                // other states are loaded.
                rulesValid = rules.all { rule -> rule.state == RuleState.Validated }
                // Only the rules are replaced, based on the latest state, so a password typed
                // during the check is kept.
                state.update {
                    it.copy(rules = rules)
                }
            }
        }
    }

    /**
     * A network error gets its own message and any other error gets the generic one; both replace
     * the screen with a full-screen error.
     */
    private fun showError(error: DataError<AscError>) {
        val text = if (error is DataError.NetworkError) {
            UiText.ResourceText(ResourceIds.ResIdGroupThree.newPasswordNetworkError)
        } else {
            UiText.ResourceText(ResourceIds.ResIdGroupThree.newPasswordGenericError)
        }

        state.update {
            it.copy(state = ScreenState.ErrorFullScreen(text), errorMessage = null)
        }
    }

    /**
     * The value is stored as the confirmation field, and any earlier inline error is cleared.
     */
    fun updateLogin(value: String) {
        state.update {
            it.copy(confirmationValue = value, errorMessage = null)
        }
    }

    fun updatePassword(value: String) {
        state.update {
            it.copy(newPasswordValue = value, errorMessage = null)
        }
    }

    fun submitNewPassword(login: String, futurePassword: String) {
        viewModelScope.launch(dispatcherIO) {
            // The blank check runs before the rule check, so an empty password always gets the
            // empty-password message.
            if (futurePassword.isBlank()) {
                state.update {
                    it.copy(
                        showProgressAboveConfirmButton = false,
                        errorMessage = UiText.ResourceText(ResourceIds.ResIdGroupThree.newPasswordEmpty)
                    )
                }
                return@launch
            }

            if (!rulesValid) {
                state.update {
                    it.copy(
                        showProgressAboveConfirmButton = false,
                        errorMessage = UiText.ResourceText(ResourceIds.ResIdGroupThree.newPasswordRulesNotValidated)
                    )
                }
                return@launch
            }

            // The progress indicator is shown only after both local checks pass.
            state.update {
                it.copy(showProgressAboveConfirmButton = true, errorMessage = null)
            }

            // On success the state is left unchanged and the UI learns of the change only through
            // the event.
            when (val result = dataServiceLazy.value.validatePassword(login, futurePassword)) {
                is DataResult.Success -> {
                    // password changed succesfully
                    eventChannel.send(NewPasswordState.Success.INSTANCE)
                }
                is DataResult.Failure -> {
                    // display password error
                    state.update {
                        // A failure returns the screen to its content, hides the progress
                        // indicator and shows the mapped error inline.
                        it.copy(
                            state = ScreenState.Content,
                            showProgressAboveConfirmButton = false,
                            errorMessage = AuthentUiErrorHelper.toPasswordErrorMessage(result.error)
                        )
                    }
                }
            }
        }
    }

    /**
     * Written by the rule checker and read by submitNewPassword, so a submit reflects the last
     * completed check.
     */
    var rulesValid = false

    companion object {
        val factory = object : ViewModelProvider.Factory {
            // Ignores the requested class and the extras and always builds the model with the
            // default dispatcher.
            override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
                @Suppress("UNCHECKED_CAST")
                return NewPasswordViewModel() as T
            }
        }

        private val logger = LoggerFactory.getLogger(NewPasswordViewModel::class.java)

        private fun createDataService(): AuthPasswordService {
            // requireInstance is expected to fail if the authentication instance has not been set
            // up, so the service can only be created after that setup.
            return Authentication.requireInstance().dataSource
        }
    }
}
