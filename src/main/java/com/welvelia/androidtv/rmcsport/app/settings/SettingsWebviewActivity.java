/*
 * Shows a web page on a settings screen. onCreate reads an optional background colour resource and
 * the page URL from the launching intent. onStart then hands that URL to a WebViewSettingsFragment
 * placed in the layout container. Without a URL the activity finishes itself.
 */
package com.welvelia.androidtv.rmcsport.app.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dalrera.android.services.core.sfr.ui.settings.WebViewSettingsFragment;
import com.welvelia.androidtv.rmcsport.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsWebviewActivity extends FragmentActivity {

    private static final Logger LOG = LoggerFactory.getLogger(SettingsWebviewActivity.class);

    public static final String EXTRA_KEY_BACKGROUND = "key_background";
    public static final String EXTRA_BKS_MIT = "bks_mit";

    /**
     * Set only in onCreate from EXTRA_BKS_MIT; null means there is nothing to show, which makes
     * onStart finish the activity.
     */
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_webview);

        /* Get content */
        final Intent intent = getIntent();
        if (intent != null) {

            // The extra must hold a colour resource id: it is resolved through ContextCompat and
            // painted on the same container that later holds the fragment.
            if (intent.hasExtra(EXTRA_KEY_BACKGROUND)) {
                final int backgroundRes = intent.getIntExtra(EXTRA_KEY_BACKGROUND, 0);
                findViewById(R.id.settings_webview_container)
                        .setBackgroundColor(ContextCompat.getColor(getApplicationContext(), backgroundRes));
            }

            if (intent.hasExtra(EXTRA_BKS_MIT)) {
                url = intent.getStringExtra(EXTRA_BKS_MIT);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so returning to the activity replaces the fragment with a fresh one
        // for the same URL.
        if (url != null) {
            final WebViewSettingsFragment fragment = new WebViewSettingsFragment();
            fragment.withContent(url);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_webview_container, fragment)
                    .commit();
        } else {
            finish();
        }
    }
}
