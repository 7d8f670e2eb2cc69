/*
 * Builds the account dependencies from a context by pairing an account manager wrapper with a
 * token provider.
 */
package app.account.provider

import android.content.Context
import com.dalrera.android.services.account.api.data.AccountDependencies
import com.dalrera.android.services.account.repository.AccountManagerWrapperBaseImpl
import com.dalrera.android.services.account.repository.CasAuthSFRTokenProvider

/**
 * The responsability of this provider is to return account api services
 */
object AccountServiceFactory {
    /**
     * Both the wrapper and the entry point id lookup use the application context rather than the
     * passed one, so the wrapper never receives the caller's own context, such as an activity.
     */
    fun createAccountApi(context: Context): AccountDependencies {
        return AccountDependencies(
            AccountManagerWrapperBaseImpl(context.applicationContext, context.applicationContext.getString(ResourceIds.Menu.account_entry_point_id)),
            CasAuthSFRTokenProvider()
        )
    }
}
