/*
 * Assembles AccountDependencies for four account types by pairing an AccountManagerWrapperBaseImpl
 * with a CasAuthSFRTokenProvider. Each create method reads its account type from a string
 * resource, builds the wrapper on the application context and returns a new bundle, so no instance
 * is shared between calls or between types. The methods differ only in which resource they read.
 */
package account.factory

import android.content.Context
import com.dalrera.android.services.account.api.data.AccountDependencies
import com.dalrera.android.services.account.repository.AccountManagerWrapperBaseImpl
import com.dalrera.android.services.account.repository.CasAuthSFRTokenProvider

object AccountDataServiceFactory {

    fun createPrimaryService(context: Context): AccountDependencies {

        // The application context outlives the caller's context, so the wrapper can be kept
        // without holding on to an Activity.
        val applicationContext = context.applicationContext
        val accountManagerWrapper = AccountManagerWrapperBaseImpl(
            applicationContext,
            applicationContext.getString(R.string.account_type_primary)
        )
        // A new provider is made on each call, so two services never hold the same provider
        // instance.
        val tokenProvider = CasAuthSFRTokenProvider()

        return AccountDependencies(
            accountManagerWrapper,
            tokenProvider
        )
    }

    /**
     * Same steps as the primary service; only the account type resource differs.
     */
    fun createSecondaryService(context: Context): AccountDependencies {

        val applicationContext = context.applicationContext
        val accountManagerWrapper = AccountManagerWrapperBaseImpl(
            applicationContext,
            applicationContext.getString(R.string.account_type_secondary)
        )
        val tokenProvider = CasAuthSFRTokenProvider()

        return AccountDependencies(
            accountManagerWrapper,
            tokenProvider
        )
    }

    fun createTertiaryService(context: Context): AccountDependencies {

        val applicationContext = context.applicationContext
        val accountManagerWrapper = AccountManagerWrapperBaseImpl(
            applicationContext,
            applicationContext.getString(R.string.account_type_tertiary)
        )
        val tokenProvider = CasAuthSFRTokenProvider()

        return AccountDependencies(
            accountManagerWrapper,
            tokenProvider
        )
    }

    fun createQuaternaryService(context: Context): AccountDependencies {

        val applicationContext = context.applicationContext
        val accountManagerWrapper = AccountManagerWrapperBaseImpl(
            applicationContext,
            applicationContext.getString(R.string.account_type_quaternary)
        )
        val tokenProvider = CasAuthSFRTokenProvider()

        return AccountDependencies(
            accountManagerWrapper,
            tokenProvider
        )
    }
}
