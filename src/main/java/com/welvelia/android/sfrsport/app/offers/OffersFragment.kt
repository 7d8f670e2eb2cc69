package com.welvelia.android.sfrsport.app.offers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dalrera.android.services.common.api.data.DataResult
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.app.prospect.ProspectViewModel
import com.welvelia.android.sfrsport.utils.PhoneScreen
import loginflow.LoginNavigator

/**
 * The CMS offers, one line each, and the login.
 */
open class OffersFragment : Fragment(R.layout.phone_screen) {

    companion object {
        @JvmStatic
        fun newInstance(): OffersFragment = OffersFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screen = PhoneScreen(view)
            .title(getString(R.string.phoneOffersTitle))
            .action(getString(R.string.phoneLoginAction)) { (activity as? LoginNavigator)?.onLoginRequested() }
        ViewModelProvider(requireActivity())[ProspectViewModel::class.java].offers().observe(viewLifecycleOwner) { result ->
            val offers = (result as? DataResult.Success)?.result?.getOffers().orEmpty()
            screen.message(
                if (offers.isEmpty()) getString(R.string.phoneNoOffers)
                else offers.joinToString("\n") { listOfNotNull(it.title, it.priceLabel).joinToString(" - ") }
            )
        }
    }
}
