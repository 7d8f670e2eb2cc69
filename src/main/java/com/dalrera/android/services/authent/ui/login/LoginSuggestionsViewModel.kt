/*
 * Runs a login screen that lists login suggestions and signs the user in with a chosen one.
 * Construction starts a background load of the OTP media list for the initial login, which moves
 * state from Loading to Loaded. A click requests an OTP, verifies a returned token at once, and
 * reports outcomes as one-shot events. Failures go to an event, a popup plus list reload, or a
 * message above the button. updateJob and loginJob are each cancelled before a replacement
 * launches, and most state edits only apply once state is Loaded.
 */
package com.dalrera.android.services.authent.ui.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.common.api.data.DataResult
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import labels.Labeled
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.coroutines.CoroutineContext

/**
 * View model in charge of displaying suggestion list and dealing with logging in the user
 */
class LoginSuggestionsViewModel(
    private val userLoginListener: LoginRepository,
    private val initialLogin: String?,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(LoginSuggestionsViewModel::class.java)

        /**
         * Creates a view model factory for [LoginSuggestionsViewModel]
         */
        fun createFactory(
            userLoginListener: LoginRepository,
            initialLogin: String?
        ): ViewModelProvider.Factory {
            return ViewModelFactory(userLoginListener, initialLogin)
        }

        private class ViewModelFactory(
            private val userLoginListener: LoginRepository,
            private val initialLogin: String?
        ) : ViewModelProvider.Factory {
            /**
             * Because of type erasure, this cast is not checked here: create always builds a
             * LoginSuggestionsViewModel, so asking for any other class only fails where the result
             * is used.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras) =
                LoginSuggestionsViewModel(userLoginListener, initialLogin) as T
        }
    }

    /**
     * CONFLATED keeps only the newest unread event, so trySend never waits. If two events arrive
     * before the collector reads, the first one is dropped.
     */
    private val eventChannel = Channel<LoginState>(Channel.CONFLATED)

    /**
     * Flow of login events, such as when OTP needs to be verified
     */
    val events: Flow<LoginState> = eventChannel.receiveAsFlow()

    /**
     * Stays Loading until the first suggestion load finishes. Before then, the click, error and
     * cancel paths leave state unchanged.
     */
    private val mutableState: MutableStateFlow<SuggestionsUiState> = MutableStateFlow(SuggestionsUiState.Loading)

    /**
     * Holds this screen ui state, to be consumed in compose
     */
    val state: StateFlow<SuggestionsUiState> = mutableState.asStateFlow()

    private var updateJob: Job? = null

    private var loginJob: Job? = null

    init {
        // Loading starts at construction, so collectors of state see Loading and then Loaded.
        updateSuggestions(initialLogin)
    }

    private suspend fun handleError(
        suggestion: Labeled,
        errorDisplay: LoginRepository.ErrorDisplay,
        message: String?
    ) {
        // The display type decides where the message appears. Types other than the two named ones
        // fall through to the text above the button.
        when (errorDisplay) {
            LoginRepository.ErrorDisplay.UNDER_PASSWORD -> {
                // Only an event is sent and state is not touched, so connecting stays true until
                // clearError or cancelLogin resets it.
                eventChannel.trySend(
                    LoginState.OnBadPassword(suggestion.label, LoginValidity.VALID, message)
                )
            }

            LoginRepository.ErrorDisplay.UNDER_LOGIN -> {
                onBadLogin(suggestion)
            }

            else -> {
                mutableState.update { currentState ->
                    if (currentState is SuggestionsUiState.Loaded) {
                        currentState.copy(
                            connecting = false,
                            errorMessageAboveButton = UiText.StringText(message)
                        )
                    } else {
                        currentState
                    }
                }
            }
        }
    }

    /**
     * Shows the bad-login popup, resets the OTP for the suggestion, then reloads the list for the
     * initial login, not for the clicked suggestion.
     */
    private suspend fun onBadLogin(suggestion: Labeled) {
        mutableState.update { currentState ->
            if (currentState is SuggestionsUiState.Loaded) {
                currentState.copy(
                    connecting = false,
                    errorMessagePopup = UiText.ResourceText(
                        ResourceIds.ResIdGroupThree.badLoginMessage,
                        suggestion.label
                    )
                )
            } else {
                currentState
            }
        }
        userLoginListener.resetOtp(suggestion)
        updateSuggestions(initialLogin)
    }

    private fun updateSuggestions(login: String?) {
        // Cancelling first means only the latest reload can publish its list.
        updateJob?.cancel()
        updateJob = viewModelScope.launch(dispatcherIO) {
            // A null login is sent as an empty string. distinctBy keeps the first item for each
            // description: descriptions A, B, A become A, B.
            val logins = userLoginListener
                .getOtpMediaList(login ?: "")
                .distinctBy { labeled -> labeled.description }
                .toImmutableList()

            // Throws if this job was cancelled while fetching, so an older load never overwrites a
            // newer one.
            ensureActive()

            // An existing Loaded state keeps its connecting flag and error messages and only gets
            // the new list. Any other state becomes Loaded with connecting false.
            mutableState.update { currentState ->
                when (currentState) {
                    is SuggestionsUiState.Loaded -> currentState.copy(
                        suggestions = logins,
                    )

                    else -> SuggestionsUiState.Loaded(
                        suggestions = logins,
                        connecting = false
                    )
                }
            }
        }
    }

    /**
     * Clear up error message when it has been processed
     */
    fun clearError() {
        // Also clears connecting, so after a password error this is what ends the in-progress
        // display.
        mutableState.update { currentState ->
            if (currentState is SuggestionsUiState.Loaded) {
                currentState.copy(
                    connecting = false,
                    errorMessageAboveButton = null,
                    errorMessagePopup = null
                )
            } else {
                currentState
            }
        }
    }

    /**
     * To be called if the users needs to cancel login
     */
    fun cancelLogin() {
        // Cancels the request but sends no event. The running work stops at its next suspension
        // point.
        loginJob?.cancel()
        mutableState.update { currentState ->
            if (currentState is SuggestionsUiState.Loaded) {
                currentState.copy(connecting = false)
            } else {
                currentState
            }
        }
    }

    /**
     * Starts a login for the suggestion, replacing any login already running. The context is
     * passed through to the repository's OTP calls.
     */
    fun onSuggestionClicked(suggestion: Labeled, context: Context) {
        loginJob?.cancel()
        // Clears old errors and marks connecting. If state is not yet Loaded, nothing changes
        // here, but the login below still runs.
        mutableState.update { currentState ->
            if (currentState is SuggestionsUiState.Loaded) {
                currentState.copy(
                    connecting = true,
                    errorMessageAboveButton = null,
                    errorMessagePopup = null
                )
            } else {
                currentState
            }
        }
        loginJob = viewModelScope.launch(dispatcherIO) {
            val request = userLoginListener.requestOtp(suggestion, context)
            when (request) {
                is DataResult.Success -> {
                    // A Token result is verified straight away. NeedOTP hands the challenge and
                    // media to the UI through an event and leaves connecting true.
                    when (val tokenResult = request.result) {
                        is TokenResult.Token -> {
                            val otpResult = userLoginListener.verifyOtp(suggestion, tokenResult, context)
                            when (otpResult) {
                                is DataResult.Success -> {
                                    // Success carries the label and token. connecting is not reset
                                    // here.
                                    eventChannel.trySend(
                                        LoginState.OnSuccess(suggestion.label, tokenResult.token)
                                    )
                                }

                                is DataResult.Failure -> {
                                    // The error's displayType and message are passed to
                                    // handleError, which decides where the message is shown.
                                    val error = otpResult.error as LoginRepository.LoginError
                                    handleError(suggestion, error.displayType, error.message)
                                }
                            }
                        }

                        is TokenResult.NeedOTP -> {
                            eventChannel.trySend(
                                LoginState.OtpGenerated(
                                    suggestion,
                                    tokenResult.challenge,
                                    tokenResult.generatedOtpMedia,
                                    tokenResult.otpAvailableMedia
                                )
                            )
                        }
                    }
                }

                is DataResult.Failure -> {
                    // Failure of the OTP request itself takes the same path as a failed
                    // verification.
                    val error = request.error as LoginRepository.LoginError
                    handleError(suggestion, error.displayType, error.message)
                }
            }
        }
    }

    /**
     * Sets only the text above the button and leaves connecting as it is. Before the first load it
     * has no effect.
     */
    fun showError(initialErrorMessage: String) {
        mutableState.update { state ->
            if (state is SuggestionsUiState.Loaded) {
                state.copy(
                    errorMessageAboveButton = UiText.StringText(initialErrorMessage),
                )
            } else {
                state
            }
        }
    }
}
