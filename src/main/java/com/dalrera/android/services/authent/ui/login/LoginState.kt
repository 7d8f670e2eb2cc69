package com.dalrera.android.services.authent.ui.login

import androidx.compose.runtime.Immutable
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import labels.Labeled

/**
 * An object that represents the different state of the login screen
 */
@Immutable
sealed interface LoginState {

    /**
     * An object that represents a successful user login<br>
     * This object contain the login and the token of the user login
     *
     * @property login the login of the user
     * @property token the login token of the user
     */
    data class OnSuccess(val login: String, val token: String) : LoginState {
        val loginText get() = login
        val tokenValue get() = token
    }

    /**
     * An object that represents a login fail<br>
     * You will find the login format the user put on
     *
     * @property login the login of the user, as the user fill it
     * @property loginValidity the login format validity
     * @property errorMessage the error as a text result
     */
    data class OnBadPassword(
        val login: String,
        val loginValidity: LoginValidity,
        val errorMessage: String?,
    ) : LoginState {
        val loginName get() = login
        val validity get() = loginValidity
        val errorText get() = errorMessage
    }

    /**
     * An object that represents a login OTP generated response if success
     *
     * @property loginSuggestion the suggested contact for the user login
     * @property challenge the challenge
     * @property generatedOtpMedia the OTP notification as an object
     * @property otpAvailableMedia the available OTP media
     */
    data class OtpGenerated(
        val loginSuggestion: Labeled,
        val challenge: String,
        val generatedOtpMedia: GenerateOTPResult.OTPNotification?,
        val otpAvailableMedia:List<OTPMedia>,
    ) : LoginState {
        val suggestion get() = loginSuggestion
        val challengeText get() = challenge
        val generatedOtpNotification get() = generatedOtpMedia
        val availableOtpMedia get() = otpAvailableMedia
    }
}
