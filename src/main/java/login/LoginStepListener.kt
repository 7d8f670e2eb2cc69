package login

import listeners.AuthenticationListener

/**
 * Host of the TV login step: results of the sign-in and the step's other actions.
 */
interface LoginStepListener {

    /**
     * Answer of the host once it has found the account type of a login.
     */
    interface AccountTypeCallback : AuthenticationListener.AuthType {

        fun onAccountTypeResolved(resolvedLogin: String, resolvedPassword: String, accountType: String)

        fun onAccountTypeError(resolvedLogin: String, resolvedPassword: String, errorCode: Int, exception: Exception)
    }

    fun onTokenCreated(login: String, token: String, accountType: String)

    fun onLoginConfirmed(login: String, token: String, accountType: String)

    fun onLoginRequired(login: String?)

    fun showError(message: String, debugInfo: String)

    fun resolveAccountTypeFor(login: String?, password: String?, resolveAccountTypeListener: AccountTypeCallback)

    fun onNoAccountFound()

    fun onGoOffers()

    fun onAddAccount()

    fun onCreateAccount()

    fun onOtherAccount()
}
