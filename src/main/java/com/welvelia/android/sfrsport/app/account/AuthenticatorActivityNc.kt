/*
 * Fixes the shared login activity to the Nc provider: createUiState ignores its
 * newAccountTypeSelected argument and always returns NcAccountProviders.ACCOUNT_NC_DEF, so every
 * requested account type yields that same provider.
 */
package com.welvelia.android.sfrsport.app.account

import com.dalrera.android.services.account.ui.AuthenticatorActivity
import com.dalrera.android.services.account.ui.model.LoginAccountProvider
import ncaccount.NcAccountProviders

/**
 * Specific Authentication entry point.
 */
internal class AuthenticatorActivityNc : AuthenticatorActivity() {

    /**
     * Provider specification
     */
    override fun createUiState(newAccountTypeSelected: String?): LoginAccountProvider {
        return NcAccountProviders.ACCOUNT_NC_DEF
    }
}
