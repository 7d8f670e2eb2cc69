/*
 * Runs the password step of a login screen. submitLogin trims and checks the password, sets the UI
 * state and starts createToken, which calls authenticate on an IO dispatcher. A Token result leads
 * to createSession, and a NeedOTP result leads to an OTPGenerated event. State that persists, such
 * as the password text, error message and progress flag, goes through the state StateFlow.
 * Outcomes that happen once go through the events channel. handleLoginError sends each failure
 * either to a login-field event or to the password field's error text.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import kotlin.coroutines.CoroutineContext

internal class PasswordFieldViewModel(
    private val userLoginListener: LoginRepository,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO

) : ViewModel() {
    companion object {
        private val LOG = LoggerFactory.getLogger(PasswordFieldViewModel::class.java)

        /**
         * Lets a ViewModelProvider build this view model with a given repository, since the
         * constructor needs an argument. The dispatcher then falls back to Dispatchers.IO.
         */
        fun createFactory(userLoginListener: LoginRepository): ViewModelProvider.Factory {
            return LoginViewModelFactory(userLoginListener)
        }
    }

    private class LoginViewModelFactory(
        private val userLoginListener: LoginRepository
    ) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and extras and returns a new PasswordFieldViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return PasswordFieldViewModel(userLoginListener) as T
        }
    }

    /**
     * CONFLATED keeps only the newest undelivered event, so trySend never fails for lack of room.
     * An event not yet collected is replaced by a later one. Through receiveAsFlow, each event
     * reaches a single collector once.
     */
    private val channel = Channel<OtpEvent>(Channel.CONFLATED)
    val events = channel.receiveAsFlow()

    /**
     * Starts from the default values of PasswordFieldUiState.
     */
    private val mutableState = MutableStateFlow(
        PasswordFieldUiState(
        )
    )

    val state: StateFlow<PasswordFieldUiState> =
        mutableState.asStateFlow()

    fun submitLogin(
        login: String, password: String, loginValidity: LoginValidity,
        underLogin: Boolean, context: Context
    ) {

        // Trimming turns an input such as "  " into "", which the next check rejects. The trimmed
        // value is also the one stored and sent to the repository.
        val passwordTrimmed = password.trim()
        // A blank password sets the empty-password resource error, turns progress off and returns
        // without any repository call.
        if (passwordTrimmed.isBlank()) {
            mutableState.update { uiState ->
                uiState.copy(
                    password = passwordTrimmed,
                    errorMessage = UiText.ResourceText(resId = ResourceIds.ResIdGroupThree.empty_password_error),
                    showProgress = false
                )
            }
            return
        }

        // Clears any earlier error and shows progress before the request starts, so the UI
        // reflects the pending call.
        mutableState.update { uiState ->
            uiState.copy(
                password = passwordTrimmed,
                errorMessage = null,
                showProgress = true
            )
        }

        createToken(login, passwordTrimmed, loginValidity, underLogin, context)
    }

    fun onPasswordChanged(newPassword: String) {
        // Typing clears the current error so a stale message doesn't stay under the edited field.
        mutableState.update { it.copy(password = newPassword, errorMessage = null) }
    }

    fun setErrorMessage(initialErrorMessage: String) {
        mutableState.update {
            it.copy(
                errorMessage = if (initialErrorMessage.isEmpty()) null else {
                    UiText.StringText(initialErrorMessage)
                }
            )
        }
    }

    private fun handleLoginError(
        underLogin: Boolean, login: String, errorDisplay:
        LoginRepository.ErrorDisplay, loginErrorMessage: String
    ) {

        // A failure goes out as an OnBadLogin event, for the login field to show, only when the
        // caller passed underLogin = true and the repository chose UNDER_LOGIN. For example,
        // UNDER_LOGIN with underLogin = false, or any UNDER_PASSWORD or OTHER failure, puts the
        // message under the password field.
        if (underLogin && errorDisplay == LoginRepository.ErrorDisplay.UNDER_LOGIN) {
            mutableState.update { it.copy(showProgress = false) }
            channel.trySend(
                OtpEvent.OnBadLogin(
                    login,
                    loginErrorMessage
                )
            )
        } else {
            // Otherwise the error message is shown with the password field
            mutableState.update {
                it.copy(
                    errorMessage = UiText.StringText(loginErrorMessage),
                    showProgress = false
                )
            }

        }
        return
    }

    private fun createToken(
        login: String,
        password: String,
        loginValidity: LoginValidity,
        underLogin: Boolean,
        context: Context
    ) {
        // Runs in viewModelScope, so clearing the view model cancels the request. The coroutine
        // runs on dispatcherIO, and MutableStateFlow.update applies its change atomically from
        // that background thread.
        viewModelScope.launch(dispatcherIO) {
            val authenticateResult =
                userLoginListener.authenticate(login, password, loginValidity, context)

            when (authenticateResult) {
                is DataResult.Failure -> {
                    handleLoginError(
                        underLogin, login, authenticateResult.error.displayType,
                        authenticateResult.error.message
                    )
                }

                is DataResult.Success -> {
                    // The OTP case clears the error, stops progress and passes the challenge and
                    // both media lists to the collector, which drives the second-factor step.
                    when (authenticateResult.result) {

                        is TokenResult.NeedOTP -> {
                            mutableState.update { uiState ->
                                uiState.copy(
                                    errorMessage = null,
                                    showProgress = false
                                )
                            }

                            channel.trySend(
                                OtpEvent.OTPGenerated(
                                    login,
                                    (authenticateResult.result as TokenResult.NeedOTP).challenge,
                                    (authenticateResult.result as TokenResult.NeedOTP).generatedOtpMedia,
                                    (authenticateResult.result as TokenResult.NeedOTP).otpAvailableMedia
                                )
                            )
                            return@launch

                        }

                        is TokenResult.Token -> {
                            //no 2FA required
                            val result = userLoginListener.createSession(
                                login, password,
                                authenticateResult.result as TokenResult.Token, context
                            )
                            // Session creation uses the same trimmed password and the received
                            // token. Its failures go through the same routing as authentication
                            // failures.
                            when (result) {
                                is DataResult.Failure -> {
                                    handleLoginError(
                                        underLogin, login,
                                        result.error.displayType, result.error.message
                                    )
                                }

                                is DataResult.Success -> {
                                    // Success emits only the OnSuccess event with the login and
                                    // the token value. The state flow is not updated here.
                                    channel.trySend(
                                        OtpEvent.OnSuccess(
                                            login,
                                            (authenticateResult.result as TokenResult.Token).token
                                        )
                                    )
                                }
                            }

                        }
                    }

                }
            }
        }

    }

}
