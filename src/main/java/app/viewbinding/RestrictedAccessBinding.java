/*
 * Holds typed references to the restricted_access layout: a logo, three text views and two
 * buttons. Instances come only from bind, called either directly on an existing root or through
 * inflate, which creates the layout and passes its root on. bind checks each view in a fixed order
 * and throws with the resource name of the first one it cannot find.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class RestrictedAccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Shares the app_logo id with the logo in MagicNumberBinding; each binding searches only
     * within its own root, so one never picks up the other's view.
     */
    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final TextView restrictedAccessDetail;

    @NonNull
    public final TextView restrictedAccessHelper;

    @NonNull
    public final Button restrictedAccessSignOut;

    @NonNull
    public final Button restrictedAccessSubscribe;

    @NonNull
    public final TextView restrictedAccessTitle;

    private RestrictedAccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
            @NonNull TextView restrictedAccessDetail, @NonNull TextView restrictedAccessHelper,
            @NonNull Button restrictedAccessSignOut, @NonNull Button restrictedAccessSubscribe,
            @NonNull TextView restrictedAccessTitle) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.restrictedAccessDetail = restrictedAccessDetail;
        this.restrictedAccessHelper = restrictedAccessHelper;
        this.restrictedAccessSignOut = restrictedAccessSignOut;
        this.restrictedAccessSubscribe = restrictedAccessSubscribe;
        this.restrictedAccessTitle = restrictedAccessTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RestrictedAccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are ignored, so this form suits a
        // caller that sets layout params itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RestrictedAccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.restricted_access, parent, false);
        // Attaching after inflation keeps root as the layout's own root for bind; attachToParent
        // true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RestrictedAccessBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // The first null lookup leaves this block with id naming that view; later lookups are
        // skipped, so at most one missing view is reported per call.
        missingId: {
            id = R.id.app_logo;
            ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo == null) {
                break missingId;
            }

            id = R.id.restricted_access_detail;
            TextView restrictedAccessDetail = ViewBindings.findChildViewById(rootView, id);
            if (restrictedAccessDetail == null) {
                break missingId;
            }

            id = R.id.restricted_access_helper;
            TextView restrictedAccessHelper = ViewBindings.findChildViewById(rootView, id);
            if (restrictedAccessHelper == null) {
                break missingId;
            }

            id = R.id.restricted_access_sign_out;
            // Both buttons are declared as Button, so each id must belong to a Button or a
            // subclass in the layout, or the assignment fails with ClassCastException.
            Button restrictedAccessSignOut = ViewBindings.findChildViewById(rootView, id);
            if (restrictedAccessSignOut == null) {
                break missingId;
            }

            id = R.id.restricted_access_subscribe;
            Button restrictedAccessSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (restrictedAccessSubscribe == null) {
                break missingId;
            }

            id = R.id.restricted_access_title;
            TextView restrictedAccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (restrictedAccessTitle == null) {
                break missingId;
            }

            return new RestrictedAccessBinding((ConstraintLayout) rootView, appLogo,
                    restrictedAccessDetail, restrictedAccessHelper, restrictedAccessSignOut,
                    restrictedAccessSubscribe, restrictedAccessTitle);
        }
        // Example: with every view present except restricted_access_title, id ends as
        // R.id.restricted_access_title and the message reads "Missing required view with ID: "
        // followed by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
