/*
 * Logs a user in on one account type by adapting the shared DalreraAccount singleton to the
 * LoginRepository contract that the login UI calls. The listener object sends password
 * authentication to createToken and session creation to addOrUpdateAccount, and turns their
 * failures into LoginError values with localized labels. The OTP list is empty, and OTP
 * verification and requests return a failure unconditionally, so no second factor can be completed
 * here. Separately, loginAfterResetPassword chains token creation and account saving in a
 * coroutine, and it fills credentials only when both steps succeed.
 */
package com.dalrera.android.services.account.ui.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.ui.R
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.authent.ui.login.LoginRepository
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.ReportSink
import app.account.errors.AccountCreateTokenError
import authent.ui.helper.AuthentUiErrorHelper
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import labels.Labeled
import app.auth.LoginAccountResult

/**
 * View model that provides login on an account type
 *
 * @param accountType The account type to authenticate on
 */
class LoginAccountViewModel(private val accountType: String) : ViewModel() {

    companion object Factory {
        private val LOGGER = LoggerFactory.getLogger(LoginAccountViewModel::class.java)

        /**
         * Carries accountType into the view model, because LoginAccountViewModel has no
         * no-argument constructor for a provider to call.
         */
        class AccountTypeFactory(val accountType: String) : ViewModelProvider.Factory {

            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // modelClass is ignored and the result is always a LoginAccountViewModel, so this
                // factory must only be asked for that class.
                @Suppress("UNCHECKED_CAST")
                return LoginAccountViewModel(accountType) as T
            }
        }
    }

    /**
     * The credentials filled with the created token once the login after a password reset succeeded
     */
    var credentials: LoginAccountResult? = null
        /**
         * Only loginAfterResetPassword writes this, asynchronously. It stays null until both token
         * creation and account saving succeed, and nothing notifies callers when it changes.
         */
        private set

    /**
     * Login listener that will forward authentication to the repository
     */
    val userLoginListener = object : LoginRepository {

        // Passed below as a function reference, so the reporter is looked up from the singleton
        // whenever the helper invokes it rather than being captured here.
        private fun defaultLoginEventRepository(): ReportSink {
            return DalreraAccount.getInstance().dependencies.getReporter()
        }

        override suspend fun getOtpMediaList(login: String): List<Labeled> {
            return emptyList()
        }

        override suspend fun createSession(
            login: String,
            password: String,
            otpToken: TokenResult.Token,
            context: Context
        ): DataResult<Unit, LoginRepository.LoginError> {
            // The otpToken argument is not used. The session is created by storing the account
            // with the given login and password.
            val result = DalreraAccount.getInstance().repository.addOrUpdateAccount(
                accountType = accountType,
                login = login,
                password = password
            )
            return when (result) {
                is DataResult.Success -> {
                    result
                }
                is DataResult.Failure -> {
                    // The repository's own error is dropped, so every failure shows the same
                    // generic account_login_error label.
                    DataResult.Failure(
                        LoginRepository.LoginError(
                            errorLabel = context.getString(R.string.account_login_error),
                            errorDisplayType = LoginRepository.ErrorDisplay.OTHER
                        )
                    )
                }
            }
        }

        override suspend fun verifyOtp(
            otpEntry: Labeled,
            otpToken: TokenResult.Token,
            context: Context
        ): DataResult<Unit, LoginRepository.LoginError> {
            // Both OTP operations fail unconditionally with the account_login_otp_error label,
            // because this account flow does not support OTP.
            return DataResult.Failure(LoginRepository.LoginError(errorLabel = context.getString(R.string.account_login_otp_error), errorDisplayType = LoginRepository.ErrorDisplay.OTHER))
        }

        override suspend fun requestOtp(
            otpMedia: Labeled,
            context: Context
        ): DataResult<out TokenResult, LoginRepository.LoginError> {
            return DataResult.Failure(
                LoginRepository.LoginError(
                    errorLabel = context.getString(R.string.account_login_otp_error),
                    errorDisplayType = LoginRepository.ErrorDisplay.OTHER
                )
            )
        }

        override suspend fun resetOtp(otpMedia: Labeled) {
            // The media label is used as the identifier for the password reset, and any result of
            // the call is discarded.
            DalreraAccount.getInstance().apiRepository.resetPassword(accountType, otpMedia.label)
        }

        override suspend fun authenticate(
            login: String,
            password: String,
            loginValidity: LoginValidity,
            context: Context
        ): DataResult<out TokenResult, LoginRepository.LoginError> {
            // Passes forceRefresh = false explicitly, while loginAfterResetPassword calls
            // createToken with the default value.
            val result = DalreraAccount.getInstance().repository.createToken(
                accountType = accountType,
                login = login,
                password = password,
                forceRefresh = false
            )
            return when (result) {
                is DataResult.Success -> {
                    result
                }
                is DataResult.Failure -> {
                    // Only CreateTokenError carries a dataError that AuthentUiErrorHelper can map,
                    // using isLoginFlow = true and the caller's loginValidity. Every other error
                    // type falls back to the generic label.
                    val error = result.error
                    DataResult.Failure(
                        when (error) {
                            is AccountCreateTokenError.CreateTokenError ->
                                AuthentUiErrorHelper.toLoginState(
                                    dataError = error.dataError,
                                    isLoginFlow = true,
                                    loginValidity = loginValidity,
                                    context = context,
                                    getEventRepository = ::defaultLoginEventRepository
                                )
                            else -> LoginRepository.LoginError(
                                errorLabel = context.getString(R.string.account_login_error),
                                errorDisplayType = LoginRepository.ErrorDisplay.OTHER
                            )
                        }
                    )
                }
                // createToken can return null, and that case is reported like an unmapped failure.
                null -> DataResult.Failure(
                    LoginRepository.LoginError(
                        errorLabel = context.getString(R.string.account_login_error),
                        errorDisplayType = LoginRepository.ErrorDisplay.OTHER
                    )
                )
            }
        }
    }

    fun loginAfterResetPassword(
        login: String,
        password: String
    ) {
        // Runs in viewModelScope, so the work is cancelled if the view model is cleared, and
        // credentials may then stay unset.
        viewModelScope.launch {
            when (val loginResult = DalreraAccount.getInstance().repository.createToken(
                accountType = accountType,
                login = login,
                password = password
            )) {
                is DataResult.Success -> {
                    // Check if login has an available token
                    when (val tokenResult = loginResult.result) {
                        is TokenResult.Token -> {
                            // The account is saved only after a real Token is obtained. For
                            // example, a NeedOTP result or a failed createToken leaves credentials
                            // null and saves nothing, and a failed addOrUpdateAccount also leaves
                            // credentials null even though a token was created.
                            when (DalreraAccount.getInstance().repository.addOrUpdateAccount(
                                accountType = accountType,
                                login = login,
                                password = password
                            )) {
                                is DataResult.Success -> {
                                    // Ok, we have logged user' account
                                    credentials = LoginAccountResult(
                                        login = login,
                                        accountType = accountType,
                                        token = tokenResult.token
                                    )
                                }
                                is DataResult.Failure -> {
                                    // Not logged...
                                    // Do nothing
                                }
                            }
                        }
                        is TokenResult.NeedOTP -> {
                            // OTP is needed
                        }
                    }
                }
                is DataResult.Failure, null -> {}
            }
        }
    }
}
