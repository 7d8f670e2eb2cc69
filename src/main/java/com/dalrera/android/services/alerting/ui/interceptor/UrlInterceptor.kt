package com.dalrera.android.services.alerting.ui.interceptor

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import com.dalrera.android.services.alerting.ip.AlertData

/**
 * Decides whether a URL requested from an alert's web view is handled by the application instead
 * of being loaded.
 */
fun interface UrlInterceptor {

    /**
     * @return true when the URL is handled and must not be loaded
     */
    fun interceptUrl(activity: Activity, webView: WebView, alertData: AlertData, uri: Uri): Boolean
}
