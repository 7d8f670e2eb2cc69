package com.welvelia.android.sfrsport.app.account

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.dalrera.android.sport.common.model.RmcSportSession
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.utils.PhoneScreen
import loginflow.LoginNavigator

/**
 * A connected account without access to the premium content: offers, or another account.
 */
class ConnectedAccountFragment : Fragment(R.layout.phone_screen) {

    companion object {
        private const val SESSION_KEY = "caf_session"

        fun newInstance(rmcSportSession: RmcSportSession.Connected): ConnectedAccountFragment =
            ConnectedAccountFragment().apply {
                arguments = Bundle().apply { putParcelable(SESSION_KEY, rmcSportSession) }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = BundleCompat.getParcelable(requireArguments(), SESSION_KEY, RmcSportSession.Connected::class.java)
        val navigator = requireActivity() as? LoginNavigator
        PhoneScreen(view)
            .title(getString(R.string.phoneConnectedTitle))
            .message(getString(R.string.phoneConnectedMessage, session?.login ?: ""))
            .action(getString(R.string.phoneOffersAction)) { navigator?.onOffersRequested() }
            .action(getString(R.string.phoneOtherAccountAction)) { navigator?.onLoginRequested() }
    }
}
