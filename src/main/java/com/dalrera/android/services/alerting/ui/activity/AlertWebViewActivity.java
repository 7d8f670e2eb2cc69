package com.dalrera.android.services.alerting.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.dalrera.android.services.alerting.ip.AlertData;
import com.dalrera.android.services.alerting.service.AlertService;
import com.dalrera.android.services.alerting.ui.DalreraAlertingUi;
import com.dalrera.android.services.alerting.ui.R;
import com.dalrera.android.services.alerting.ui.interceptor.UrlInterceptor;
import com.dalrera.android.services.common.ui.web.InterceptingWebViewClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity displaying an alert within a web view
 * It's possible to subclass this activity to customize it
 */
public class AlertWebViewActivity extends AppCompatActivity {

    public static final String EXTRA_WEBVIEW_DATA = "com.dalrera.services.alerting.ui.webview.data";

    private static final Logger LOGGER = LoggerFactory.getLogger(AlertWebViewActivity.class);

    private WebView webView = null;
    private AlertData alertData;

    /**
     * Called once per WebView, from onStart, before the first load.
     */
    protected void configureWebView(@NonNull WebView webView) {
        WebSettings wv_settings = webView.getSettings();

        wv_settings.setJavaScriptEnabled(true);

        // Disable file access
        wv_settings.setAllowFileAccess(false);

        // If the page has a view port set, returns a layout with the specified width and height.
        wv_settings.setUseWideViewPort(true);

        // Remove accessibility javascript interfaces
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // Set an almost transparent background color
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));

        // Without an alerting UI instance the client gets no host provider and rejects every host.
        // If building the client throws IllegalStateException, no client is installed and the
        // WebView keeps its default handling.
        try {
            webView.setWebViewClient(new InterceptingWebViewClient(this,
                    uri -> {

                        // The result stays false when no interceptor is registered, when no alert
                        // is loaded yet, or when the lookup throws.
                        boolean handleUrl = false;
                        try {
                            UrlInterceptor urlInterceptor = DalreraAlertingUi.Companion.requireInstance().getUrlInterceptor();
                            // alertData is read when a URL is requested, so it reflects the most
                            // recent loadWebView call.
                            if (urlInterceptor != null && alertData != null) {
                                handleUrl = urlInterceptor.interceptUrl(AlertWebViewActivity.this, webView, alertData, uri);
                            }
                        } catch (IllegalStateException e) {
                            // Do nothing
                        }

                        return handleUrl;
                    },
                    DalreraAlertingUi.Companion.getInstance() != null ? DalreraAlertingUi.Companion.getInstance().getHostProvider() : null) {

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Any reported load error closes the activity.
                    finish();
                }
            });
        } catch (IllegalStateException e) {
            // Do nothing
        }
    }

    /**
     * Returns true only when a page load was started. It returns false when the intent has no
     * alert data, and also when the alert has no web view URI, after handleAlert has run.
     */
    protected boolean loadWebView(@NonNull Intent intent) {

        AlertData alertData = AlertService.getAlertData(intent);
        if (alertData != null) {
            // Stored for the URL interceptor, which reads this field later.
            this.alertData = alertData;

            // Resolve webview data
            String baseUrl = alertData.getWebviewUri();
            String data = intent.getStringExtra(EXTRA_WEBVIEW_DATA);

            if (baseUrl != null) {
                if (data != null) {
                    // Inline HTML from the extra is rendered with baseUrl as its origin for
                    // relative links and as its history URL.
                    webView.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", baseUrl);
                } else {
                    webView.loadUrl(baseUrl);
                }
                return true;
            } else {
                handleAlert(alertData);
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalrera_alerting_ui_webview_notification);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (webView != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                && !loadWebView(intent)) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        View closeButton = findViewById(R.id.dalrera_alerting_webview_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(view -> finish());
        }

        // Retrieve webview
        if (this.webView == null) {
            WebView webView = findViewById(R.id.dalrera_alerting_webview);
            if (webView != null) {
                configureWebView(webView);
                this.webView = webView;
            } else {
                finish();
            }
        }

        // Reloads on every onStart. onNewIntent loads a new alert itself when the activity is
        // already started, otherwise it shows through this reload.
        if (!loadWebView(getIntent())) {
            finish();
        }
    }

    /**
     * Handling an alert
     *
     * @param alert The alert
     */
    protected void handleAlert(@NonNull AlertData alert) {

    }
}
