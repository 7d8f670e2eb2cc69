package com.dalrera.android.services.core.ui.config.remote_status

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalrera.android.services.common.api.data.Status
import com.dalrera.android.services.common.api.data.StatusAction
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Fragment to use on the activity to display remote status in a Dialog
 */
open class RemoteStatusBackgroundFragment : Fragment() {

    companion object {
        /**
         * Logger
         */
        val logger: Logger = LoggerFactory.getLogger(RemoteStatusBackgroundFragment::class.java)

        private const val DIALOG_TAG = "dalrera_status_dialog"

        /**
         * Create new instance of the fragment
         */
        fun newInstance() = RemoteStatusBackgroundFragment()
    }

    /**
     * View model to get and control remote status on the system
     */
    private val viewModel: RemoteStatusViewModel by viewModels { RemoteStatusViewModel.getFactory() }

    /**
     * Observer of status value
     */
    private val statusObserver = object : Observer<Status?> {
        override fun onChanged(statusNotNull: Status?) {
            // Null emissions are ignored and keep the observer attached.
            val status = statusNotNull ?: return

            // Shown only when the upgrade is mandatory or remote update is off, when an OK status
            // carries a message, and while displayCount is below count. A count of 0 means no
            // display limit.
            if ((status.action == StatusAction.ACTION_UPGRADE_MODE_MANDATORY || !viewModel.isRemoteUpdateEnabled)
                && (status.action != StatusAction.ACTION_OK || !TextUtils.isEmpty(status.message))
                && (status.count == 0 || status.displayCount < status.count)) {
                // display
                viewModel.statusLiveData.removeObserver(this)
                // The observer was removed just above, so later emissions cannot open a second
                // dialog from this fragment.
                showDialog(createStatusDialog(status), DIALOG_TAG)
            }
        }
    }

    /**
     * Display a dialog with status
     */
    private fun showDialog(fragment: DialogFragment, tag: String) {
        // parentFragmentManager throws when the fragment is not attached.
        if (isAdded) {
            val ft = parentFragmentManager.beginTransaction()
            // A dialog already shown under the same tag is removed in the same transaction, so
            // only one stays visible.
            val prev = parentFragmentManager.findFragmentByTag(tag)
            if (prev != null) {
                ft.remove(prev)
            }

            // Back then reverts the whole transaction, which dismisses the dialog.
            ft.addToBackStack(null)
            // Create and show the dialog.
            fragment.show(ft, tag)
        }
    }

    /**
     * Create status dialog to display
     */
    open fun createStatusDialog(status: Status): DialogFragment {
        return RemoteStatusDialogFragment.newInstance(status)
    }

    /**
     * Observing with this fragment as lifecycle owner stops delivery when it is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // look for service status
        viewModel.statusLiveData.observe(this, statusObserver)
    }
}
