package ncaccount

import accountprovider.AccountProviders
import com.welvelia.android.sfrsport.R

/**
 * The NC brand's sign-in provider.
 */
object NcAccountProviders {

    @JvmField
    val ACCOUNT_NC_DEF = AccountProviders.provider(R.string.brand_nc, R.string.account_type_external)
}
