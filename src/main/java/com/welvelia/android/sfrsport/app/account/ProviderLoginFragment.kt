package com.welvelia.android.sfrsport.app.account

import accountlogin.LoginHost
import accountprovider.AccountProviders
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dalrera.android.services.account.ui.model.LoginAccountProvider
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.utils.PhoneScreen
import loginflow.LoginCallbacks
import loginflow.LoginNavigator
import ncaccount.NcAccountProviders

/**
 * Provider login: the brands to sign in with, or the sign-in of one brand.
 */
class ProviderLoginFragment : Fragment(R.layout.phone_screen) {

    companion object {
        private const val ACCOUNT_TYPES_KEY = "plf_account_types"
        private const val LOGIN_KEY = "plf_login"
        private const val REMOVE_KEY = "plf_remove"
        private const val SINGLE_KEY = "plf_single"

        /**
         * The brands the app's authenticators serve.
         */
        val providers: List<LoginAccountProvider>
            get() = listOf(
                AccountProviders.ACCOUNT_SFR_DEF,
                AccountProviders.ACCOUNT_RED_DEF,
                NcAccountProviders.ACCOUNT_NC_DEF,
                AccountProviders.ACCOUNT_RMC_SPORT_DEF
            )

        fun newInstance(providers: List<LoginAccountProvider>, login: String?, remove: Boolean): ProviderLoginFragment =
            create(providers, login, remove, false)

        fun newProviderInstance(provider: LoginAccountProvider, login: String?, remove: Boolean): ProviderLoginFragment =
            create(listOf(provider), login, remove, true)

        private fun create(providers: List<LoginAccountProvider>, login: String?, remove: Boolean, single: Boolean) =
            ProviderLoginFragment().apply {
                arguments = Bundle().apply {
                    putIntArray(ACCOUNT_TYPES_KEY, providers.map { it.accountType }.toIntArray())
                    putString(LOGIN_KEY, login)
                    putBoolean(REMOVE_KEY, remove)
                    putBoolean(SINGLE_KEY, single)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val accountTypes = args.getIntArray(ACCOUNT_TYPES_KEY) ?: IntArray(0)
        val shown = providers.filter { it.accountType in accountTypes }
        val login = args.getString(LOGIN_KEY)
        val remove = args.getBoolean(REMOVE_KEY)
        val screen = PhoneScreen(view)
        val host = requireActivity()

        if (args.getBoolean(SINGLE_KEY) && shown.isNotEmpty()) {
            val provider = shown.first()
            screen.title(getString(provider.brandResId))
                .message(login)
                .action(getString(R.string.phoneLoginAction)) {
                    (host as? LoginCallbacks)?.onProviderLoginRequested(provider, login)
                }
                .action(getString(R.string.phoneCancelAction)) {
                    (host as? LoginCallbacks)?.onLoginCancelled(login ?: "")
                }
        } else {
            screen.title(getString(R.string.loginTitle))
            shown.forEach { provider ->
                screen.action(getString(provider.brandResId)) {
                    (host as? LoginCallbacks)?.onProviderAccountSelected(provider, login, shown, remove)
                }
            }
            screen.action(getString(R.string.phoneNewAccountAction)) {
                (host as? LoginNavigator)?.showNewAccountFragment()
            }
            screen.action(getString(R.string.phoneLegalNoticeAction)) {
                (host as? LoginHost)?.openLegalNotice()
            }
        }
    }
}
