package com.welvelia.android.sfrsport.app.account

import android.accounts.AccountManager
import android.accounts.OperationCanceledException
import android.os.Bundle
import androidx.annotation.ArrayRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.dalrera.android.services.account.ui.model.LoginAccountProvider
import com.dalrera.android.sport.common.model.RmcSportSession
import com.welvelia.android.sfrsport.SportApplication
import com.welvelia.android.sfrsport.app.dialog.MessageDialog
import links.LinkOpener
import org.slf4j.LoggerFactory

/**
 * Login screens and account sign-in of [LoginActivity]. The sign-in itself runs in the brand's
 * authenticator activity, started through [AccountManager].
 */
class AccountHelper(private val activity: LoginActivity, @IdRes containerId: Int) {

    companion object {
        private val logger = LoggerFactory.getLogger(AccountHelper::class.java)

        /** Option carrying the login to prefill in the authenticator. */
        const val LOGIN_OPTION = "account_helper_login"
    }

    /**
     * The brand choice; [provider] is shown alone when given.
     */
    fun loginFragment(provider: LoginAccountProvider?, login: String?, remove: Boolean): Fragment =
        ProviderLoginFragment.newInstance(provider?.let { listOf(it) } ?: ProviderLoginFragment.providers, login, remove)

    /**
     * The sign-in screen of one brand.
     */
    fun providerLoginFragment(provider: LoginAccountProvider, login: String?, remove: Boolean): Fragment =
        ProviderLoginFragment.newProviderInstance(provider, login, remove)

    fun connectedFragment(rmcSportSession: RmcSportSession.Connected): Fragment =
        ConnectedAccountFragment.newInstance(rmcSportSession)

    /**
     * Starts the brand's authenticator; a created account comes back through
     * [LoginActivity.onAccountCreated].
     */
    fun loginWithProvider(provider: LoginAccountProvider, login: String?) {
        val accountType = activity.getString(provider.accountType)
        val options = Bundle().apply { login?.let { putString(LOGIN_OPTION, it) } }
        AccountManager.get(activity).addAccount(accountType, null, null, options, activity, { future ->
            try {
                val result = future.result
                val name = result.getString(AccountManager.KEY_ACCOUNT_NAME)
                val type = result.getString(AccountManager.KEY_ACCOUNT_TYPE)
                val token = result.getString(AccountManager.KEY_AUTHTOKEN)
                if (name != null && type != null && token != null && !activity.isFinishing) {
                    activity.onAccountCreated(name, type, token)
                }
            } catch (e: OperationCanceledException) {
                logger.debug("login cancelled for {}", accountType)
            } catch (e: Exception) {
                logger.warn("login failed for {}", accountType, e)
            }
        }, null)
    }

    /**
     * Keeps the token of the account just created as the session's token.
     */
    fun onAccountCreated(login: String, accountType: String, token: String) {
        logger.debug("account created: {}", accountType)
        (activity.application as SportApplication).injector.getAccountDataService().setToken(token)
    }

    fun providerChosen(provider: LoginAccountProvider, providers: List<LoginAccountProvider>?) {
        activity.onProviderAccountSelected(provider, null, providers, false)
    }

    fun handleUrl(url: String) {
        LinkOpener.open(activity, url, null)
    }

    fun showMessage(@StringRes titleId: Int, @ArrayRes messageId: Int) {
        val dialog = MessageDialog(
            activity,
            activity.getString(titleId),
            activity.resources.getStringArray(messageId).joinToString("\n")
        )
        dialog.setOnActionListener { dialog.dismiss() }
        dialog.show()
    }
}
