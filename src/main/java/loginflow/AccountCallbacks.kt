package loginflow

/**
 * Account creation result of the new account screen.
 */
interface AccountCallbacks {

    fun onAccountCreated(login: String, accountType: String, token: String)
}
