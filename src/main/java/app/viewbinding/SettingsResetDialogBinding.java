/*
 * Binds the settings_reset_dialog layout: a ConstraintLayout root with two TextViews, two
 * AppCompatButtons and a SwitchCompat, all required. The inflate methods hand the root view to
 * bind, which finds the five children by id in order. It constructs the binding only when every
 * one is present, otherwise throwing a NullPointerException naming the first missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class SettingsResetDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final AppCompatButton dialogNoTextView;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final AppCompatButton dialogYesTextView;

    /**
     * A SwitchCompat from AppCompat; bind requires the view under
     * sport_settings_reset_keep_credentials to be this type, or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public final SwitchCompat sportSettingsResetKeepCredentials;

    /**
     * Only bind calls this, passing views it has already null-checked.
     */
    private SettingsResetDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dialogMessage, @NonNull AppCompatButton dialogNoTextView,
            @NonNull TextView dialogTitle, @NonNull AppCompatButton dialogYesTextView,
            @NonNull SwitchCompat sportSettingsResetKeepCredentials) {
        this.root = rootView;
        this.dialogMessage = dialogMessage;
        this.dialogNoTextView = dialogNoTextView;
        this.dialogTitle = dialogTitle;
        this.dialogYesTextView = dialogYesTextView;
        this.sportSettingsResetKeepCredentials = sportSettingsResetKeepCredentials;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsResetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static SettingsResetDialogBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach disabled even when attachToParent is true. parent only shapes the
        // layout params, and addView attaches afterwards, which needs parent non-null.
        View root = inflater.inflate(R.layout.settings_reset_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsResetDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, and a failed lookup stops the chain and leaves its
        // id for the exception. For example, a missing dialog_title leaves id there after
        // dialog_message and dialog_no_text_view succeed.
        missingId: {
            id = R.id.dialog_message;
            TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessage != null) {
                id = R.id.dialog_no_text_view;
                AppCompatButton dialogNoTextView = ViewBindings.findChildViewById(rootView, id);
                if (dialogNoTextView != null) {
                    id = R.id.dialog_title;
                    TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
                    if (dialogTitle != null) {
                        id = R.id.dialog_yes_text_view;
                        AppCompatButton dialogYesTextView = ViewBindings.findChildViewById(rootView,
                                id);
                        if (dialogYesTextView != null) {
                            id = R.id.sport_settings_reset_keep_credentials;
                            SwitchCompat sportSettingsResetKeepCredentials = ViewBindings
                                    .findChildViewById(rootView, id);
                            if (sportSettingsResetKeepCredentials != null) {
                                // The root cast happens last, after all five children are found; a
                                // root that is not a ConstraintLayout throws ClassCastException.
                                return new SettingsResetDialogBinding((ConstraintLayout) rootView,
                                        dialogMessage, dialogNoTextView, dialogTitle,
                                        dialogYesTextView,
                                        sportSettingsResetKeepCredentials);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName converts the numeric id left by the failed step into its readable name
        // for the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
