/*
 * Hosts a WebView that shows either a given URL (optionally with inline HTML that uses the URL as
 * its base) or a themed placeholder message. createArguments builds the arguments, and
 * onViewCreated reads them once. onViewCreated turns off scripts, file access and caching, applies
 * optional night mode, and installs an intercepting client whose host filter comes from the view
 * model. That client switches to the placeholder when the page stored in currentUrl fails with a
 * network or HTTP error. loadContent sets that field and showPlaceholder clears it, so failures of
 * other requests leave the page alone.
 */
package com.dalrera.android.services.common.ui.web

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dalrera.android.services.common.ui.ResourceIds
import com.dalrera.android.services.common.ui.UiUtils
import com.dalrera.android.services.common.ui.extension.NightMode
import com.dalrera.android.services.common.ui.extension.applyNightMode
import org.slf4j.LoggerFactory

@StabilityInferred(parameters = 0)
internal open class WebViewFragment : Fragment() {

    companion object WebViewFragmentCompanion {
        private const val CONTENT_TYPE_HTML = "text/html"
        private const val ENCODING_UTF8 = "utf-8"
        private const val BLANK_PAGE_URL = "about:blank"

        const val ARG_URI = "webview.uri"
        const val ARG_DATA = "webview.data"
        private const val ARG_MODE_UI = "wsf_bks_mui"

        private val LOGGER = LoggerFactory.getLogger(WebViewFragment::class.java)

        /**
         * The mode is stored by its enum name and parsed back with NightMode.valueOf; a null data
         * value makes the fragment load the URI directly instead of inline HTML.
         */
        fun createArguments(uri: String, data: String? = null, modeUi: NightMode = NightMode.NIGHT_AUTO): Bundle {
            return Bundle().apply {
                putString(ARG_URI, uri)
                putString(ARG_DATA, data)
                putString(ARG_MODE_UI, modeUi.name)
            }
        }
    }

    private var webView: WebView? = null
    private var currentUrl: String? = null
    /**
     * The model is scoped to this fragment but created by the host activity's default factory.
     */
    private val viewModel: WebViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    private fun showPlaceholder() {
        // Cleared first so errors raised while showing the placeholder never match in onFailedUrl
        // and cannot retrigger it.
        currentUrl = null
        webView?.apply {
            // Navigates to the blank page, then loads the placeholder HTML with about:blank as its
            // history URL.
            loadUrl(BLANK_PAGE_URL)
            // The placeholder format gets the primary text color (black if the attribute does not
            // resolve), the text size in density-independent units and the message; for example,
            // 42 px at density 2.625 gives 16.
            loadDataWithBaseURL(
                null,
                getString(
                    ResourceIds.Strings.placeholderHtml,
                    UiUtils.formatColor(
                        UiUtils.resolveColorAttribute(context, android.R.attr.textColorPrimary)?.defaultColor ?: Color.BLACK
                    ),
                    (resources.getDimensionPixelSize(ResourceIds.Dimens.placeholderTextSize) / resources.displayMetrics.density).toInt(),
                    getString(ResourceIds.Strings.placeholderMessage)
                ),
                CONTENT_TYPE_HTML, ENCODING_UTF8,
                BLANK_PAGE_URL
            )
            refreshDrawableState()
        }
    }

    private fun loadContent(url: String, data: String? = null) {
        // Recorded before loading so an error reported for exactly this URL can be matched by
        // onFailedUrl.
        currentUrl = url
        if (data != null) {
            // The URL serves as both the base for relative links and the history URL of the inline
            // HTML.
            webView?.loadDataWithBaseURL(url, data, CONTENT_TYPE_HTML, ENCODING_UTF8, url)
        } else {
            webView?.loadUrl(url)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(ResourceIds.Layouts.webViewFragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arg_uri = arguments?.getString(ARG_URI, null)
        val arg_data = arguments?.getString(ARG_DATA, null)
        // valueOf throws for an unknown name; an absent mode leaves the WebView's night mode
        // setting untouched.
        val arg_mode_ui = arguments?.getString(ARG_MODE_UI, null)?.let { NightMode.valueOf(it) }

        webView = view.findViewById(ResourceIds.Ids.webView)
        webView?.apply {

            settings.apply {
                javaScriptEnabled = false
                allowFileAccess = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                arg_mode_ui?.let { applyNightMode(resources.configuration, it) }
            }

            // Drops any JavaScript interfaces registered under these names.
            removeJavascriptInterface("accessibility")
            removeJavascriptInterface("accessibilityTraversal")

            run {
                // Almost fully transparent background
                setBackgroundColor(Color.argb(1, 0, 0, 0))
            }

            try {
                // The resource filter takes its allowed hosts from the view model's provider,
                // whose declared type allows null.
                webViewClient = object : InterceptingWebViewClient(
                    context,
                    rules = InterceptingWebViewClient.HostResourceFilter(viewModel.getHostProvider())
                ) {

                    private fun onFailedUrl(url: String?) {
                        // Only a failure of the page currently shown swaps in the placeholder;
                        // errors for sub-resources with other URLs, or any error while currentUrl
                        // is null, are ignored.
                        if (currentUrl != null && currentUrl == url) {
                            showPlaceholder()
                        }
                    }

                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                        super.onReceivedError(view, request, error)
                        onFailedUrl(request?.url?.toString())
                    }

                    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
                        super.onReceivedHttpError(view, request, response)
                        onFailedUrl(request?.url?.toString())
                    }
                }
            } catch (ilse: IllegalStateException) {
                // The WebView keeps its default client
            }
        }

        // Without a URI the placeholder is shown immediately.
        if (arg_uri != null) {
            loadContent(arg_uri, arg_data)
        } else {
            showPlaceholder()
        }
    }
}
