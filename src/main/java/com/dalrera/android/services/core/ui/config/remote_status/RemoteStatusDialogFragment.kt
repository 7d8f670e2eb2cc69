/*
 * Shows a no-title dialog that reads a Status from the fragment arguments and lays out the title,
 * message and buttons according to its action. newInstance stores the Status in the arguments.
 * onViewCreated reads it back, fills the ButtonPanelBinding for the action, wires each button to a
 * companion handler, then records a view event carrying the action's value. Every handler
 * dismisses the dialog and clears both listeners before doing its own work. For mandatory,
 * not-compatible and should-work cases the handlers may open a URL, and some also finish the host
 * activity. When the dialog is dismissed, onDismiss clears the view model's status cache.
 */
package com.dalrera.android.services.core.ui.config.remote_status

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.resources2.ResourceIds
import app.resources6.RepositoryLocator
import app.ui.panels.ButtonPanelBinding
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.Status
import com.dalrera.android.services.common.api.data.StatusAction
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Ce dialogue fragment est mis en place pour interpréter un status de compatibilité.
 *
 * Le status définit comment afficher le dialog et comment le compléter en réponse aux interactions
 * utilisateurs
 */
internal class RemoteStatusDialogFragment : DialogFragment() {

    companion object {

        private val LOG: Logger = LoggerFactory.getLogger(RemoteStatusDialogFragment::class.java)

        private const val ARG_STATUS = "rsd_bkp_s"

        /**
         * Putting the Status in the arguments Bundle rather than in a field lets the framework
         * restore it when it re-creates the fragment, so onViewCreated can always read it from
         * there.
         */
        fun newInstance(status: Status): RemoteStatusDialogFragment {
            val f = RemoteStatusDialogFragment()
            val args = Bundle()
            args.putParcelable(ARG_STATUS, status)
            f.arguments = args
            return f
        }

        /**
         * Mandatory update: a null or empty url opens the Play Store, and any other url opens that
         * address; the activity is finished in both cases.
         */
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        private fun onMandatoryUpdateClick(dialog: RemoteStatusDialogFragment, status: Status, view: View) {
            dialog.dismiss()
            dialog.clearClickListeners()
            if (TextUtils.isEmpty(status.url)) {
                RemoteStatusViewModel.openPlayStore(view.context)
            }
            else {
                RemoteStatusViewModel.openUrl(view.context, status.url)
            }
            // Finishing after the launch means the user cannot go back to the screen that required
            // the update.
            dialog.requireActivity().finish() // close the activity
        }

        /**
         * Refusing a mandatory update also finishes the activity, so neither button leaves the
         * host screen usable.
         */
        @Suppress("DEPRECATION")
        private fun onMandatoryCancelClick(dialog: RemoteStatusDialogFragment, view: View) {
            dialog.dismiss()
            dialog.clearClickListeners()
            dialog.requireActivity().finish()
        }

        /**
         * For an incompatible status the url is optional: an empty one opens nothing, yet the
         * activity is still finished.
         */
        @Suppress("DEPRECATION")
        private fun onNotCompatibleClick(dialog: RemoteStatusDialogFragment, status: Status, view: View) {
            dialog.dismiss()
            dialog.clearClickListeners()
            if (!TextUtils.isEmpty(status.url)) {
                RemoteStatusViewModel.openUrl(view.context, status.url)
            }
            dialog.requireActivity().finish()
        }

        /**
         * Unlike the not-compatible handler, this one keeps the activity running after optionally
         * opening the url.
         */
        @Suppress("DEPRECATION")
        private fun onShouldWorkClick(dialog: RemoteStatusDialogFragment, status: Status, view: View) {
            dialog.dismiss()
            dialog.clearClickListeners()
            if (!TextUtils.isEmpty(status.url)) {
                RemoteStatusViewModel.openUrl(view.context, status.url)
            }
        }

        /**
         * Uses the same url-or-Play-Store choice as the mandatory case, but leaves the activity
         * open.
         */
        private fun onRecommendedUpdateClick(dialog: RemoteStatusDialogFragment, status: Status, view: View) {
            dialog.dismiss()
            dialog.clearClickListeners()
            if (TextUtils.isEmpty(status.url)) {
                RemoteStatusViewModel.openPlayStore(view.context)
            }
            else {
                RemoteStatusViewModel.openUrl(view.context, status.url)
            }
        }

        /**
         * Only closes the dialog; the user stays on the current screen.
         */
        private fun onRecommendedCancelClick(dialog: RemoteStatusDialogFragment, view: View) {
            dialog.dismiss()
            dialog.clearClickListeners()
        }

        /**
         * Supplies the factory that the viewModels delegate below uses to build
         * RemoteStatusViewModel.
         */
        private fun viewModelFactory(): ViewModelProvider.Factory {
            return RemoteStatusViewModel.viewModelFactory
        }
    }

    /**
     * ViewModel liée à l'état de notre dialogue
     */
    private val viewModel: RemoteStatusViewModel by viewModels { viewModelFactory() }

    /**
     * Binding permettant de manipuler la vue du dialog
     */
    private var binding: ButtonPanelBinding? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system title is suppressed because the panel's own titleView carries the title.
        setStyle(STYLE_NO_TITLE, ResourceIds.DimenIds.Td)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonPanelBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments or the Status are missing, the method returns here. The panel is left
        // with its inflated defaults, no listeners, and no view event is recorded.
        val status = BundleCompat.getParcelable(arguments ?: return, ARG_STATUS, Status::class.java) ?: return

        // An action matching none of these branches configures nothing, but the view event below
        // is still recorded.
        when (status.action) {
            StatusAction.ACTION_NOT_COMPATIBLE -> {
                // The activity may not be attached to the fragment

                binding?.apply {

                    messageView.setText(ResourceIds.StringIds.f1)

                    // A non-null server message wins. Otherwise the title is formatted with the
                    // activity label, or with an empty string when the fragment has no activity,
                    // because requireActivity would throw in that case.
                    titleView.text = status.message ?: getString(
                        ResourceIds.StringIds.g2,
                        if (activity != null) RemoteStatusViewModel.getActivityLabel(
                            requireActivity()
                        ) else ""
                    )

                    positiveButton?.let { button ->
                        button.setText(android.R.string.ok)
                        button.setOnClickListener { onNotCompatibleClick(this@RemoteStatusDialogFragment, status, it) }
                    }

                    // Only one choice is offered, so the negative button is hidden rather than
                    // left with stale text.
                    negativeButton?.visibility = View.GONE
                }
                // Back and outside taps cannot close the dialog, so only the OK button can end it.
                isCancelable = false
            }
            StatusAction.ACTION_OK -> {
                // An OK status needs no UI. The dialog closes at once, which also triggers
                // onDismiss and its cache clearing, and the view event is still recorded below.
                dismiss()
                clearClickListeners()
                isCancelable = false
            }
            StatusAction.ACTION_UPGRADE_MODE_MANDATORY -> {

                binding?.apply {

                    messageView.setText(ResourceIds.StringIds.l2)

                    // Unlike the not-compatible title, the label is first wrapped in the k2
                    // string, and that result is passed as the argument to i2.
                    titleView.text = status.message ?: getString(
                        ResourceIds.StringIds.i2,
                        if (activity != null) getString(
                            ResourceIds.StringIds.k2,
                            RemoteStatusViewModel.getActivityLabel(
                                requireActivity()
                            )
                        ) else ""
                    )

                    positiveButton?.let { button ->
                        button.setText(ResourceIds.StringIds.a2)
                        button.setOnClickListener { onMandatoryUpdateClick(this@RemoteStatusDialogFragment, status, it) }
                    }

                    negativeButton?.let { button ->
                        button.setText(ResourceIds.StringIds.b2)
                        button.setOnClickListener { onMandatoryCancelClick(this@RemoteStatusDialogFragment, it) }
                    }
                }
                // Neither button can be bypassed, so the mandatory outcome is enforced.
                isCancelable = false
            }
            // isCancelable is left at its default here, so the user may dismiss a recommended
            // update with back or an outside tap; onDismiss still runs.
            StatusAction.ACTION_UPGRADE_MODE_RECOMMENDED -> {

                binding?.apply {

                    messageView.setText(ResourceIds.StringIds.l2)

                    titleView.text = status.message ?: getString(
                        ResourceIds.StringIds.j2,
                        if (activity != null) getString(
                            ResourceIds.StringIds.k2,
                            RemoteStatusViewModel.getActivityLabel(
                                requireActivity()
                            )
                        ) else ""
                    )

                    positiveButton?.let { button ->
                        button.setText(ResourceIds.StringIds.a2)
                        button.setOnClickListener { onRecommendedUpdateClick(this@RemoteStatusDialogFragment, status, it) }
                    }

                    negativeButton?.let { button ->
                        button.setText(android.R.string.cancel)
                        button.setOnClickListener { onRecommendedCancelClick(this@RemoteStatusDialogFragment, it) }
                    }
                }
            }
            StatusAction.ACTION_SHOULD_WORK -> {

                binding?.apply {

                    // This reuses the same message string as the not-compatible case; only the
                    // title resource h2 differs.
                    messageView.setText(ResourceIds.StringIds.f1)

                    titleView.text = status.message ?: getString(
                        ResourceIds.StringIds.h2,
                        if (activity != null) RemoteStatusViewModel.getActivityLabel(
                            requireActivity()
                        ) else ""
                    )

                    positiveButton?.let { button ->
                        button.setText(android.R.string.ok)
                        button.setOnClickListener { onShouldWorkClick(this@RemoteStatusDialogFragment, status, it) }
                    }

                    negativeButton?.visibility = View.GONE
                }
                // Even though this path keeps the activity, the dialog can only be closed with its
                // OK button.
                isCancelable = false
            }
        }

        // Produit une view event
        RepositoryLocator.getInstance().addEvent(
            Event.newBuilder().typeView()
                .key(requireContext().getString(ResourceIds.StringIds.j1)).value(status.action.value.toString()).build()
        )
    }

    /**
     * Called by every handler and by the OK path. Nulling the listeners releases the lambdas that
     * capture this fragment and the Status, and a further tap during the dismiss animation runs no
     * handler.
     */
    @Suppress("DEPRECATION")
    internal fun clearClickListeners() {
        binding?.positiveButton?.setOnClickListener(null)
        binding?.negativeButton?.setOnClickListener(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, whether from a button, the OK path, or a cancel on the
        // recommended dialog.
        viewModel.clearStatusCache()
    }
}
