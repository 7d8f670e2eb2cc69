package sharedaccount

import android.content.Context
import com.dalrera.android.services.account.api.data.AccountDependencies
import com.dalrera.android.services.account.repository.AccountManagerWrapperBaseImpl
import com.dalrera.android.services.account.repository.CasAuthSFRTokenProvider
import com.welvelia.androidtv.rmcsport.R

/** The account set shared with the other apps of the brand, kept in the system account manager. */
object SharedAccountDataFactory {

    @JvmStatic
    fun createSharedData(context: Context): AccountDependencies {
        val appContext = context.applicationContext
        return AccountDependencies(
            AccountManagerWrapperBaseImpl(appContext, appContext.getString(R.string.account_shared)),
            CasAuthSFRTokenProvider()
        )
    }
}
