/*
 * Shows the more-settings list and routes each selected entry to a dialog, a child settings
 * fragment or a web page activity. The item list comes from MoreViewModel, while the reset view
 * model's account state is observed once the view exists, keeping hasState current for building
 * the reset dialog. The host context is kept as a VisibilityListener between attach and detach,
 * and the dialog's confirm callback forwards its loading flag to it.
 */
package com.welvelia.androidtv.rmcsport.app.settings.more

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import authent.account.ActiveAccount
import callbacks.ChatScreen
import callbacks.VisibilityListener
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.settings.SettingsWebviewActivity
import com.welvelia.androidtv.rmcsport.app.settings.common.BaseSettingsFragment
import com.welvelia.androidtv.rmcsport.app.settings.common.SettingItem
import com.welvelia.androidtv.rmcsport.app.settings.contact.ContactUsFragment
import com.welvelia.androidtv.rmcsport.app.settings.more.reset.ResetDialog
import com.welvelia.androidtv.rmcsport.app.settings.more.reset.ResetViewModel
import labmode.LabModeFragment
import org.slf4j.LoggerFactory

/**
 * Fragment for the settings screen
 *
 */
class MoreFragment : BaseSettingsFragment(), ResetDialog.ResetDialogListener, ChatScreen {

    companion object {
        /**
         *  The logger
         */
        private val LOG = LoggerFactory.getLogger(MoreFragment::class.java)

        const val TAG = "settings_more_frg"

        /**
         * Lives in the companion, so the fragment is passed in explicitly; any non-null account
         * sets hasState to true and a null emission sets it back to false.
         */
        private fun updateHasState(frg: MoreFragment, state: ActiveAccount?) {
            frg.hasState = state != null
        }
    }

    private val moreViewModel: MoreViewModel by viewModels()

    private val resetViewModel: ResetViewModel by viewModels()

    /**
     * Stays false until the state LiveData emits, so a reset dialog opened before the first
     * emission is built with false.
     */
    private var hasState: Boolean = false

    private var listener2: VisibilityListener? = null

    private var stateLiveData: LiveData<ActiveAccount?>? = null

    private val stateObserver: Observer<ActiveAccount?> = Observer {
        updateHasState(this, it)
    }

    override fun getScreenTitle(): String = TAG

    override fun getItems(): List<SettingItem> = moreViewModel.getSettingItems()

    override fun onItemFocus(item: SettingItem?) {
        super.onItemFocus(item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements VisibilityListener is kept; otherwise listener2 stays null
        // and confirm clicks skip the loading call.
        if (context is VisibilityListener) {
            listener2 = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateLiveData?.removeObservers(this)
    }

    override fun onDetach() {
        super.onDetach()
        listener2 = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The LiveData is stored first so onDestroyView can reach it; the safe call means that
        // when state is null nothing is observed and hasState keeps its current value.
        resetViewModel.state.also {
            stateLiveData = it
        }?.observe(viewLifecycleOwner, stateObserver)
    }

    override fun onActionClick(settingId: SettingItem.SettingId) {
        when (settingId) {
            SettingItem.SettingId.MORE_RESET -> {
                ResetDialog(requireContext(), hasState, false).apply {
                    setDialogButtonsClickListener(this@MoreFragment)
                    show()
                }
            }
            SettingItem.SettingId.MORE_ACCESSIBILITY -> {
                // Mirrors MoreViewModel, which marks this item NO_ACTION when there is no account
                // id, so a click without an account does nothing.
                if (moreViewModel.accountId != null) {
                    // An existing fragment under the same tag in the parent manager is reused
                    // before a new one is made; the contact and lab mode branches follow the same
                    // pattern.
                    val accessibilityFragment = (parentFragmentManager.findFragmentByTag("af_fragment") as AccessibilityFragment?) ?: AccessibilityFragment()
                    addFragment(accessibilityFragment, "af_fragment", getString(R.string.settings_accessibility_title))
                }
            }
            SettingItem.SettingId.MORE_LEGAL_INFO -> {
                openWebview("mentions")
            }
            SettingItem.SettingId.MORE_GENERAL_TERMS_OF_USE -> {
                openWebview("cgu")
            }
            SettingItem.SettingId.MORE_LICENCES -> {
                openWebview("licenses")
            }
            SettingItem.SettingId.MORE_CONTACT_US -> {
                val contact = (parentFragmentManager.findFragmentByTag("cu_fragment") as ContactUsFragment?) ?: ContactUsFragment()
                addFragment(contact, "cu_fragment", getString(R.string.settings_contact_us_title))
            }
            SettingItem.SettingId.LAB_MODE -> {
                val labMode = (parentFragmentManager.findFragmentByTag("settings_lab_mode") as LabModeFragment?) ?: LabModeFragment()
                addFragment(labMode, "settings_lab_mode", getString(R.string.settings_labpass_title))
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * The dialog is dismissed before the loading flag reaches the host, and nothing is forwarded
     * when no listener is attached.
     */
    override fun onConfirmClicked(dialog: Dialog, loading: Boolean) {
        dialog.dismiss()

        listener2?.setLoading(loading)
    }

    override fun onCancelClicked(dialog: Dialog) {
        dialog.cancel()
    }

    /**
     * The given key, such as "cgu", travels in the "bks_mit" extra, together with the white color
     * resource id for the background.
     */
    private fun openWebview(url: String) {
        Intent(activity, SettingsWebviewActivity::class.java).apply {
            putExtra("bks_mit", url)
            putExtra("key_background", android.R.color.white)
            startActivity(this)
        }
    }
}
