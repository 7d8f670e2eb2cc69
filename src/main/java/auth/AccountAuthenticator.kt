/*
 * Sends Android account manager requests to an authentication activity. Add, confirm and update
 * requests each return a bundle that holds an intent for that activity, with the caller's response
 * object attached. createIntent chooses the target: an activity named in the options under a fixed
 * key, if it is in this app's own package, or otherwise the activity class given at construction.
 * Token requests return only an error message, property edits return a version string, and feature
 * checks always report true.
 */
package auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalrera.android.services.account.ui.AuthenticatorActivity
import org.slf4j.LoggerFactory

/**
 * [android.accounts.AccountManager] authenticator
 *
 *
 * This authenticator can be used to handle any account type that you want using an abstract activity definition.
 * By default AuthenticatorActivity is choosed.
 *
 * @property context android context
 * @property activityClass the activity hosting the authentication code
 *
 */
internal class AccountAuthenticator @JvmOverloads constructor(
    private val context: Context,
    private val activityClass: Class<*> = AuthenticatorActivity::class.java
) : AbstractAccountAuthenticator(context) {

    companion object {

        private val LOG = LoggerFactory.getLogger(AccountAuthenticator::class.java)

        /**
         * Options key whose string array gives the package name first and the activity class name
         * second.
         */
        private const val ACTIVITY_INTENT_KEY = "ACTIVITY_INTENT"

        private const val VERSION = "2.0"

        private const val PROPERTY_VERSION_KEY = "PROPERTY_CURRENT_VERSION"
    }

    /**
     * Create an authentication activity intent
     *
     * @param options - optional configuration
     * @return the activity intent
     */
    private fun createIntent(options: Bundle?): Intent {
        // The array must have at least two entries, and its first entry must equal this app's
        // package name. For example, your own package followed by "x.LoginActivity" targets that
        // class. A one-entry array, null options or another package's name all fall back to
        // activityClass.
        return options?.getStringArray(ACTIVITY_INTENT_KEY)
            ?.takeIf { it.size >= 2 && it[0] == context.packageName }
            ?.let {
            Intent().apply {
                component = ComponentName(it[0], it[1])
            }
        } ?: Intent(context, activityClass)
    }

    /**
     * Initiates an internal authentication [activityClass]
     */
    override fun addAccount(response: AccountAuthenticatorResponse, accountType: String, authTokenType: String?, requiredFeatures: Array<out String>?, options: Bundle): Bundle {
        return Bundle().apply {
            putParcelable(AccountManager.KEY_INTENT, createIntent(options).apply {
                // The response object travels with the intent so the launched activity can return
                // its result to the account manager through it.
                putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
            })
        }
    }

    /**
     * Initiates an internal authentication [activityClass]
     */
    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle?): Bundle {
        return Bundle().apply {
            putParcelable(AccountManager.KEY_INTENT, createIntent(options).apply {
                putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
            })
        }
    }

    override fun getAuthToken(response: AccountAuthenticatorResponse, account: Account, authTokenType: String, loginOptions: Bundle): Bundle {
        return Bundle().apply {
            // No token is issued; the result holds only an error message and no token key.
            putString(AccountManager.KEY_ERROR_MESSAGE, "not supported")
        }
    }

    override fun getAuthTokenLabel(authTokenType: String): String? {
        // No token type has a label.
        return null
    }

    override fun updateCredentials(response: AccountAuthenticatorResponse, account: Account, authTokenType: String?, options: Bundle?): Bundle {
        return Bundle().apply {
            putParcelable(AccountManager.KEY_INTENT, createIntent(options).apply {
                putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            })
        }
    }

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle {
        return Bundle().apply {
            // Returns the VERSION constant under PROPERTY_VERSION_KEY instead of an intent for an
            // editor.
            putString(PROPERTY_VERSION_KEY, VERSION)
        }
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<out String>): Bundle {
        return Bundle().apply {
            // Every requested feature is reported as present, whatever the account or the feature
            // list.
            putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true)
        }
    }
}
