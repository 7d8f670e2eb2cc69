/*
 * Filters WebView resource loads by host: shouldInterceptRequest asks a ResourceRules object
 * whether a request's host is allowed and, if not, answers with a generated CSS body instead of
 * letting the WebView fetch it. HostResourceFilter supplies those rules from a host provider's
 * four lists, split by http versus https and by resource versus page URL, matching a host exactly
 * or as a parent domain. The other WebViewClient callbacks shown are forwarded to the base class
 * unchanged. With no rules object, nothing is intercepted.
 */
package com.dalrera.android.services.common.ui.web

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalrera.android.services.common.ui.R
import com.dalrera.android.services.common.ui.api.HttpAuthorizedHostProvider
import java.io.ByteArrayInputStream
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * rules decides interception; when it is null every request falls through to the base class.
 */
open class InterceptingWebViewClient(
    open val context: Context,
    open val allowance: UriPolicy? = null,
    protected val rules: ResourceRules? = null
) : WebViewClient() {

    /**
     * Wraps the provider in a HostResourceFilter, so rules is never null here; with a null
     * provider that filter allows no host and every request with a URL gets the CSS body.
     */
    constructor(context: Context, allowance: UriPolicy?, provider: HttpAuthorizedHostProvider?) : this(context, allowance, HostResourceFilter(provider))

    /**
     * These overrides forward to WebViewClient without change, leaving default platform behaviour
     * in place.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        super.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        super.onReceivedClientCertRequest(view, request)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, response)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
    }

    /**
     * Subresources such as images or scripts are judged only by allowsResourceHost; allowsUrlHost
     * can only let through a main-frame navigation.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url
        // Use my resource rules
        rules?.apply {
            if (url != null) {
                // A request whose host is rejected (by the resource lists, and for the main frame
                // also by the URL lists) gets a CSS body instead of a network load.
                // Returning super's result lets the WebView load the resource normally. A null
                // request URL is never intercepted.
                val allowed = rules!!.allowsResourceHost(url) || (request?.isForMainFrame == true && rules!!.allowsUrlHost(url))
                // A rejected request never reaches the network; the page receives the CSS body
                // instead.
                if (!allowed) {
                    return rules!!.createCssResponse(context, url)
                }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return super.shouldOverrideKeyEvent(view, event)
    }

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(InterceptingWebViewClient::class.java)

        /**
         * Compared with ignoreCase, so an upper-case scheme like HTTPS still selects the matching
         * list.
         */
        private const val SCHEME_HTTP: String = "http"
        private const val SCHEME_HTTPS: String = "https"
    }

    /**
     * A request URI rules, usually related to resources requests [shouldInterceptRequest]
     */
    interface ResourceRules {
        fun allowsResourceHost(uri: Uri): Boolean
        fun allowsUrlHost(uri: Uri): Boolean
        /**
         * Builds the body served in place of a rejected request.
         */
        fun createCssResponse(context: Context, uri: Uri): WebResourceResponse
    }

    /**
     * Policy to check if an URI is allowed
     */
    interface UriPolicy {
        /**
         * Check if the provided URI is allowed
         */
        fun isAllowed(uri: Uri): Boolean
    }

    /**
     * Serves both as ResourceRules and UriPolicy; with no provider both allow checks return false.
     */
    class HostResourceFilter(private val hostProvider: HttpAuthorizedHostProvider? = null) : ResourceRules, UriPolicy {

        override fun isAllowed(uri: Uri): Boolean {
            return false
        }

        /**
         * Matches an exact host or any subdomain of it. Example: host example.com becomes suffix
         * .example.com, so cdn.example.com matches but badexample.com does not; an entry written
         * .example.com matches sub.example.com yet not example.com itself. Empty entries never
         * match.
         */
        private fun matchesHost(hostname: String, host: String): Boolean {
            if (host.isEmpty()) return false
            if (hostname == host) return true
            val suffix = if (host.startsWith(".")) host else ".$host"
            return hostname.endsWith(suffix)
        }

        /**
         * Does this HttpAuthorized [hostProvider] allow uri host
         */
        override fun allowsResourceHost(uri: Uri): Boolean {
            // Checks the https list only for https URIs and the http list only for http URIs,
            // returning on the first match; any other scheme, a null scheme or a missing host
            // falls through to false, so in InterceptingWebViewClient such requests get the CSS
            // body.
            if (hostProvider != null) {
                val hostname = uri.host
                val scheme: String? = uri.scheme

                @Suppress("KotlinConstantConditions")
                hostProvider.httpsResourceHosts.apply {
                    if (SCHEME_HTTPS.equals(scheme, ignoreCase = true) && this.isNotEmpty() && hostname != null) {
                        for (host in this) {
                            if (matchesHost(hostname, host)) {
                                return true
                            }
                        }
                    }
                }
                @Suppress("KotlinConstantConditions")
                hostProvider.httpResourceHosts.apply {
                    if (SCHEME_HTTP.equals(scheme, ignoreCase = true) && this.isNotEmpty() && hostname != null) {
                        for (host in this) {
                            if (matchesHost(hostname, host)) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * Same scheme-split search as allowsResourceHost, over the page URL lists;
         * shouldInterceptRequest consults it only for main-frame requests.
         */
        override fun allowsUrlHost(uri: Uri): Boolean {
            if (hostProvider != null) {
                val hostname = uri.host
                val scheme: String? = uri.scheme

                @Suppress("KotlinConstantConditions")
                hostProvider.httpsUrlHosts.apply {
                    if (SCHEME_HTTPS.equals(scheme, ignoreCase = true) && this.isNotEmpty() && hostname != null) {
                        for (host in this) {
                            if (matchesHost(hostname, host)) {
                                return true
                            }
                        }
                    }
                }
                @Suppress("KotlinConstantConditions")
                hostProvider.httpUrlHosts.apply {
                    if (SCHEME_HTTP.equals(scheme, ignoreCase = true) && this.isNotEmpty() && hostname != null) {
                        for (host in this) {
                            if (matchesHost(hostname, host)) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * Create a dummy CSS response for the intercepted resource.
         */
        override fun createCssResponse(context: Context, uri: Uri): WebResourceResponse {
            // Passes the full rejected URI as the format argument of the string resource.
            val xss = context.resources.getString(R.string.intercepted_resource_css, uri.toString())

            val byteStream = xss.toByteArray(Charsets.UTF_8).let {
                ByteArrayInputStream(it)
            }

            // The body is encoded as UTF-8 bytes to agree with the declared encoding; it is always
            // labelled text/css even when the blocked request was a script or image.
            return WebResourceResponse("text/css", "UTF-8", byteStream)
        }
    }
}
