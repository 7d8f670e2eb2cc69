package com.dalrera.android.services.alerting.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalrera.android.services.alerting.ip.AlertData;
import com.dalrera.android.services.alerting.service.AlertService;
import com.dalrera.android.services.alerting.ui.DalreraAlertingUi;
import com.dalrera.android.services.alerting.ui.R;
import com.dalrera.android.services.alerting.ui.web.AlertWebViewClient;
import com.dalrera.android.services.alerting.ui.web.UrlInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity which includes a WebView and loads the web content of the {@link AlertData} provided by
 * the {@link Intent} which started it.
 * <p>
 * Apps can extend the activity to provide their own configuration of the WebView and handle alerts
 * without web content in {@link #onAlertDataLoaded(AlertData)}.
 */
public class WebViewActivity extends AppCompatActivity {

    private static final Logger LOG = LoggerFactory.getLogger(WebViewActivity.class);

    /**
     * Extra key for the Activity extras Bundle that indicates the content of webView as a String
     */
    public static final String EXTRA_WEBVIEW_DATA = "com.dalrera.services.alerting.ui.webview.data";

    private WebView webView = null;

    private AlertData alertData;

    /**
     * Only the layout is set here; the WebView is looked up and configured in onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dalrera_alerting_ui_webview_notification);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes the next onStart load the alert from the new intent rather
        // than the one that first created the activity.
        setIntent(intent);
    }

    /**
     * Runs on every start, so the alert data is reloaded each time the activity becomes visible
     * again.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // intercept the close button if present
        View closeView = findViewById(R.id.dalrera_alerting_webview_close);
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        // Prepare the WebView
        if (webView == null) {
            // The WebView is kept after the first successful lookup, so configureWebView runs only
            // once per activity instance.
            WebView wv = findViewById(R.id.dalrera_alerting_webview);
            if (wv != null) {
                configureWebView(wv);
                webView = wv;
            }
            else {
                finish();
            }
        }

        // Load the alert data and set view content
        if (!loadAlertData(getIntent())) {
            // This also closes the activity for an alert without web url, after onAlertDataLoaded
            // has handled it.
            finish();
        }
    }

    /**
     * Load the {@link AlertData} of the given {@link Intent} into the WebView.
     *
     * @return true when a web content is being loaded
     */
    protected boolean loadAlertData(@NonNull Intent intent) {
        // ensure an alert data is loaded
        AlertData data = AlertService.getAlertData(intent);
        // Without alert data the previous alertData field is left unchanged and false is returned.
        if (data != null) {
            alertData = data;
            String url = data.getWebviewUri();
            String data64 = intent.getStringExtra(EXTRA_WEBVIEW_DATA);
            // With html supplied in the extra, url serves as both base and history url, so
            // relative links resolve against it; otherwise the WebView fetches the url itself.
            if (url != null) {
                // Start loading url
                if (data64 != null) {
                    // a content was joined to the intent, set the view data
                    webView.loadDataWithBaseURL(url, data64, "text/html", "utf-8", url);
                }
                else {
                    // no content was joined, let webview load it
                    webView.loadUrl(url);
                }
                return true;
            }
            else {
                // no web content: let the extending activity handle the alert
                onAlertDataLoaded(data);
            }
        }
        return false;
    }

    /**
     * Set current webView settings and install web client.
     */
    protected void configureWebView(@NonNull WebView webView) {

        // Settings
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setAllowFileAccess(false);
        s.setPluginState(WebSettings.PluginState.OFF);
        s.setUseWideViewPort(true);
        // Removing these named interfaces keeps them out of the JavaScript bridge of the pages
        // loaded here.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // set an almost transparent background so that view background can be seen during content loading
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));

        // Install the web client filtering hosts and intercepting urls
        try {
            // An IllegalStateException raised while building the client skips its installation.
            AlertWebViewClient client = new AlertWebViewClient(this, new AlertWebViewClient.UrlInterceptCallback() {
                @Override
                public boolean shouldInterceptUrl( @NonNull Uri uri) {
                    try {
                        // Check if the associated urlInterceptor wants to intercept the new url and in case perform the resulting action.
                        UrlInterceptor urlInterceptor = DalreraAlertingUi.getInstance().getUrlInterceptor();
                        // Navigation is intercepted only when an interceptor and alert data both
                        // exist; an IllegalStateException here also means no interception.
                        return urlInterceptor != null && alertData != null && urlInterceptor.intercept(WebViewActivity.this, webView, alertData, uri);
                    } catch (IllegalStateException e) {
                        return false;
                    }
                }
            }, new AlertWebViewClient.HttpHostFilter(DalreraAlertingUi.getInstance().getHostProvider())) {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // This overload is reported for subresources as well, so one failing image
                    // also closes the activity.
                    super.onReceivedError(view, request, error);
                    // close the activity on any loading error
                    finish();
                }
            };
            webView.setWebViewClient(client);
        } catch (IllegalStateException e) {
            // the WebView keeps its default client
        }
    }

    /**
     * Method called by this activity with the {@link AlertData} loaded from intent when it has no
     * web content to display.
     *
     * @param alertData a not null effective AlertData
     */
    protected void onAlertDataLoaded(@NonNull AlertData alertData) {
    }
}
