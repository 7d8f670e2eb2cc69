/*
 * Shows an Android TV guided step listing the login account providers passed in through the
 * fragment arguments, one action per provider, and reports the provider the user picks to the
 * hosting activity. newInstance puts the list into the arguments bundle, onCreateActions reads it
 * back and builds the actions with the list index as each action id, and onGuidedActionClicked
 * uses that id to find the provider again. The host must implement LoginAccountProviderListener,
 * which is held only between onAttach and onDetach.
 */
package com.dalrera.android.services.account.ui.androidtv.fragment

import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.dalrera.android.services.account.ui.androidtv.AndroidTvResources
import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv
import callback.LoginAccountProviderActivity
import callback.LoginAccountProviderListener
import org.slf4j.LoggerFactory

class LoginAccountProviderStepFragment : GuidedStepSupportFragment() {

    companion object {
        @JvmStatic
        fun newInstance(loginAccountProviders: ArrayList<LoginAccountProviderTv>?) : LoginAccountProviderStepFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList(ARGUMENTS_ACCOUNT_TYPES, loginAccountProviders)
            return LoginAccountProviderStepFragment().also { it.arguments = bundle }
        }

        private const val ARGUMENTS_ACCOUNT_TYPES = "sa_bkp_account_types"

        private val LOGGER = LoggerFactory.getLogger(LoginAccountProviderStepFragment::class.java)
    }

    private var listener : LoginAccountProviderListener? = null
    private val firstStepId = 1
    private val secondStepId = firstStepId + 1
    private val thirdStepId = secondStepId + 1
    private var loginAccountProviders : ArrayList<LoginAccountProviderTv>? = null

    override fun onProvideTheme() = AndroidTvResources.ResourceIds.guidedStepTheme

    private fun restoreArguments(args : Bundle?) {
        args?.let {
            loginAccountProviders = BundleCompat.getParcelableArrayList(it, ARGUMENTS_ACCOUNT_TYPES, LoginAccountProviderTv::class.java)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the listener fails here at attach time with
            // IllegalArgumentException, not later with a ClassCastException.
            listener = context as LoginAccountProviderListener
        } catch (exception: ClassCastException) {
            throw IllegalArgumentException("Activity should implements " + LoginAccountProviderActivity::class.java.name)
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(getString(AndroidTvResources.StringIds.loginAccountProviderTitle),getString(AndroidTvResources.StringIds.loginAccountProviderDescription), "", null)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)

        restoreArguments(arguments)

        var count = loginAccountProviders!!.size

        // Each action id is the provider's index in the list, e.g. the third provider gets id 2,
        // which onGuidedActionClicked maps back to the same entry.
        for(i in 0 until count) {
            val loginAccountProvider = loginAccountProviders!![i]
            actions.add(
                GuidedAction.Builder(activity)
                .id(i.toLong())
                .title(getString(loginAccountProvider.brandResId))
                .icon(loginAccountProvider.bigLogoResId)
                .editable(false)
                .build())
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a click arriving after detach reaches no activity, since the
        // null-checked call in onGuidedActionClicked then does nothing.
        listener = null
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        super.onGuidedActionClicked(action)
        listener?.onLoginAccountProviderSelected(loginAccountProviders!![action.id.toInt()])
    }
}
