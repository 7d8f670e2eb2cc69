/*
 * Shows a full-screen dialog listing consent purposes, lets the user set each one to yes or no,
 * and submits the choices through a view model. On view creation it reads the session, parcours, a
 * cached response and flags from its arguments, binds the cached response without header text,
 * then observes the view model's load result, which rebinds with title, intro and footer. Submit
 * walks the purpose rows, stops if any is still neutral, copies current values from the last bound
 * purposes, and sends the answer. A changed consent swaps in a restart view, after which pausing,
 * cancelling or dismissing ends the process. The host context must implement LabelListener and may
 * implement PrivacyFlowListener.
 */
package com.dalrera.android.services.privacy.ui.xml

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.resources7.DalreraPrivacy as PrivacySdk
import app.resources7.ResourceIds
import privacy.R
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.privacy.model.PrivacyDataAnswer
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyError
import com.dalrera.android.services.privacy.model.PrivacyParcours
import com.dalrera.android.services.privacy.model.PrivacyPurpose
import com.dalrera.android.services.privacy.model.PrivacySession
import com.dalrera.android.services.privacy.ui.LabelListener
import com.dalrera.android.services.privacy.ui.PrivacyFlowListener
import com.dalrera.android.services.privacy.ui.widget.ConsentChoiceSwitch
import com.dalrera.android.services.privacy.ui.widget.ConsentPurposeView
import com.dalrera.android.services.privacy.ui.widget.ConsentValue
import consent.ui.binding.PrivacyItemlistBinding
import org.slf4j.LoggerFactory
import kotlin.system.exitProcess

@Deprecated("Replaced by PrivacyConsentsScreen in compose", ReplaceWith("PrivacyConsentsScreen"))
class PrivacyItemListFragment : DialogFragment() {

    companion object {
        const val TAG_DIALOG = "privacy_item_list_dialog"
        const val KEY_ALLOW_CLOSE = "allow_close_dialog"

        private const val KEY_INIT_SWITCH_VALUE = "init_switch_current_value"
        private const val KEY_SESSION = "privacy_session"
        private const val KEY_DATA_OPT_IN = "privacy_data_opt_in"
        private const val KEY_PARCOURS = "privacy_parcours"
        private const val KEY_SVE = "privacy_sve"

        /**
         * Stores every argument in the bundle that onViewCreated reads back. A null session means
         * observeData never starts a load, so only a passed-in dataResponse can fill the list.
         */
        fun newInstance(
            session: PrivacySession?,
            parcours: PrivacyParcours,
            dataResponse: PrivacyDataResponse? = null,
            allowClose: Boolean = false,
            initSwitchValue: Boolean = false,
            iSyncVersionEnabled: Boolean = true
        ): PrivacyItemListFragment {
            return PrivacyItemListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_SESSION, session)
                    putSerializable(KEY_PARCOURS, parcours)
                    putSerializable(KEY_DATA_OPT_IN, dataResponse)
                    putBoolean(KEY_ALLOW_CLOSE, allowClose)
                    putBoolean(KEY_INIT_SWITCH_VALUE, initSwitchValue)
                    putBoolean(KEY_SVE, iSyncVersionEnabled)
                }
            }
        }

        private val LOG = LoggerFactory.getLogger(PrivacyItemListFragment::class.java)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every method reaches views through it, so
     * results that arrive after the view is gone do not touch any views.
     */
    private var binding: PrivacyItemlistBinding? = null

    private var session: PrivacySession? = null
    private var dataResponse: PrivacyDataResponse? = null
    private var listener: PrivacyFlowListener? = null
    private var actionListener: LabelListener? = null
    private var parcours: PrivacyParcours? = null
    private var initSwitchValue = false
    /**
     * The instance is scoped to this fragment, but it is created by the activity's default
     * factory.
     */
    private val viewModel by viewModels<PrivacyXmlViewModel> {
        requireActivity().defaultViewModelProviderFactory
    }
    /**
     * The purposes from the last bound response; onSubmitClick looks up each row's currentValue
     * here by typeConsent.
     */
    private var purposes = emptyList<PrivacyPurpose>()

    private var syncVersionEnabled: Boolean = true

    /**
     * Set by showRestartView and cleared by exitApp. While it is true, onPause, onCancel and
     * onDismiss each end the process.
     */
    private var restartPending = false

    init {
        // The dialog starts non-cancelable; onViewCreated and enableClose may later make it
        // cancelable.
        isCancelable = false
    }

    /*
     * -------------------------------
     * Listeners / Observers
     * ---------------------------------
     */

    private val resultObserver =
        Observer<DataResult<PrivacyDataResponse, DataError<PrivacyError>>> { result ->
            onDataChanged(result)
        }


    private val submitClickListener = View.OnClickListener { view ->
        onSubmitClick(view)
    }


    /*
     * -------------------------------
     * Methods
     * ---------------------------------
     */

    private fun applyChoiceToAll(value: ConsentValue) {
        // Each child of consentsWrapper is a row built in bindResponse, and the cast expects each
        // row to hold a switch under this id.
        binding?.let { binding ->
            val viewGroup = binding.consentsWrapper
            for (index in 0 until viewGroup.childCount) {
                val view: View = viewGroup.getChildAt(index)
                val ccs = view.findViewById<View>(ResourceIds.PrimaryIds.privacyItemSwitch) as ConsentChoiceSwitch
                ccs.setChoice(value)
            }
        }
    }


    /**
     * The error state also calls enableClose, so a dialog that could not load can still be closed.
     */
    private fun showErrorState(isError: Boolean) {
        binding?.run {
            dataView.visibility = if (isError) View.GONE else View.VISIBLE
            consentsAcceptWrapper.visibility = if (isError) View.GONE else View.VISIBLE
            error.visibility = if (isError) View.VISIBLE else View.GONE
            if (isError) {
                enableClose()
            }
        }
    }

    private fun showValidationError(errorMessage: String?) {
        binding?.run {
            validationError.visibility =
                if (errorMessage == null) View.GONE else View.VISIBLE
            // A null message sets the text to "null", but the view is hidden in that case.
            validationError.text = errorMessage.toString()
            if (errorMessage != null) {
                enableClose()
            }
        }
    }

    private fun showRestartView() {
        restartPending = true
        binding?.run {
            layoutConsents.visibility = View.GONE
            layoutRestartView.visibility = View.VISIBLE
        }

        // Logs a view event for the restart screen.
        PrivacySdk.instance.privacyCallback.repository.addEvent(
            Event.newBuilder()
                .typeView()
                .key(requireContext().getString(R.string.pv_uvp_cmp))
                .build()
        )
    }

    private fun exitApp() {
        // Clears the flag before finishAffinity so that the onPause or onDismiss it triggers does
        // not call exitApp again.
        restartPending = false
        activity?.finishAffinity()
        // Ends the process with status 2, so nothing after this line runs.
        exitProcess(2)
    }

    private fun trackClick(view: View) {
        // Uses the label only when the view is a TextView; otherwise the logged value is
        // "<parcours name>:null". For a parcours named P and a button labelled A, the value is
        // "P:A".
        val label = (view as? TextView)?.text?.toString()
        PrivacySdk.instance.privacyCallback.repository.addEvent(
            Event.newBuilder()
                .typeUserAction()
                .key(requireContext().getString(R.string.pv_uvp_units))
                .value("${parcours?.name}:$label")
                .build()
        )
    }

    /**
     * laucn listener [LabelListener.onLabelClicked] on a label click.
     * @param url represents Url attached to the label.
     */
    private fun onPrimaryActionClick(url: String, view: View) {
        trackClick(view)
        actionListener?.onLabelClick(url)
    }

    /**
     * Behaves the same as onPrimaryActionClick: it tracks the click and hands the URL to the
     * host's LabelListener.
     */
    private fun onSecondaryActionClick(url: String, view: View) {
        trackClick(view)
        actionListener?.onLabelClick(url)
    }

    private fun onYesClick(view: View) {
        applyChoiceToAll(ConsentValue.YES)
        trackClick(view)
    }

    private fun onNoClick(view: View) {
        applyChoiceToAll(ConsentValue.NO)
        trackClick(view)
    }

    /**
     * Bound to the restart view's close button, so this is how the user leaves after consents have
     * changed.
     */
    private fun onExitClick(view: View) {
        exitApp()
    }

    /**
     * A failure keeps any previously held response, such as the one from the arguments. The list
     * is rebound with headers whenever some response exists and shows the error state when none
     * does. The listener is told about every result.
     */
    private fun onDataChanged(result: DataResult<PrivacyDataResponse, DataError<PrivacyError>>) {
        (result as? DataResult.Success)?.result?.let {
            dataResponse = it
        }

        bindResponse(
            dataResponse,
            animate = dataResponse != null
        )
        listener?.onDataLoaded(parcours, dataResponse)
    }

    private fun observeData() {
        // Shows the cached response straight away, with title, intro and footer hidden, until the
        // load result arrives.
        dataResponse?.let { dataResponse ->
            bindResponse(dataResponse, animate = false)
        }

        session?.let {
            val loadData = viewModel.getPrivacy(it, parcours, false, 0L)
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
            // Without a session no load starts, and if there is also no cached response nothing is
            // bound.
            loadData.observe(this.viewLifecycleOwner, resultObserver)
        }
    }


    private fun enableClose() {
        // Closing is enabled through isCancelable even when the binding is gone; the close button
        // is only shown when the views exist.
        isCancelable = true
        binding?.run {
            btnClose.setOnClickListener { onDismissClick(it) }
            btnClose.visibility = View.VISIBLE
        }
    }

    private fun onDismissClick(view: View) {
        // Closing by the button tells the listener to start, just as a cancel does in onCancel.
        dismiss()
        listener?.onStart()
    }

    private fun bindResponse(response: PrivacyDataResponse?, animate: Boolean) {
        // A null response shows the error state, which also makes the dialog closable.
        if (response == null) {
            showErrorState(true)
            return
        } else {
            // Without a view, the method returns before purposes is updated.
            val b = binding ?: return
            showErrorState(false)

            // The animate flag only decides whether title, intro and footer are shown; it is true
            // for results from the view model and false for the cached first bind.
            if (animate) {
                b.headerMain.text = response.title ?: ""
                b.intro.text = response.header ?: ""
                b.headerMain.visibility = View.VISIBLE
                b.intro.visibility = View.VISIBLE
                b.footer?.apply {
                    if (!response.footer.isNullOrEmpty()) {
                        text = response.footer
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            } else {
                b.headerMain.visibility = View.GONE
                b.intro.visibility = View.GONE
                b.footer?.visibility = View.GONE
            }

            // Rows are rebuilt on every bind, so the cached bind followed by the loaded bind does
            // not duplicate them.
            b.consentsWrapper.removeAllViews()
            for (purpose in response.privacyPurposeList) {
                val purposeViewItem = ConsentPurposeView(
                    context = requireContext(),
                    purposeItem = purpose,
                    showCurrentValue = initSwitchValue
                )
                b.consentsWrapper.addView(purposeViewItem)
            }

            purposes = response.privacyPurposeList
        }
    }

    private fun onSubmitClick(view: View) {
        // Hides any error left from an earlier submit before validating again.
        showValidationError(null)

        val answer = PrivacyDataAnswer()

        binding?.consentsWrapper?.let { consentsWrapper ->
            for (index in 0 until consentsWrapper.childCount) {
                val vg = consentsWrapper.getChildAt(index)
                val ccs = vg.findViewById<ConsentChoiceSwitch>(ResourceIds.PrimaryIds.privacyItemSwitch)
                val choice = ccs.getChoice()

                // One neutral row aborts the whole submit with a toast; nothing is tracked or
                // sent, and earlier rows' answers are dropped.
                if (choice == ConsentValue.NEUTRAL) {
                    Toast.makeText(
                        context,
                        getString(R.string.pv_uvp_err_msg),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                val purpose = PrivacyPurpose().apply {
                    newValue = choice == ConsentValue.YES
                    // The consent type comes from the switch's tag, which must be a String.
                    typeConsent = ccs.tag as String
                }

                // Matches by typeConsent, and the first match wins. If nothing matches,
                // currentValue keeps the PrivacyPurpose default.
                val currentPurpose = this.purposes.firstOrNull {
                    it.typeConsent == purpose.typeConsent
                }

                if (currentPurpose != null) {
                    purpose.currentValue = currentPurpose.currentValue
                }

                answer.privacyPurposeList.add(purpose)
            }
        }

        // Without a session the answer is built but never sent or tracked.
        session?.let { session ->
            trackClick(view)
            // Computed before sending; it decides whether a success leads to the restart view or
            // back to the listener.
            val isConsentNoVisible = answer.isConsentsUpdated()
            val result = viewModel.setPrivacy(session, answer)
            // Each submit observes a new result, so repeated taps each get their own callback.
            result.observe(viewLifecycleOwner) { data ->
                onSubmitResult(isConsentNoVisible, data)
            }
        }
    }

    private fun onSubmitResult(
        isConsentUpdated: Boolean,
        data: DataResult<Unit, DataError<PrivacyError>>
    ) {
        // Failures are only shown when syncVersionEnabled is true. With it false, a network error
        // takes the success path: setLoading(true), then the restart view or onBack.
        if (data is DataResult.Failure && syncVersionEnabled) {
            val error = data.error
            showValidationError(
                getString(
                    if (error is DataError.NetworkError) {
                        R.string.pv_uvp_network_err_msg
                    } else {
                        R.string.pv_uvp_technical_err_msg
                    }
                )
            )
        } else {
            listener?.setLoading(true)
            if (isConsentUpdated) {
                showRestartView()
            } else {
                listener?.onBack()
                this.dismiss()
            }
        }
    }

    /*
     * -------------------------------
     * Lifecycle
     * ---------------------------------
     */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // PrivacyFlowListener is optional; every call to it is null-safe.
        if (context is PrivacyFlowListener) {
            listener = context
        }

        if (context is LabelListener) {
            actionListener = context
        } else {
            // Attaching to a host that does not implement LabelListener fails immediately.
            throw IllegalArgumentException("Activity should implement ${LabelListener::class.java.name}")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The restart check runs before super, so a pending restart ends the process instead of
        // finishing the cancel.
        if (restartPending) {
            exitApp()
        }
        super.onCancel(dialog)
        listener?.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.PrivacyDialog_Gdpr)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PrivacyItemlistBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.run {
            // Detaches the click listeners so they no longer capture this fragment after the view
            // is gone.
            consentsAcceptAll?.setOnClickListener(null)
            consentsDenyAll?.setOnClickListener(null)
            btnValid?.setOnClickListener(null)
            linkPolicy?.setOnClickListener(null)
            linkVendors?.setOnClickListener(null)
            btnClose?.setOnClickListener(null)
        }
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // The listeners hold the host context, so they are dropped when the fragment detaches from
        // it.
        listener = null
        actionListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (restartPending) {
            exitApp()
        }
        super.onDismiss(dialog)
        // CGU acceptance is cleared on every dismiss of this parcours, whether or not anything was
        // submitted.
        if (parcours == PrivacyParcours.REQUEST_OPTIN_DETAILS) {
            viewModel.clearCguAcceptance()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen while a restart is pending ends the process.
        if (restartPending) {
            exitApp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            consentsAcceptAll.setOnClickListener { onYesClick(it) }
            consentsDenyAll.setOnClickListener { onNoClick(it) }
            layoutRestartViewBtnClose.setOnClickListener { onExitClick(it) }
            // submitClickListener is a field, so the same instance is reused each time the view is
            // created.
            btnValid.setOnClickListener(submitClickListener)
        }

        // Replaces the false set in init. allowClose below can still set it to true, but it never
        // sets it back to false.
        isCancelable = PrivacySdk.instance.isConsentCheckEnabled
        // Stretches the dialog window to full screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        requireArguments().let { arguments ->
            session = BundleCompat.getSerializable(arguments, KEY_SESSION, PrivacySession::class.java)

            dataResponse = BundleCompat.getSerializable(
                arguments,
                KEY_DATA_OPT_IN,
                PrivacyDataResponse::class.java
            )

            parcours = BundleCompat.getSerializable(arguments, KEY_PARCOURS, PrivacyParcours::class.java)
            // Passed to each row as showCurrentValue when the list is bound.
            initSwitchValue = arguments.getBoolean(KEY_INIT_SWITCH_VALUE)

            if (arguments.getBoolean(KEY_ALLOW_CLOSE, false)) {
                enableClose()
            }

            // Read with a default of false, but newInstance always stores it, with true as its
            // default.
            syncVersionEnabled = arguments.getBoolean(KEY_SVE)
        }

        // The sub-header shows the session's pseudo and is hidden when there is no session or
        // pseudo.
        session?.pseudo?.let {
            binding?.headerSub?.apply {
                text = it
                visibility = View.VISIBLE
            }
        } ?: run {
            binding?.headerSub?.visibility = View.GONE
        }

        // Logs a view event carrying the parcours name, which is null when no parcours was passed.
        PrivacySdk.instance.privacyCallback.repository.addEvent(
            Event.newBuilder()
                .typeView()
                .key(requireContext().getString(R.string.pv_uvp_units))
                .value(parcours?.name)
                .build()
        )

        val cguUrl = viewModel.getCguUrl()
        // An empty URL hides the link instead of wiring a click that leads nowhere.
        if (cguUrl.isNotEmpty()) {
            binding?.linkPolicy?.apply {
                setOnClickListener { onPrimaryActionClick(cguUrl, it) }
                visibility = View.VISIBLE
            }
        } else {
            binding?.linkPolicy?.visibility = View.GONE
        }
        val privacyUrl = viewModel.getPrivacyUrl()
        if (privacyUrl.isNotEmpty()) {
            binding?.linkVendors?.apply {
                setOnClickListener { onSecondaryActionClick(privacyUrl, it) }
                visibility = View.VISIBLE
            }
        } else {
            binding?.linkVendors?.visibility = View.GONE
        }
        // Runs last because it needs the session, parcours and cached response read above.
        observeData()
    }
}
