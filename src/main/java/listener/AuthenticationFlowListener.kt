package listener

import listeners.AuthenticationListener

/**
 * Sign-in steps of the TV authentication presenter.
 */
interface AuthenticationFlowListener {

    /**
     * Answer to a login whose account type is not known yet.
     */
    interface Callback : AuthenticationListener.AuthType

    fun authenticate(login: String, password: String, callback: Callback)

    fun onAuthenticated(login: String, token: String, accountType: String)

    fun setCredentials(login: String, token: String, accountType: String)
}
