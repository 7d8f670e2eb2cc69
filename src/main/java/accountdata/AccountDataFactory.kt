package accountdata

import android.content.Context
import androidx.annotation.StringRes
import com.dalrera.android.services.account.api.data.AccountDependencies
import com.dalrera.android.services.account.repository.AccountManagerWrapperBaseImpl
import com.dalrera.android.services.account.repository.CasAuthSFRTokenProvider
import com.welvelia.androidtv.rmcsport.R

/** Account sets kept in the system account manager, one per account type of the app. */
object AccountDataFactory {

    @JvmStatic
    fun createMainData(context: Context): AccountDependencies = create(context, R.string.account_main)

    @JvmStatic
    fun createSecondaryData(context: Context): AccountDependencies = create(context, R.string.account_secondary)

    @JvmStatic
    fun createAlternateData(context: Context): AccountDependencies = create(context, R.string.account_alternate)

    @JvmStatic
    fun createAdditionalData(context: Context): AccountDependencies = create(context, R.string.account_additional)

    private fun create(context: Context, @StringRes accountType: Int): AccountDependencies {
        val appContext = context.applicationContext
        return AccountDependencies(
            AccountManagerWrapperBaseImpl(appContext, appContext.getString(accountType)),
            CasAuthSFRTokenProvider()
        )
    }
}
