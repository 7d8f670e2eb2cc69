/*
 * Shows a privacy consent dialog for an opt-out or opt-in screen. When neither given response
 * needs display, it fetches the data through the view model. create packs the inputs into the
 * arguments, and onViewCreated reads them back before calling showInitialDialog. bindContent fills
 * the bound views and sets the button handlers. Accept and reject answer every purpose through the
 * view model, then handleParcours either moves from the opt-out screen to the opt-in screen or
 * closes the dialog. The host must implement LabelListener; PrivacyFlowListener is optional.
 */
package com.dalrera.android.services.privacy.ui.xml

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import core.AlticeConfig
import app.resources7.DalreraPrivacy
import core.R
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.privacy.model.PrivacyDataResponse
import com.dalrera.android.services.privacy.model.PrivacyError
import com.dalrera.android.services.privacy.model.PrivacyParcours
import com.dalrera.android.services.privacy.model.PrivacySession
import com.dalrera.android.services.privacy.ui.LabelListener
import com.dalrera.android.services.privacy.ui.PrivacyFlowListener
import consent.ui.binding.PrivacyDataBinding
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * [DialogFragment] used to show the privacy information (opt-in and details)
 */
@Suppress("DEPRECATION")
@Deprecated("Replaced by PrivacyDialog in compose", ReplaceWith("PrivacyDialog"))
open class PrivacyDialogFragment : DialogFragment() {

    companion object {

        val LOG: Logger = LoggerFactory.getLogger(PrivacyDialogFragment::class.java)

        const val DIALOG_TAG = "privacy_dialog"

        /**
         * create writes these argument keys and onViewCreated reads them, so both sides must use
         * the same keys.
         */
        private const val ARG_SESSION = "privacy_session"
        private const val ARG_DATA_OPT_OUT = "privacy_data_opt_out"
        private const val ARG_DATA_OPT_IN = "privacy_data_opt_in"
        private const val ARG_PARCOURS = "privacy_parcours"
        private const val ARG_APP_NAME = "privacy_app_name"
        private const val ARG_IMAGE_RES = "privacy_image_res"
        private const val ARG_SVE = "privacy_sve"

        /**
         * Create a [PrivacyDialogFragment] instance with the given arguments
         */
        @JvmStatic
        fun create(
            session: PrivacySession,
            parcours: PrivacyParcours?,
            responseOptOut: PrivacyDataResponse?,
            responseOptIn: PrivacyDataResponse?,
            appName: String,
            @DrawableRes imageRes: Int? = null,
            sveEnabled: Boolean = true,
        ): PrivacyDialogFragment {
            // The values go in the arguments bundle so they are restored when the system recreates
            // the fragment.
            return PrivacyDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_SESSION, session)
                    putSerializable(ARG_PARCOURS, parcours)
                    putSerializable(ARG_DATA_OPT_IN, responseOptIn)
                    putSerializable(ARG_DATA_OPT_OUT, responseOptOut)
                    putString(ARG_APP_NAME, appName)
                    // The image key is left out of the bundle when no image is given.
                    imageRes?.let { putInt(ARG_IMAGE_RES, it) }
                    putBoolean(ARG_SVE, sveEnabled)
                }
            }
        }

        /**
         * Copies the text into a SpannableStringBuilder and puts a UrlClickSpan over the same
         * range as each URLSpan, so a tap calls onClick with the span's URL and does not run the
         * URLSpan's own action.
         */
        private fun linkifyText(view: TextView, onClick: ((url: String) -> Unit)? = null) {
            with(SpannableStringBuilder.valueOf(view.text)) {
                getSpans(0, length, URLSpan::class.java).forEach { span: URLSpan ->
                    setSpan(UrlClickSpan(onClick, span), getSpanStart(span), getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // The original span is removed so only the replacement span reacts to taps on
                    // that range.
                    removeSpan(span)
                }
                view.text = this
                // ClickableSpans only get taps when the TextView uses LinkMovementMethod.
                view.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        /**
         * Keeps the replaced URLSpan only to read its URL. With a null callback a tap does
         * nothing.
         */
        private class UrlClickSpan(
            val callback: ((url: String) -> Unit)?,
            val span: URLSpan,
        ) : ClickableSpan() {
            override fun onClick(widget: View) {
                callback?.invoke(span.url)
            }
        }
    }

    /**
     * The flow listener is optional: onAttach sets it only if the host implements
     * PrivacyFlowListener, and onDetach clears it.
     */
    private var listener: PrivacyFlowListener? = null
    private var activityListener: LabelListener? = null
    /**
     * The binding is non-null only between onCreateView and onDestroyView. bindContent skips all
     * view work when it is null.
     */
    private var binding: PrivacyDataBinding? = null
    private var session: PrivacySession? = null
    private var optOutResponse: PrivacyDataResponse? = null
    private var optInResponse: PrivacyDataResponse? = null
    /**
     * Starts with the value from the arguments. bindContent replaces it with each screen it shows,
     * and the tracking events report it.
     */
    private var parcours: PrivacyParcours? = null
    private var appName: String? = null
    @DrawableRes
    private var imageRes: Int? = null
    /**
     * The view model is scoped to this fragment but built with the activity's default factory.
     */
    private val viewModel: PrivacyXmlViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )
    private var sveEnabled = true

    /**
     * Starts as not cancelable. onViewCreated later sets this from the consent-check setting.
     */
    init {
        isCancelable = false
    }

    /**
     * Tells the host it is loading and clears the CGU acceptance in the view model before
     * dismissing.
     */
    private fun closeDialog() {
        listener?.setLoading(true)
        viewModel.clearCguAcceptance()
        dismiss()
    }

    private fun handleParcours(parcours: PrivacyParcours, data: PrivacyDataResponse) {
        // After an answer on the opt-out screen, the same dialog rebinds to REQUEST_OPTIN_ALL when
        // the opt-in response still needs display. Every other case closes the dialog.
        if (parcours == PrivacyParcours.REQUEST_OPTOUT && optInResponse?.needCguDisplay() == true) {
            bindContent(PrivacyParcours.REQUEST_OPTIN_ALL, optInResponse!!)
        } else {
            closeDialog()
        }
    }

    private fun trackClick(view: View) {
        // Uses the tapped view's label as the tracked action, or an empty string when the view is
        // not a TextView.
        trackEvent(if (view is TextView) view.text.toString() else "")
    }

    /**
     * Records a user-action event whose value is "<parcours name>:<action>". The string template
     * writes "null" for the name when parcours is null.
     */
    private fun trackEvent(action: String) {
        val reporter = DalreraPrivacy.requireInstance().privacyCallback.repository
        reporter.addEvent(
            Event.newBuilder()
                .typeUserAction()
                .key(requireContext().getString(R.string.privacy_tracking_key))
                .value("${parcours?.name}:$action")
                .build()
        )
    }

    /**
     * Tracks the matching policy label only when the URL equals one of the two given strings.
     * Every URL is then passed on to the activity listener.
     */
    private fun onLinkClicked(appPrivacyUrl: String, operatorPrivacyUrl: String, url: String) {
        if (url == appPrivacyUrl) {
            trackEvent(getString(R.string.privacy_app_policy_label))
        } else if (url == operatorPrivacyUrl) {
            trackEvent(getString(R.string.privacy_operator_policy_label))
        }
        activityListener?.onLabelClick(url)
    }

    /**
     * Any result other than Success gives null data. The screen is bound only when a parcours is
     * known and the data needs display. The listener is told in every case, possibly with nulls.
     */
    private fun onDataResult(result: DataResult<PrivacyDataResponse, DataError<PrivacyError>>) {
        val parcours: PrivacyParcours? = this.parcours
        val data: PrivacyDataResponse? = (result as? DataResult.Success)?.result

        if (parcours != null && data != null && data.needCguDisplay()) {
            bindContent(parcours, data)
        }

        listener?.onDataLoaded(parcours, data)
    }

    /**
     * A single Observer instance is kept and passed to each observe call.
     */
    private val observer = Observer<DataResult<PrivacyDataResponse, DataError<PrivacyError>>> { onDataResult(it) }

    /**
     * The opt-out response is checked first, then the opt-in response. If neither needs display,
     * the data is loaded for the stored parcours. If the session is also null, nothing is shown or
     * loaded.
     */
    private fun showInitialDialog() {
        if (optOutResponse?.needCguDisplay() == true) {
            bindContent(PrivacyParcours.REQUEST_OPTOUT, optOutResponse!!)
        } else if (optInResponse?.needCguDisplay() == true) {
            bindContent(PrivacyParcours.REQUEST_OPTIN_ALL, optInResponse!!)
        } else {
            session?.let {
                viewModel.getPrivacy(it, parcours, false).observe(viewLifecycleOwner, observer)
            }
        }
    }

    /**
     * When the binding is gone, the view work is skipped but the view event below is still
     * recorded. requireContext there throws if the fragment is detached.
     */
    private fun bindContent(parcours: PrivacyParcours, data: PrivacyDataResponse) {
        var b = binding

        if (b != null) {
            // Opt-out hides the deny link and details button. REQUEST_OPTIN_ALL and any other
            // parcours show both and differ only in the details handler they attach.
            when (parcours) {
                PrivacyParcours.REQUEST_OPTOUT -> {
                    b.linkDenyAll.visibility = View.GONE
                    b.btnAccept.text = getString(R.string.privacy_opt_out_accept)
                    b.btnConsentDetails.visibility = View.GONE
                }
                PrivacyParcours.REQUEST_OPTIN_ALL -> {
                    b.linkDenyAll.visibility = View.VISIBLE
                    b.btnAccept.text = getString(R.string.privacy_opt_in_accept)
                    b.btnConsentDetails.visibility = View.VISIBLE
                    b.btnConsentDetails.setOnClickListener(::onConfirmClick)
                }
                else -> {
                    b.linkDenyAll.visibility = View.VISIBLE
                    b.btnAccept.text = getString(R.string.privacy_opt_in_accept)
                    b.btnConsentDetails.visibility = View.VISIBLE
                    b.btnConsentDetails.setOnClickListener(::onCloseClick)
                }
            }
            // The parcours is stored before the view event is recorded, so the event names the
            // screen that was just bound.
            this.parcours = parcours
            // With no image resource, the image view is hidden.
            imageRes?.let { b.imageView.setImageResource(it) } ?: kotlin.run {
                b.imageView.visibility = View.GONE
            }

            // Header
            session?.pseudo?.let {
                b.pseudo.text = it
                b.pseudo.visibility = View.VISIBLE
            } ?: kotlin.run {
                b.pseudo.visibility = View.GONE
            }
            b.title.text = getString(R.string.privacy_title_format, appName)
            b.headline.text = data.title ?: ""
            b.intro.text = data.header ?: ""
            // Lets a long intro scroll inside its TextView.
            b.intro.movementMethod = ScrollingMovementMethod()

            // Internal buttons
            b.btnAccept.setOnClickListener { view: View ->
                onAcceptPurposes(parcours, data, view)
            }
            // Each handler captures this screen's parcours and data. A later bindContent call
            // replaces them.
            b.linkDenyAll.setOnClickListener {
                onRejectPurposes(parcours, data, it)
            }
        }

        DalreraPrivacy.requireInstance().privacyCallback.repository.addEvent(
            Event.newBuilder()
                .typeView()
                .key(requireContext().getString(R.string.privacy_tracking_key))
                .value(this@PrivacyDialogFragment.parcours?.name)
                .build()
        )
    }

    /**
     * Opens the purpose list on the parent manager, tracks the tap, then dismisses this dialog.
     */
    private fun onConfirmClick(view: View) {
        showPurposeList()
        trackClick(view)
        dismiss()
    }

    /**
     * Does the same as onConfirmClick. It is attached for parcours other than opt-out and
     * REQUEST_OPTIN_ALL.
     */
    private fun onCloseClick(view: View) {
        showPurposeList()
        trackClick(view)
        dismiss()
    }

    /**
     * Answers every purpose in the list with true. With a null session nothing is answered or
     * tracked, but handleParcours still moves on or closes.
     */
    private fun onAcceptPurposes(parcours: PrivacyParcours, data: PrivacyDataResponse, view: View) {
        session?.let {
            viewModel.answerToAllQuestions(it, data.privacyPurposeList, true)
            trackClick(view)
        }
        handleParcours(parcours = parcours, data = data)
    }

    /**
     * Same as onAcceptPurposes, but every purpose is answered with false.
     */
    private fun onRejectPurposes(parcours: PrivacyParcours, data: PrivacyDataResponse, view: View) {
        session?.let {
            viewModel.answerToAllQuestions(it, data.privacyPurposeList, false)
            trackClick(view)
        }
        handleParcours(parcours = parcours, data = data)
    }

    /**
     * Always opens the detail list for the opt-in response under REQUEST_OPTIN_DETAILS, then
     * reports that parcours to the flow listener.
     */
    private fun showPurposeList() {
        val id = PrivacyParcours.REQUEST_OPTIN_DETAILS
        val fragment = PrivacyItemListFragment.newInstance(
            session,
            id,
            optInResponse,
            iSyncVersionEnabled = sveEnabled,
        )
        // Showing it from parentFragmentManager lets the list stay after this dialog is dismissed.
        fragment.show(parentFragmentManager, "privacy_item_list_dialog")
        listener?.onParcoursSelected(id)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PrivacyFlowListener) {
            listener = context
        }

        // The host must implement LabelListener, otherwise attaching fails with
        // IllegalArgumentException.
        if (context is LabelListener) {
            activityListener = context
        } else {
            throw IllegalArgumentException("Activity should implement ${LabelListener::class.java.name}")
        }
    }

    /**
     * Runs only when the dialog is cancelable. It reports a back action and clears the CGU
     * acceptance.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onBack()

        viewModel.clearCguAcceptance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PrivacyDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return PrivacyDataBinding.inflate(inflater, container, false).also { b ->
            binding = b
        }.root
    }

    /**
     * Removes the click listeners and drops the binding so no views are held after the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.let { b ->
            b.btnConsentDetails.setOnClickListener(null)
            b.btnAccept.setOnClickListener(null)
            b.linkDenyAll.setOnClickListener(null)
        }
        binding = null
    }

    /**
     * Drops the host references taken in onAttach.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        activityListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = DalreraPrivacy.requireInstance().isConsentCheckEnabled

        // The arguments are read here, so each new view reads them again from the bundle.
        requireArguments().run {
            session = BundleCompat.getSerializable(this, ARG_SESSION, PrivacySession::class.java)
            optInResponse = BundleCompat.getSerializable(this, ARG_DATA_OPT_IN, PrivacyDataResponse::class.java)
            optOutResponse = BundleCompat.getSerializable(this, ARG_DATA_OPT_OUT, PrivacyDataResponse::class.java)
            parcours = BundleCompat.getSerializable(this, ARG_PARCOURS, PrivacyParcours::class.java)
            appName = getString(ARG_APP_NAME)
            imageRes = getInt(ARG_IMAGE_RES)
            sveEnabled = getBoolean(ARG_SVE)
        }


        val name = AlticeConfig.getConfig().name
        val otherName = AlticeConfig.getConfig().otherName

        // The policy link text depends on which configured names are present. For example, if name
        // is non-empty and otherName is empty, the single-link string with the app policy label is
        // used.
        binding?.let { b ->
            b.linkPolicyAndVendors?.let { view ->
                view.text = if (name.isNotEmpty() && otherName.isNotEmpty()) {
                    PrivacyXmlViewModel.formatText(getString(R.string.privacy_policy_links_two, name, getString(R.string.privacy_app_policy_label), otherName, getString(R.string.privacy_operator_policy_label)))
                } else if (name.isNotEmpty()) {
                    PrivacyXmlViewModel.formatText(getString(R.string.privacy_policy_link_single, name, getString(R.string.privacy_app_policy_label)))
                } else if (otherName.isNotEmpty()) {
                    PrivacyXmlViewModel.formatText(getString(R.string.privacy_policy_link_single, otherName, getString(R.string.privacy_operator_policy_label)))
                } else {
                    ""
                }
                // Non-empty text is shown and made clickable. Empty text is hidden.
                if (view.text.isNotEmpty()) {
                    view.visibility = View.VISIBLE
                    linkifyText(view) { url ->
                        onLinkClicked(name, otherName, url)
                    }
                } else {
                    view.visibility = View.GONE
                }
            }
        }

        // This runs last because bindContent needs both the binding and the fields read from the
        // arguments above.
        showInitialDialog()
    }
}
