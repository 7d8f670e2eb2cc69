package loginflow

import com.dalrera.android.services.account.ui.model.LoginAccountProvider

/**
 * Screen changes the login screens ask of their host.
 */
interface LoginNavigator {

    fun onLoginRequested()

    fun onOffersRequested()

    fun onProviderRequested(loginAccountProvider: LoginAccountProvider)

    fun showNewAccountFragment()

    fun observeLoginState()
}
