package loginflow

import com.dalrera.android.services.account.ui.model.LoginAccountProvider

/**
 * Results of the provider login screens.
 */
interface LoginCallbacks {

    fun onProviderLoginRequested(accountProvider: LoginAccountProvider, login: String?)

    fun onLoginCancelled(login: String)

    fun onProviderAccountSelected(
        accountProvider: LoginAccountProvider,
        login: String?,
        it: List<LoginAccountProvider>?,
        remove: Boolean
    )

    fun onProviderChosen(accountProvider: LoginAccountProvider, providers: List<LoginAccountProvider>?)

    fun onLoginCompleted(login: String)
}
