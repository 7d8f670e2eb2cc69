package com.dalrera.android.services.authent.ui.login

import androidx.compose.runtime.Immutable
import com.dalrera.android.services.authent.model.VerificationStatus
import com.dalrera.android.services.authent.ui.login.model.LoginValidity

@Immutable
internal sealed interface LoginEvent {

    data class OnGoToFirstConnexionScreen(
        val login: String,
        val accountCode: VerificationStatus
    ) : LoginEvent

    data class OnContinueToNextScreen(
        val login: String,
        val loginValidity: LoginValidity
    ) : LoginEvent
}
