/*
 * Defines the two events the login screen emits. One leads to the first-connection screen with the
 * login and an account-code verification status. The other continues to the next screen with the
 * login and its validity.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.compose.runtime.Immutable
import com.dalrera.android.services.authent.model.VerificationStatus
import com.dalrera.android.services.authent.ui.login.model.LoginValidity

@Immutable
sealed interface LoginEvent {

    data class GoToFirstConnexionScreen(
        val login: String,
        val accountCodeVerificationStatus: VerificationStatus
    ) : LoginEvent {
        /**
         * These getters only return the constructor properties under other names.
         */
        val loginName get() = login
        val accountCodeValue get() = accountCodeVerificationStatus
    }

    data class ContinueToNextScreen(
        val login: String,
        val loginValidity: LoginValidity
    ) : LoginEvent {
        val loginText get() = login
        val validity get() = loginValidity
    }
}
