/*
 * Shows one settings page in a WebView: the content key in the fragment arguments selects a
 * view-model URL source, and an observer loads each emitted URL. JavaScript, caching and file
 * access are turned off before loading. When the URL is null, or the current page fails with a
 * network or HTTP error, a locally built HTML error page is shown instead. Observation starts in
 * onViewCreated and is removed in onDestroyView for the same content key.
 */
package com.dalrera.android.services.core.sfr.ui.settings

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import binding.AppResources
import app.resources9.ResourceIds
import com.dalrera.android.services.common.ui.UiUtils
import com.dalrera.android.services.common.ui.extension.NightMode
import com.dalrera.android.services.common.ui.extension.applyNightMode
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Common fragment to make [WebView]
 *
 * Contains only one [WebView]
 *
 * After [Fragment.onViewCreated] override webview:
 *
 * ```kotlin
 *
 * val wvs = binding.webView
 * wvs?.apply {
 *      webViewClient = object : WebViewClient() {
 *          override fun onPageCommitVisible(view: WebView?, url: String?) {
 *              super.onPageCommitVisible(view, url)
 *          }
 *      }
 * }
 *
 * ```
 */
open class WebViewSettingsFragment : Fragment() {

    /**
     * Only "licenses", "cgu" and "mentions" choose a URL source. Any other value, or null, leaves
     * the WebView empty.
     */
    var contentKey: String? = null
    val viewModelFactory: ViewModelProvider.Factory? = null
    /**
     * The view model is scoped to this fragment. Because viewModelFactory is declared null, the
     * activity's default factory builds it.
     */
    private val viewModel: WebViewSettingsViewModel by viewModels(ownerProducer = { this }, factoryProducer = { viewModelFactory ?: requireActivity().defaultViewModelProviderFactory })
    private var binding: AppResources? = null
    /**
     * Holds the URL last passed to loadUrlOrPlaceholder. The error callbacks compare failed
     * requests against it.
     */
    private var currentUrl: String? = null
    private var modeUi: NightMode? = null

    /**
     * Uses the default NightMode.NIGHT_YES. Call this before the view is created, since
     * onViewCreated reads the arguments only once.
     */
    fun withContent(content: String) {
        this.arguments = createArguments(content)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AppResources.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Mirrors the switch in onViewCreated so the observer is detached from the source it was
        // attached to.
        when (contentKey) {
            "licenses" -> viewModel.loadLicensesUrl().removeObserver(urlObserver)
            "cgu" -> viewModel.loadGeneralTermsOfUse().removeObserver(urlObserver)
            "mentions" -> viewModel.loadTermsAndConditionsUrl().removeObserver(urlObserver)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When arguments exist, they replace any contentKey set directly. NightMode.valueOf throws
        // if the stored name is not an enum constant.
        arguments?.let {
            contentKey = it.getString(CONTENT_KEY, null)
            modeUi = it.getString(MODE_UI_KEY, null)?.let { NightMode.valueOf(it) }
        }

        binding?.webView?.apply {
            settings.apply {
                //disable js
                javaScriptEnabled = false

                //disable caching
                cacheMode = WebSettings.LOAD_NO_CACHE

                // Disable file access
                allowFileAccess = false
            }

            modeUi?.let {
                settings.applyNightMode(resources.configuration, it)
            }

            // disable the accessibility javascript interfaces
            removeJavascriptInterface("accessibility")
            removeJavascriptInterface("accessibilityTraversal")

            // The scrollbar overlay call is deprecated, so it is made only below API 33.
            if (Build.VERSION.SDK_INT < 33) {
                setVerticalScrollbarOverlay(true)
            }
            // The alpha value is 1 of 255, so the background is almost fully transparent.
            setBackgroundColor(Color.argb(1, 0, 0, 0));

            webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    super.onReceivedError(view, request, error)
                    onRequestFailed(view, request)
                }

                override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    onRequestFailed(view, request)
                }

                private fun onRequestFailed(view: WebView, request: WebResourceRequest?) {
                    if (request != null) {
                        clearIfCurrentUrl(view, request.url?.toString())
                    }
                }

                private fun clearIfCurrentUrl(view: WebView?, url: String?) {
                    // Only a failure of the tracked page URL shows the error page. A failing
                    // sub-resource, such as an image under a different URL, leaves the page as it
                    // is. The comparison is an exact string match.
                    if (currentUrl != null && currentUrl == url && view != null) {
                        loadUrlOrPlaceholder(view, null)
                    }
                }
            }
        }

        when (contentKey) {
            "licenses" -> viewModel.loadLicensesUrl().observe(viewLifecycleOwner, urlObserver)
            "cgu" -> viewModel.loadGeneralTermsOfUse().observe(viewLifecycleOwner, urlObserver)
            "mentions" -> viewModel.loadTermsAndConditionsUrl().observe(viewLifecycleOwner, urlObserver)
        }
    }

    /**
     * A null URL shows the error page instead of loading anything.
     */
    private val urlObserver = Observer<String?> { url ->
        if (binding?.webView != null) {
            loadUrlOrPlaceholder(requireNotNull(binding?.webView), url)
        }
    }

    private fun loadUrlOrPlaceholder(view: WebView, url: String?) {
        // getString and resources need an attached fragment, so late callbacks do nothing.
        if (isAdded) {
            this.currentUrl = url
            if (url != null) {
                view.loadUrl(url)
            } else {
                view.loadUrl("about:blank")
                val uiUtils = UiUtils
                val textColorPrimary = uiUtils.resolveColorAttribute(
                    view.context,
                    android.R.attr.textColorPrimary
                )?.defaultColor ?: Color.BLACK

                // The font size converts pixels to dp. For example, 48 px at density 3.0 gives 16.
                // The colour, size and message are passed to the HTML format in that order.
                view.loadDataWithBaseURL(
                    null,
                    getString(ResourceIds.string.error_page_html, uiUtils.formatColor(textColorPrimary), (resources.getDimensionPixelSize(ResourceIds.dimen.error_page_text_size) / resources.displayMetrics.density).toInt(), getString(ResourceIds.string.error_page_message)),
                    "text/html", "utf-8", "about:blank"
                )
                view.refreshDrawableState()
            }
        }
    }

    companion object {
        private const val CONTENT_KEY = "wsf_bks_c"

        private const val MODE_UI_KEY = "wsf_bks_mui"

        @JvmStatic
        protected val LOG: Logger = LoggerFactory.getLogger(WebViewSettingsFragment::class.java)

        /**
         * The mode is stored as its enum name, which onViewCreated parses back with valueOf.
         */
        fun createArguments(content: String, modeUi: NightMode = NightMode.NIGHT_YES): Bundle {
            return Bundle().apply {
                putString(CONTENT_KEY, content)
                putString(MODE_UI_KEY, modeUi.name)
            }
        }
    }
}
