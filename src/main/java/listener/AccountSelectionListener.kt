package listener

import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv

interface AccountSelectionListener {

    fun onSetAccountProvider(accountProviderTv: LoginAccountProviderTv)
}
