package com.welvelia.android.sfrsport.app.account

import accountprovider.AccountProviders
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.utils.PhoneScreen
import loginflow.LoginCallbacks

/**
 * New account: the account is created by the RMC Sport authenticator.
 */
class NewAccountFragment : Fragment(R.layout.phone_screen) {

    companion object {
        @JvmStatic
        fun createFragment(): NewAccountFragment = NewAccountFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callbacks = requireActivity() as? LoginCallbacks
        PhoneScreen(view)
            .title(getString(R.string.phoneNewAccountAction))
            .action(getString(R.string.phoneNewAccountAction)) {
                callbacks?.onProviderLoginRequested(AccountProviders.ACCOUNT_RMC_SPORT_DEF, null)
            }
            .action(getString(R.string.phoneCancelAction)) { callbacks?.onLoginCancelled("") }
    }
}
