/*
 * Runs the start of a privacy flow from a fragment that a host screen adds, keeping no UI of its
 * own. onCreate reads the session, app name and image resource from its arguments and hands the
 * session to PrivacyXmlViewModel. It then collects three view model streams. Dialog data opens a
 * PrivacyDialogFragment once the fragment is resumed, and a response is forwarded to the host's
 * PrivacyFlowListener. A completion event or a false lock state removes this fragment. The host
 * activity must implement LabelListener, and newInstance is the intended way to build the fragment
 * with its arguments.
 */
package com.dalrera.android.services.privacy.ui.xml

import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dalrera.android.services.privacy.model.PrivacySession
import com.dalrera.android.services.privacy.ui.LabelListener
import com.dalrera.android.services.privacy.ui.PrivacyFlowListener
import com.dalrera.android.services.privacy.ui.PrivacyInitialDialogData
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

//
//  Background Fragment | Privacy
//

/**
 * PrivacyBackgroundFragment is the Android class managing the start of privacy flow.
 * It shows the PrivacyDialogFragment when the view model provides dialog data.
 * It is a Fragment that has to be added to any host screen.
 *
 */
@Deprecated("Replaced by PrivacyBackground in compose", ReplaceWith(expression = "PrivacyBackground"))
class PrivacyBackgroundFragment : Fragment() {

    private var listener: PrivacyFlowListener? = null

    private var activityCallback: LabelListener? = null

    private var appName: String? = null
    private var imageRes: Int? = null

    /**
     * The view model is stored per fragment because the owner is this fragment, but it is built
     * with the activity's default factory.
     */
    private val viewModel: PrivacyXmlViewModel by viewModels(
        { this },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * On completion this fragment removes itself first, then reports the flag to the host; the
     * host is still told when the fragment is no longer added.
     */
    private fun notifyListener(loading: Boolean) {
        if (isAdded) {
            dismissFragment()
        }
        listener?.setLoading(loading)
    }

    private fun notifyResult(viewEvent: PrivacyXmlViewModel.PrivacyViewEvent.OnPrivacyResponseReceivedEvent) {
        listener?.onDataLoaded(viewEvent.privacyParcours, viewEvent.privacyDataResponse)
    }

    private fun openPrivacyFragment(dialogData: PrivacyInitialDialogData) {
        // repeatOnLifecycle re-runs the block on every return to RESUMED, so the tag lookup is
        // what keeps a second dialog from stacking on top.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // No dialog is shown when no app name was passed in the arguments, or when one is already shown.
                appName?.takeIf { parentFragmentManager.findFragmentByTag("privacy_dialog") == null }?.also {
                    PrivacyDialogFragment.create(
                        dialogData.session,
                        null,
                        dialogData.privacyDataResponseOptOut,
                        dialogData.privacyDataResponseOptIn,
                        it,
                        imageRes,
                        false
                    )?.also { dialog -> dialog.show(parentFragmentManager, "privacy_dialog") }
                }
            }
        }
    }

    private fun dismissFragment() {
        // State loss is allowed so removal can still run from a collector after the host has saved
        // its state.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // PrivacyFlowListener is optional and is only stored when present, whereas LabelListener
        // is required.
        if (context is PrivacyFlowListener) {
            listener = context
        }
        if (context is LabelListener) {
            activityCallback = context
            return
        }
        throw IllegalArgumentException("Activity should implement " + LabelListener::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These collectors are tied to lifecycleScope rather than a lifecycle state, so they keep
        // running until the fragment is destroyed, including while stopped.
        lifecycleScope.launch {
            launch {
                viewModel.events.collect {
                    when (it) {
                        is PrivacyXmlViewModel.PrivacyViewEvent.PrivacyCompletedEvent -> {
                            notifyListener(it.wasDisplayed)
                        }
                        is PrivacyXmlViewModel.PrivacyViewEvent.OnPrivacyResponseReceivedEvent -> {
                            notifyResult(it)
                        }
                    }
                }
            }
            launch {
                viewModel.cguDialog.collect {
                    if (it != null) {
                        openPrivacyFragment(it)
                    }
                }
            }
            launch {
                viewModel.lockState.collect {
                    // A false lock state ends the flow by removing the fragment; true values are
                    // ignored.
                    if (!it) {
                        dismissFragment()
                    }
                }
            }
        }

        var session: PrivacySession? = null

        arguments?.also {
            appName = it.getString(APP_NAME_ARG)
            // Bundle.getInt returns 0 for a missing key, so imageRes becomes 0, not null, when
            // newInstance was given no image.
            imageRes = it.getInt(IMAGE_RES_ARG)
            session = BundleCompat.getSerializable(
                it,
                SESSION_ARG,
                PrivacySession::class.java
            )
        }

        // Called even when there are no arguments, in which case the view model receives a null
        // session.
        viewModel.updateSession(session)
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping both host references here means results that arrive after detach reach no one.
        listener = null
        activityCallback = null
    }

    companion object {

        private val LOG = LoggerFactory.getLogger(PrivacyBackgroundFragment::class.java)

        private const val SESSION_ARG = "privacy_session"
        private const val APP_NAME_ARG = "privacy_app_name"
        private const val IMAGE_RES_ARG = "privacy_image_res"

        @JvmStatic
        fun newInstance(
            session: PrivacySession,
            appName: String,
            imageRes: Int? = null
        ): PrivacyBackgroundFragment {
            return PrivacyBackgroundFragment().also {

                Bundle().apply {
                    putSerializable(SESSION_ARG, session)
                    putString(APP_NAME_ARG, appName)
                    // The image key is written only for a non-null resource, which leaves the
                    // reader in onCreate to fall back to 0.
                    if (imageRes != null) {
                        putInt(IMAGE_RES_ARG, imageRes)
                    }
                    it.arguments = this
                }
            }
        }
    }
}
