package callback

import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv

/**
 * Told which login account provider the user chose.
 */
interface LoginAccountProviderListener {

    fun onLoginAccountProviderSelected(loginAccountProvider: LoginAccountProviderTv)
}
