/*
 * Shows the alert carried in the current intent inside an AlertDialogFragment, then passes it to
 * the overridable handleAlert hook. onCreate and onNewIntent set fragmentAdded, and onStart reads
 * it to add at most one fragment per intent. An intent without alert data finishes the activity.
 */
package com.dalrera.android.services.alerting.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrera.android.services.alerting.ip.AlertData;
import com.dalrera.android.services.alerting.service.AlertService;
import com.dalrera.android.services.alerting.ui.R;
import com.dalrera.android.services.alerting.ui.dialog.AlertDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity displaying an alert within an {@link AlertDialogFragment}
 * It's possible to subclass this activity to customize it
 */
public class AlertDialogActivity extends AppCompatActivity {

    private static final Logger LOGGER = LoggerFactory.getLogger(AlertDialogActivity.class);

    private boolean fragmentAdded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalrera_alerting_ui_dialog_activity);
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // would stack a duplicate.
        this.fragmentAdded = savedInstanceState != null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent clears the flag so the next onStart adds a fragment for it; the earlier
        // fragment is not removed here.
        this.fragmentAdded = false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        AlertData alertData = AlertService.getAlertData(getIntent());
        if (alertData == null) {
            finish();
            return;
        }

        // Without this container in the layout no fragment is added, but handleAlert still runs.
        if (!fragmentAdded && findViewById(R.id.dalrera_alerting_dialog_activity_main) != null) {
            AlertDialogFragment fragment = AlertDialogFragment.newInstance(getIntent());
            getSupportFragmentManager().beginTransaction().add(R.id.dalrera_alerting_dialog_activity_main, fragment).commit();
            fragmentAdded = true;
        }

        handleAlert(alertData);
    }

    /**
     * Handling an alert
     *
     * @param alert The alert
     */
    protected void handleAlert(@NonNull AlertData alert) {

    }
}
