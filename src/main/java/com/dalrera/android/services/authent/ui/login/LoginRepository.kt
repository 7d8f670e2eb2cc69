/*
 * Declares the suspend operations a login screen uses to check credentials, open a session and run
 * a second-factor (OTP) step. Failing calls return a DataResult failure that carries a LoginError,
 * whose ErrorDisplay says where its message should be shown.
 */
package com.dalrera.android.services.authent.ui.login

import android.content.Context
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.common.api.data.DataResult
import labels.Labeled

interface LoginRepository {

    /**
     * Pairs the message text with the place it belongs and exposes both only through read-only
     * getters.
     */
    data class LoginError(private val errorLabel: String, private val errorDisplayType: ErrorDisplay) {
        val displayType get() = errorDisplayType
        val message get() = errorLabel
    }

    /**
     * PasswordFieldViewModel treats UNDER_LOGIN specially; both UNDER_PASSWORD and OTHER show the
     * message under the password field.
     */
    enum class ErrorDisplay {
        UNDER_LOGIN,
        UNDER_PASSWORD,
        OTHER
    }

    /**
     * PasswordFieldViewModel branches on the TokenResult: NeedOTP starts the OTP step, and Token
     * goes on to createSession.
     */
    suspend fun authenticate(
        login: String, password: String,
        loginValidity: LoginValidity, context: Context
    ): DataResult<TokenResult, LoginError>

    suspend fun createSession(
        login: String, password:
        String, token: TokenResult.Token, context: Context
    ): DataResult<Unit, LoginError>

    //For 2FA

    suspend fun requestOtp(otpMedia: Labeled, context: Context): DataResult<TokenResult, LoginError>

    suspend fun getOtpMediaList(login: String): List<Labeled>

    suspend fun resetOtp(otpMedia: Labeled)

    suspend fun verifyOtp(otpMedia: Labeled, token: TokenResult.Token, context: Context): DataResult<Unit, LoginError>

}
