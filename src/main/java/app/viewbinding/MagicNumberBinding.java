/*
 * Wraps the views of the magic_number layout so callers reach each one through a typed field
 * instead of repeated lookups. Instances come only through inflate, which builds the layout and
 * hands its root to bind, or through bind on a root the caller already has. bind finds the twelve
 * views in a fixed order, stops at the first one absent and throws with that view's resource name;
 * otherwise it passes them all to the private constructor. Every field is final and set once, so a
 * binding keeps the view references it was built with.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class MagicNumberBinding implements ViewBinding {
    /**
     * Kept private and exposed as the ViewBinding root through getRoot; bind fills it by casting
     * the root it was given to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView appLogo;

    /**
     * A ConstraintLayout helper rather than a drawn widget, yet it is bound like the others, so it
     * must exist in the layout or bind fails.
     */
    @NonNull
    public final Barrier magicNumberBarrierBottom;

    @NonNull
    public final TextView magicNumberConnectApp;

    @NonNull
    public final ProgressBar magicNumberConnectProgress;

    @NonNull
    public final Button magicNumberConnectWithCredentialsAction;

    @NonNull
    public final ImageView magicNumberIconIc;

    @NonNull
    public final TextView magicNumberMessage;

    @NonNull
    public final Button magicNumberNewNumberAction;

    @NonNull
    public final ImageView magicNumberPhoneIc;

    @NonNull
    public final ImageView magicNumberSettingsIc;

    @NonNull
    public final TextView magicNumberText;

    @NonNull
    public final TextView magicNumberTitle;

    private MagicNumberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
            @NonNull Barrier magicNumberBarrierBottom, @NonNull TextView magicNumberConnectApp,
            @NonNull ProgressBar magicNumberConnectProgress,
            @NonNull Button magicNumberConnectWithCredentialsAction,
            @NonNull ImageView magicNumberIconIc, @NonNull TextView magicNumberMessage,
            @NonNull Button magicNumberNewNumberAction, @NonNull ImageView magicNumberPhoneIc,
            @NonNull ImageView magicNumberSettingsIc, @NonNull TextView magicNumberText,
            @NonNull TextView magicNumberTitle) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.magicNumberBarrierBottom = magicNumberBarrierBottom;
        this.magicNumberConnectApp = magicNumberConnectApp;
        this.magicNumberConnectProgress = magicNumberConnectProgress;
        this.magicNumberConnectWithCredentialsAction = magicNumberConnectWithCredentialsAction;
        this.magicNumberIconIc = magicNumberIconIc;
        this.magicNumberMessage = magicNumberMessage;
        this.magicNumberNewNumberAction = magicNumberNewNumberAction;
        this.magicNumberPhoneIc = magicNumberPhoneIc;
        this.magicNumberSettingsIc = magicNumberSettingsIc;
        this.magicNumberText = magicNumberText;
        this.magicNumberTitle = magicNumberTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MagicNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params for the root, so layout_
        // attributes on the root element are dropped and the caller must supply params when adding
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MagicNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets the root take the parent's layout params without being
        // added; with true, inflate would return the parent, and bind would then search the wrong
        // view.
        View root = inflater.inflate(R.layout.magic_number, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MagicNumberBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding that view's
        // id, so control skips the return and falls to the throw; only a run in which all twelve
        // lookups succeed returns a binding.
        missingId: {
            id = R.id.app_logo;
            ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = R.id.magic_number_barrier_bottom;
            Barrier magicNumberBarrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (magicNumberBarrierBottom == null) {
                break missingId;
            }

            id = R.id.magic_number_connect_app;
            TextView magicNumberConnectApp = ViewBindings.findChildViewById(rootView, id);
            if (magicNumberConnectApp == null) {
                break missingId;
            }

            id = R.id.magic_number_connect_progress;
            ProgressBar magicNumberConnectProgress = ViewBindings.findChildViewById(rootView, id);
            if (magicNumberConnectProgress == null) {
                break missingId;
            }

            id = R.id.magic_number_connect_with_credentials_action;
            // The found view is cast to the declared type on assignment, so an id placed on a
            // different widget class in the layout fails here with ClassCastException rather than
            // the missing-view error.
            Button magicNumberConnectWithCredentialsAction = ViewBindings.findChildViewById(rootView, id);
            if (magicNumberConnectWithCredentialsAction == null) {
                break missingId;
            }

            id = R.id.magic_number_icon_ic;
            ImageView magicNumberIconIc = ViewBindings.findChildViewById(rootView, id);
            if (magicNumberIconIc == null) {
                break missingId;
            }

            id = R.id.magic_number_message;
            TextView magicNumberMessage = ViewBindings.findChildViewById(rootView, id);
            if (magicNumberMessage == null) {
                break missingId;
            }

            id = R.id.magic_number_new_number_action;
            Button magicNumberNewNumberAction = ViewBindings.findChildViewById(rootView, id);
            if (magicNumberNewNumberAction == null) {
                break missingId;
            }

            id = R.id.magic_number_phone_ic;
            ImageView magicNumberPhoneIc = ViewBindings.findChildViewById(rootView, id);
            if (magicNumberPhoneIc == null) {
                break missingId;
            }

            id = R.id.magic_number_settings_ic;
            ImageView magicNumberSettingsIc = ViewBindings.findChildViewById(rootView, id);
            if (magicNumberSettingsIc == null) {
                break missingId;
            }

            id = R.id.magic_number_text;
            TextView magicNumberText = ViewBindings.findChildViewById(rootView, id);
            if (magicNumberText == null) {
                break missingId;
            }

            id = R.id.magic_number_title;
            TextView magicNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (magicNumberTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here even after every view was found.
            return new MagicNumberBinding((ConstraintLayout) rootView, appLogo,
                    magicNumberBarrierBottom, magicNumberConnectApp, magicNumberConnectProgress,
                    magicNumberConnectWithCredentialsAction, magicNumberIconIc, magicNumberMessage,
                    magicNumberNewNumberAction, magicNumberPhoneIc, magicNumberSettingsIc,
                    magicNumberText, magicNumberTitle);
        }
        // Example: if app_logo is found but magic_number_barrier_bottom is not, id still equals
        // R.id.magic_number_barrier_bottom here, so the message ends with that id's full
        // package:id/magic_number_barrier_bottom resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, so callers handling bind failures must
        // expect this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
