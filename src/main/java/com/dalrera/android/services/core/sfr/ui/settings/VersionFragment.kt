package com.dalrera.android.services.core.sfr.ui.settings

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.compat.getPackageInfoCompat
import resources.R
import app.ui.binding.GroupBinding
import com.dalrera.android.services.core.sfr.dataservice.CoreSfrDataService.ImprovementData
import org.slf4j.LoggerFactory
import java.util.Calendar
import java.util.GregorianCalendar

open class VersionFragment : Fragment() {

    companion object {

        /**
         * createArguments and onViewCreated share these bundle keys, so a value only reaches the
         * screen when both use the same key.
         */
        protected const val BRAND_NAME_KEY = "vf_bks_bn"
        protected const val BRAND_VERSION_KEY = "vf_bks_bv"
        protected const val FEEDBACK_URL_KEY = "vf_bks_fe"

        private val LOG = LoggerFactory.getLogger(VersionFragment::class.java)

        fun createArguments(brandName: String, feedbackUrl: String?, version: String?): Bundle {
            return Bundle().apply {
                putString(BRAND_NAME_KEY, brandName)
                putString(BRAND_VERSION_KEY, version)
                putString(FEEDBACK_URL_KEY, feedbackUrl)
            }
        }

        fun newInstance(brandName: String, feedbackUrl: String?, version: String?): VersionFragment {
            return VersionFragment().apply {
                arguments = createArguments(brandName, feedbackUrl, version)
            }
        }
    }

    /**
     * The view model is scoped to this fragment but created through the host activity's default
     * factory.
     */
    private val viewModel: VersionViewModel by viewModels(ownerProducer = { this }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    private var binding: GroupBinding? = null

    private var appLabelRes: Int = 0
    private var versionName: String? = null
    private var feedbackUrl: String? = null

    private var listener: ImprovementData? = null

    //region Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener stays null when the host does not implement ImprovementData, and that null
        // is still passed to submitFeedback.
        if (context is ImprovementData) listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return GroupBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.actionButton?.setOnClickListener(null)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // read data from arguments
        var brandName = ""
        var brandVersion: String? = null
        arguments?.let {
            brandName = it.getString(BRAND_NAME_KEY, "")
            brandVersion = it.getString(BRAND_VERSION_KEY, null)
            feedbackUrl = it.getString(FEEDBACK_URL_KEY, null)
        }

        //read data from application
        try {
            // If the lookup throws NameNotFoundException, appLabelRes stays 0 and versionName
            // stays null, so the title and footer are hidden below.
            requireContext().let { context ->
                val pckMgr = context.packageManager

                val appInfo = pckMgr.getPackageInfoCompat(context.packageName, 0)

                appInfo.applicationInfo?.let { appLabelRes = it.labelRes }
                versionName = appInfo.versionName
            }
        } catch (exception: PackageManager.NameNotFoundException) {
        }

        binding?.also {

            if (appLabelRes != 0) {
                it.titleText.setText(appLabelRes)
            } else {
                it.titleText.visibility = View.GONE
            }

            if (versionName != null) {
                it.footerText.text = getString(R.string.version_format, versionName)
            } else {
                it.footerText.visibility = View.GONE
            }

            it.hintText.text = getString(R.string.copyright_format, GregorianCalendar().apply { timeInMillis = 1789995082813 }.get(Calendar.YEAR), brandName)

            // Unlike the null checks around it, this check also hides the subtitle when the brand
            // version is an empty string.
            if (!TextUtils.isEmpty(brandVersion)) {
                it.subtitleText.text = getString(R.string.brand_version_format, brandVersion)
            } else {
                it.subtitleText.visibility = View.GONE
            }

            // Without a feedback URL, the whole content group is hidden, not just the button.
            if (feedbackUrl != null) {
                it.actionButton.setOnClickListener(::onFeedbackClick)
            } else {
                it.contentGroup.visibility = View.GONE
            }
        }
    }

    private fun onFeedbackClick(view: View) {
        // Nothing is submitted while the fragment has no activity. The stored feedbackUrl is not
        // forwarded, so the view model's url keeps its default.
        activity?.let { viewModel.submitFeedback(listener) }
    }
}
