/*
 * Keeps the login and user name for the password reset flow and builds the OTP request parameter
 * from them. It turns the outcome of each step into a navigation event. Each callback sends one
 * PasswordResetNavigation from a coroutine on dispatcherIO into a buffered channel, and the UI
 * reads these through events. setLoginAndUserName stores both values, refreshes the shared
 * parameter and then moves the flow to the OTP step.
 */
package com.dalrera.android.services.authent.ui.password.reset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authentication.AuthenticationService
import com.dalrera.android.services.authent.dataservice.otp.password.reset.ResetPasswordOtpParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.dalrera.android.services.authent.ui.otp.OtpEvent
import kotlin.coroutines.CoroutineContext

internal class ResetPasswordScreenViewModel(
    private var login: String?,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ResetPasswordScreenViewModel::class.java)
    }

    /**
     * With a buffered channel, send only suspends once the buffer is full. Events sent before the
     * UI collects are kept and delivered later.
     */
    private val eventChannel = Channel<PasswordResetNavigation>(Channel.Factory.BUFFERED)

    /**
     * receiveAsFlow hands each event to exactly one collector, and an event that has been consumed
     * is not replayed.
     */
    val events: Flow<PasswordResetNavigation> = eventChannel.receiveAsFlow()

    private var userName: String? = null

    private var otpResetInput: ResetPasswordOtpParameter? = null

    /**
     * The flag is read on the first call to isFeatureEnabled and then cached for the life of this
     * view model, so later changes are not seen.
     */
    private val featureEnabledLazy = lazy {
        checkFeatureFlag()
    }

    fun getLogin() = login

    fun getUserName() = userName

    fun getOtpResetInputOrNull(): ResetPasswordOtpParameter? = otpResetInput

    fun getOtpResetInput(): ResetPasswordOtpParameter {
        // The parameter is built once, turning a null login or user name into "", and then reused.
        // After that, only setLoginAndUserName updates its fields.
        return otpResetInput ?: ResetPasswordOtpParameter(login ?: "", userName ?: "").also {
            otpResetInput = it
        }
    }

    fun isFeatureEnabled() = isFeatureFlagEnabled()

    private fun isFeatureFlagEnabled() = featureEnabledLazy.value

    private fun checkFeatureFlag(): Boolean {
        return AuthenticationService.getInstance().isResetPasswordWithName()
    }

    fun onNewPasswordValidated() {
        viewModelScope.launch(dispatcherIO) {
            eventChannel.send(PasswordResetNavigation.NavigateToSuccess)
        }
    }

    fun onOtpError(message: OtpEvent.Error) {
        viewModelScope.launch(dispatcherIO) {
            eventChannel.send(PasswordResetNavigation.NavigateBackToGetLogin(message.code, message.errorMessage))
        }
    }

    fun onOtpSuccess() {
        viewModelScope.launch(dispatcherIO) {
            eventChannel.send(PasswordResetNavigation.NavigateToInputPassword)
        }
    }

    fun setLoginAndUserName(login: String, userName: String) {
        this.login = login
        this.userName = userName

        // The existing parameter object is changed in place, so anyone holding it sees the new
        // values. Notification and media are cleared so that results from an earlier OTP request
        // are not carried over.
        getOtpResetInput().also { otpResetInput ->
            otpResetInput.login = login
            otpResetInput.userName = userName
            otpResetInput.notification = null
            otpResetInput.media = null
        }

        // NavigateToOtp is sent only after the parameter has been updated.
        viewModelScope.launch(dispatcherIO) {
            eventChannel.send(PasswordResetNavigation.NavigateToOtp)
        }
    }

}
