package com.welvelia.androidtv.rmcsport.app.settings

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import authent.account.ActiveAccount
import callbacks.VisibilityListener
import com.welvelia.androidtv.rmcsport.ResourceIds
import com.welvelia.androidtv.rmcsport.app.login.LoginViewModel
import com.welvelia.androidtv.rmcsport.app.settings.chat.ChatFragment
import com.welvelia.androidtv.rmcsport.app.settings.common.BaseSettingsFragment
import com.welvelia.androidtv.rmcsport.app.settings.common.SettingItem
import com.welvelia.androidtv.rmcsport.app.settings.consent.ConsentFragment
import com.welvelia.androidtv.rmcsport.app.settings.devicespecifications.DeviceSpecificationsFragment
import com.welvelia.androidtv.rmcsport.app.settings.faq.FaqFragment
import com.welvelia.androidtv.rmcsport.app.settings.more.MoreFragment
import com.welvelia.androidtv.rmcsport.app.settings.videomode.VideoModeFragment
import com.welvelia.androidtv.rmcsport.dialogs.ConfirmDialog
import app.compat.getPackageInfoCompat
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Main screen for settings. The account entry shows the login name of the
 * active account, if any, and the list allows to navigate to the sub-screens.
 */
class MainSettingsFragment : BaseSettingsFragment() {

    /**
     * Stays false until the account LiveData first emits, so clicks on the account entry before
     * that open no dialog.
     */
    private var hasSession: Boolean = false
    /**
     * Login name of the active account, shown as the account entry's value; null when no account
     * is active.
     */
    private var sessionToken: String? = null

    private var sessionData: LiveData<ActiveAccount?>? = null
    private var settingsHost: VisibilityListener? = null

    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Gets the tag of this screen.
     *
     * @return tag of this screen.
     */
    override fun getScreenTitle(): String {
        return FRAGMENT_TAG
    }

    /**
     * Gets items that are displayed in the list.
     *
     * @return items that are displayed in the list.
     */
    override fun getItems(): List<SettingItem> {
        // A new list is built on every call, so the account entry always reflects the current
        // sessionToken.
        return mutableListOf<SettingItem>().apply {
            // compte
            add(SettingItem(SettingItem.SettingId.ACCOUNT, SettingItem.SettingType.ACTION, ResourceIds.IntResourceIds.settings_account_title, sessionToken, 0).apply {
                selectedState = ResourceIds.IntResourceIds.settings_account_subtitle
            })

            // consentement
            add(SettingItem(SettingItem.SettingId.CONSENT, SettingItem.SettingType.MORE, ResourceIds.IntResourceIds.settings_consent_title, null, 0))

            // settings mode vidéo
            add(SettingItem(SettingItem.SettingId.VIDEO_MODE, SettingItem.SettingType.MORE, ResourceIds.IntResourceIds.settings_video_mode_title, null, 0))

            // specifications techniques
            add(SettingItem(SettingItem.SettingId.DEVICE_SPECIFICATIONS, SettingItem.SettingType.MORE, ResourceIds.IntResourceIds.settings_device_specifications_title, null, 0))

            // faq
            add(SettingItem(SettingItem.SettingId.FAQ, SettingItem.SettingType.MORE, ResourceIds.IntResourceIds.settings_faq_title, null, 0))

            // chat avec un conseiller
            add(SettingItem(SettingItem.SettingId.CHAT_WITH_ADVISOR, SettingItem.SettingType.MORE, ResourceIds.IntResourceIds.settings_chat_with_advisor_title, null, 0))

            // plus
            add(SettingItem(SettingItem.SettingId.MORE, SettingItem.SettingType.MORE, ResourceIds.IntResourceIds.settings_more_title, null, 0))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is kept only if the activity implements VisibilityListener; otherwise
        // confirming the account dialog has no effect.
        if (context is VisibilityListener) {
            settingsHost = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the activity after detaching.
        settingsHost = null
    }

    override fun onPause() {
        super.onPause()
        // Stops account updates while paused; onResume subscribes again.
        sessionData?.removeObserver(sessionObserver)
    }

    override fun onResume() {
        super.onResume()
        // The previous LiveData is unsubscribed before fetching a fresh one, so the observer is
        // never attached to two sources at once.
        sessionData?.removeObserver(sessionObserver)

        sessionData = loginViewModel.getActiveAccount()
        // Bound to the view lifecycle, so LiveData also drops the observer when the view is
        // destroyed.
        sessionData?.observe(viewLifecycleOwner, sessionObserver)
    }

    /**
     * Called immediately after [onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the package info lookup fails, the action view keeps whatever text it already had.
        try {
            val packageManager = requireContext().packageManager
            val packageName = requireContext().packageName
            val versionName = packageManager.getPackageInfoCompat(packageName, 0).versionName
            val versionText = getString(ResourceIds.IntResourceIds.settings_version_format, versionName)
            // Requires the base class to have set actionView by the time super.onViewCreated
            // returns; the !! throws otherwise.
            actionView!!.text = versionText
        } catch (e: PackageManager.NameNotFoundException) {
            // ignore
        }
    }

    /**
     * Handles a click on the given setting.
     *
     * @param settingId the clicked setting.
     */
    override fun onActionClick(settingId: SettingItem.SettingId) {
        when (settingId) {
            SettingItem.SettingId.ACCOUNT -> {
                // With no active account the click does nothing.
                if (hasSession) {
                    val dialog = ConfirmDialog(requireContext(),
                                  getString(ResourceIds.IntResourceIds.settings_account_dialog_title),
                                  getString(ResourceIds.IntResourceIds.settings_account_dialog_message),
                                  getString(ResourceIds.IntResourceIds.settings_account_dialog_positive),
                                  getString(ResourceIds.IntResourceIds.settings_account_dialog_negative))
                    dialog.setListener { shownDialog -> onDialogConfirmed(shownDialog) }
                    dialog.show()
                }
            }
            SettingItem.SettingId.CONSENT -> {
                // An instance already registered under this tag is reused rather than creating a
                // second one. The nullable cast throws if the tag belongs to a fragment of another
                // type, so each tag must stay unique to its screen.
                val fragment = parentFragmentManager.findFragmentByTag("cf_fragment")
                addFragment(fragment as ConsentFragment? ?: ConsentFragment(), "cf_fragment", getString(ResourceIds.IntResourceIds.settings_consent_title))
            }
            SettingItem.SettingId.VIDEO_MODE -> {
                val fragment = parentFragmentManager.findFragmentByTag("plm_fragment")
                addFragment(fragment as VideoModeFragment? ?: VideoModeFragment(), "plm_fragment", getString(ResourceIds.IntResourceIds.settings_video_mode_title))
            }
            SettingItem.SettingId.DEVICE_SPECIFICATIONS -> {
                val fragment = parentFragmentManager.findFragmentByTag("dsp_fragment")
                addFragment(fragment as DeviceSpecificationsFragment? ?: DeviceSpecificationsFragment(), "dsp_fragment", getString(ResourceIds.IntResourceIds.settings_device_specifications_title))
            }
            SettingItem.SettingId.FAQ -> {
                val fragment = parentFragmentManager.findFragmentByTag("faq_fragment")
                addFragment(fragment as FaqFragment? ?: FaqFragment(), "faq_fragment", getString(ResourceIds.IntResourceIds.settings_faq_title))
            }
            SettingItem.SettingId.CHAT_WITH_ADVISOR -> {
                val fragment = parentFragmentManager.findFragmentByTag("cwa_fragment")
                addFragment(fragment as ChatFragment? ?: ChatFragment(), "cwa_fragment", getString(ResourceIds.IntResourceIds.settings_chat_with_advisor_title))
            }
            SettingItem.SettingId.MORE -> {
                val fragment = parentFragmentManager.findFragmentByTag("settings_more_frg")
                addFragment(fragment as MoreFragment? ?: MoreFragment(), "settings_more_frg", getString(ResourceIds.IntResourceIds.settings_more_title))
            }

            else -> {
                // ignore
            }
        }
    }

    /**
     * Called on session change.
     *
     * @param activeAccount the active ActiveAccount.
     */
    private fun onSessionChanged(activeAccount: ActiveAccount?) {
        // A null account clears both the flag and the login name, so the account entry loses its
        // value.
        hasSession = (activeAccount != null)
        sessionToken = activeAccount?.login

        // When the adapter is null the list is not refreshed, but the flags above are still
        // updated and picked up by the next getItems call.
        adapter?.setItems(getItems())
    }

    /**
     * Called by the listener of the account dialog.
     *
     * @param dialog the dialog.
     */
    private fun onDialogConfirmed(dialog: Dialog?) {
        // Does nothing if the activity does not implement VisibilityListener or the fragment is
        // detached.
        settingsHost?.onDismiss()
    }

    private val sessionObserver = Observer<ActiveAccount?> { activeAccount -> onSessionChanged(activeAccount) }

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(MainSettingsFragment::class.java)

        const val FRAGMENT_TAG = "settings_frg"
    }
}
