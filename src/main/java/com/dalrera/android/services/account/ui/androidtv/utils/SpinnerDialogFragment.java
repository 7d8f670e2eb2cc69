/*
 * A full-screen, transparent, untitled dialog that shows the fragment_spinner layout. onCreate
 * sets the style and theme, and onCreateDialog then makes the window transparent, full size and
 * lightly dimmed. When the user cancels it, the optional CancelCallback is told; without one, the
 * host activity gets a back press instead.
 */
package com.dalrera.android.services.account.ui.androidtv.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dalrera.android.services.account.ui.androidtv.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpinnerDialogFragment extends androidx.fragment.app.DialogFragment {

    private static final Logger logger = LoggerFactory.getLogger(SpinnerDialogFragment.class);

    public interface CancelCallback {
        void onSpinnerCancelled();
    }

    /**
     * This field is not saved in any bundle, so an instance rebuilt by the framework starts with
     * null and falls back to the back press on cancel.
     */
    private CancelCallback callback;

    public void setCallback(CancelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        if (callback != null) {
            callback.onSpinnerCancelled();
        } else {
            // Fallback when no callback is set: the cancel acts as a back press on the host.
            // Nothing happens if the fragment is no longer attached to an activity.
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = R.style.SpinnerDialogTheme;

        // Must be set before onCreateDialog runs, because the dialog is built from this style and
        // theme.
        setStyle(style, theme);

        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);

        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // On the 0 to 1 scale, 0.3 lightly darkens the content behind the spinner.
            window.setDimAmount(0.3f);
        }

        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_spinner, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
