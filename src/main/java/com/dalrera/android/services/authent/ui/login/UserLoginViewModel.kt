/*
 * Finishes sign-in once an OTP token is available and reports the outcome as one-shot UI events.
 * The screen may first store a chosen login suggestion. connectAfterOtpSuccess then runs on the IO
 * context and either creates a session with the password or, when no password is given, verifies
 * the OTP against that suggestion. The result is mapped to a UserLoginEvent and pushed into a
 * channel that uiEvents exposes.
 */
package com.dalrera.android.services.authent.ui.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.common.api.data.DataResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import labels.Labeled
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class UserLoginViewModel(
    private val dispatcherIO: CoroutineContext = Dispatchers.IO,
) : ViewModel() {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(LoginFieldViewModel::class.java)

        /**
         * Ignores the requested class and extras and always builds a view model with the default
         * IO context.
         */
        class ViewModelFactory() : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T {
                @Suppress("UNCHECKED_CAST")
                return UserLoginViewModel() as T
            }
        }

        fun createFactory(): ViewModelProvider.Factory = ViewModelFactory()
    }

    /**
     * Because the channel is conflated, trySend never fails for lack of room, but an event not yet
     * collected is replaced by the next one.
     */
    private val events: Channel<UserLoginEvent> = Channel<UserLoginEvent>(Channel.CONFLATED)
    /**
     * Each event reaches only one collector, because the flow drains the channel.
     */
    val uiEvents: Flow<UserLoginEvent> = events.receiveAsFlow()

    var loginSuggestion: Labeled? = null

    fun selectLoginSuggestion(loginSuggestion: Labeled) {
        this.loginSuggestion = loginSuggestion
    }

    fun connectAfterOtpSuccess(
        userLoginListener: LoginRepository,
        login: String,
        password: String?,
        tokenResult: TokenResult.Token,
        context: Context
    ) {
        viewModelScope.launch(dispatcherIO) {
            // password is null for passwordless
            val loginResult = if (password != null) {
                userLoginListener.createSession(login, password, tokenResult, context = context)
            } else {
                // If no suggestion was selected before a passwordless call, this branch builds an
                // OTHER failure from a string resource, which later routes to the password field.
                loginSuggestion?.let {
                    userLoginListener.verifyOtp(it, tokenResult, context)
                } ?: run {
                    val errorMessage = context.getString(ResourceIds.ResIdGroupThree.g2)
                    DataResult.Failure(LoginRepository.LoginError(errorMessage, LoginRepository.ErrorDisplay.OTHER))
                }
            }
            when (loginResult) {
                is DataResult.Success -> {
                    events.trySend(UserLoginEvent.OnSuccess(login, tokenResult.token))
                }
                is DataResult.Failure -> {
                    val loginError = loginResult.error as LoginRepository.LoginError
                    // Only UNDER_LOGIN sends the user back to the login field; every other display
                    // type, including OTHER, goes to the password field.
                    if (loginError.displayType == LoginRepository.ErrorDisplay.UNDER_LOGIN) {
                        events.trySend(UserLoginEvent.GoLoginField(login, loginError.message))
                    } else {
                        events.trySend(UserLoginEvent.GoPasswordField(login, loginError.message))
                    }
                }
            }
        }
    }
}
