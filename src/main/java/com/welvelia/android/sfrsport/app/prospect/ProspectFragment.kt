package com.welvelia.android.sfrsport.app.prospect

import accountlogin.LoginHost
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.dalrera.android.sport.cms.model.homeprospect.HomeData
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.utils.PhoneScreen
import loginflow.LoginNavigator

/**
 * Home of a user who is not connected: login, offers and the CMS sign-up link.
 */
class ProspectFragment : Fragment(R.layout.phone_screen) {

    companion object {
        private const val HOME_DATA_KEY = "pf_home_data"

        @JvmStatic
        fun newInstance(homeData: HomeData): ProspectFragment = ProspectFragment().apply {
            arguments = Bundle().apply { putParcelable(HOME_DATA_KEY, homeData) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val homeData = BundleCompat.getParcelable(requireArguments(), HOME_DATA_KEY, HomeData::class.java)
        val host = requireActivity()
        val screen = PhoneScreen(view)
            .title(getString(R.string.phoneProspectTitle))
            .action(getString(R.string.phoneLoginAction)) { (host as? LoginNavigator)?.onLoginRequested() }
            .action(getString(R.string.phoneOffersAction)) { (host as? LoginNavigator)?.onOffersRequested() }
        homeData?.homeGeneral?.ctaRegisterUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            screen.action(getString(R.string.phoneRegisterAction)) { (host as? LoginHost)?.onUrlOpened(url) }
        }
    }
}
