/*
 * Fixes the shared login activity to the Sfr provider: createUiState ignores its
 * newAccountTypeSelected argument and always returns AccountProviders.ACCOUNT_SFR_DEF, so every
 * requested account type yields that same provider.
 */
package com.welvelia.android.sfrsport.app.account

import accountprovider.AccountProviders
import com.dalrera.android.services.account.ui.AuthenticatorActivity
import com.dalrera.android.services.account.ui.model.LoginAccountProvider

/**
 * Specific Authentication entry point.
 */
internal class AuthenticatorActivitySfr : AuthenticatorActivity() {

    /**
     * Provider specification
     */
    override fun createUiState(newAccountTypeSelected: String?): LoginAccountProvider {
        return AccountProviders.ACCOUNT_SFR_DEF
    }
}
