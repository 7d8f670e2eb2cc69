/*
 * Base login screen for the account manager flow. onCreate records a view event, takes the
 * AccountAuthenticatorResponse from the launching intent and builds the UI state from the
 * subclass. It then shows the Compose login screen themed by that state. On a successful login, a
 * bundle with the account name, type and token is stored as the result and returned both as the
 * activity result and, in finish, to the authenticator response. Finishing without a stored result
 * reports cancellation, so prepareResult must run before finish.
 */
package com.dalrera.android.services.account.ui

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import app.auth.LoginAccountResult
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.ui.login.LoginAccountScreen
import com.dalrera.android.services.account.ui.login.theme.LoginAccountTheme
import com.dalrera.android.services.account.ui.model.LoginAccountProvider
import com.dalrera.android.services.common.api.data.Event
import org.slf4j.LoggerFactory

abstract class AuthenticatorActivity : ComponentActivity() {

    companion object {
        private val logger = LoggerFactory.getLogger(AuthenticatorActivity::class.java)
    }

    /**
     * Caller's account manager response, read from the intent in onCreate and cleared in finish so
     * a later finish does not answer it again.
     */
    open var accountAuthenticatorResponse: AccountAuthenticatorResponse? = null
    /**
     * Stays null until prepareResult. finish treats null as a canceled flow.
     */
    open var resultBundle: Bundle? = null

    /**
     * Called once from onCreate with null. The returned provider supplies both the theme values
     * and the login logic used by the screen.
     */
    abstract fun createUiState(newAccountTypeSelected: String?): LoginAccountProvider

    open fun prepareResult(bundle: Bundle?) {
        this.resultBundle = bundle
    }

    /**
     * Invoked by the login screen on success. The bundle carries a true boolean result plus login,
     * account type and token under the standard AccountManager keys.
     */
    open fun onLoginSuccess(loginAccountResult: LoginAccountResult) {
        val result = Bundle()
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true)
        result.putString(AccountManager.KEY_ACCOUNT_NAME, loginAccountResult.login)
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, loginAccountResult.accountType)
        result.putString(AccountManager.KEY_AUTHTOKEN, loginAccountResult.token)
        // Must come before finish(), since finish hands resultBundle to the response.
        prepareResult(result)
        val intent = Intent()
        intent.putExtras(result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun navigateBack() {
        // Routing through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun finish() {
        // Answers the caller once: onResult with the stored bundle, or onError with
        // ERROR_CODE_CANCELED when no bundle was prepared. Nothing is sent when the activity was
        // not started with a response.
        accountAuthenticatorResponse?.let {
            resultBundle?.let { bundle ->
                it.onResult(bundle)
            } ?: run {
                it.onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
            }
        }
        accountAuthenticatorResponse = null
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        DalreraAccount.requireInstance().dependencies.getReporter().addEvent(
            Event.newBuilder().typeView().key(getString(R.string.dalrera_account_login_view_key)).value(packageName).build()
        )

        accountAuthenticatorResponse = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE) as AccountAuthenticatorResponse?
        accountAuthenticatorResponse?.onRequestContinued()

        val uiState = createUiState(null)

        setContent {
            LoginAccountTheme(
                colors = when {
                    // The palette is chosen from the system dark-mode setting each time this
                    // composes.
                    isSystemInDarkTheme() -> uiState.darkColors
                    else -> uiState.lightColors
                },
                materialTypography = uiState.materialTypography,
                shapes = uiState.shapes,
                display = uiState.display,
                dimensions = uiState.dimensions,
                typography = uiState.typography
            ) {
                LoginAccountScreen(null, loginAccountProvider = uiState, onLoginSuccess = this::onLoginSuccess, onBackPressed = this::navigateBack)
            }
        }
    }
}
