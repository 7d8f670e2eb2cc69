package com.dalrera.android.services.alerting.ui.activity

import android.app.Application
import android.webkit.WebView
import com.dalrera.android.services.alerting.ui.DalreraAlertingUi
import com.dalrera.android.services.common.ui.web.InterceptingWebViewClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertWebViewActivityTest {

    @Test
    fun withoutAlertingUiTheWebViewStillGetsTheHostFilter() {
        DalreraAlertingUi.setInstance(null)
        val activity = Robolectric.buildActivity(AlertWebViewActivity::class.java).get()
        val webView = WebView(activity)

        activity.configureWebView(webView)

        assertTrue(shadowOf(webView).webViewClient is InterceptingWebViewClient)
    }
}
