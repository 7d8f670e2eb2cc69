/*
 * Swaps a failed page load for a locally built fallback page. Both error callbacks pass the
 * request through checkRequestUrl to reloadIfFailed. That step compares the request's URL with
 * viewModel.content, the URL that loadContent last recorded. On a match it calls loadContent with
 * null.
 */
package com.dalrera.android.services.core.sfr.ui.settings

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.graphics.Color

@Suppress("ktlint:standard:function-naming", "ktlint:standard:function-signature")
internal class ErrorReloadingWebViewClient(
    private val viewModel: WebViewSettingsViewModel,
    private val webView: WebView,
    private val context: Context,
    private val textColor: Color
) : WebViewClient() {
    private fun checkRequestUrl(
        view: WebView?,
        request: WebResourceRequest?
    ) {
        request?.let {
            // A request without a URL yields null, which never matches, since a match needs a
            // non-null content.
            reloadIfFailed(view, it.url?.toString())
        }
    }

    // Falls back to the local page when the current content URL failed to load
    private fun reloadIfFailed(
        view: WebView?,
        url: String?
    ) {
        // Failures of resources whose URL differs from the page URL, such as images, are ignored.
        // The fallback load sets viewModel.content to null, so later errors for the same URL no
        // longer match and do not reload again.
        if (viewModel.content != null && viewModel.content == url) {
            view?.let {
                // This reloads the constructor's webView; the callback's view is only checked for
                // null.
                loadContent(webView, viewModel, context, textColor, null)
            }
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        checkRequestUrl(view, request)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        checkRequestUrl(view, request)
    }
}
