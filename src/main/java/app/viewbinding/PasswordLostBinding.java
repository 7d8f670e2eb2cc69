/*
 * Binds the password_lost layout: a ConstraintLayout root with nine required children held as
 * final public fields. Among them are a Material TextInputEditText, two Buttons and a ProgressBar.
 * Both inflate entry points end in bind, which resolves the children by id in a fixed order and
 * constructs the object only when all nine are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.welvelia.androidtv.rmcsport.R;

public final class PasswordLostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final ImageView loginLogo;

    @NonNull
    public final TextView lostPasswordEmailError;

    /**
     * A TextInputEditText from the Material components library; bind's lookup for
     * lost_password_login_view requires the view to be of this type.
     */
    @NonNull
    public final TextInputEditText lostPasswordLoginView;

    @NonNull
    public final Button passwordLostCancelAction;

    @NonNull
    public final TextView passwordLostDetails;

    @NonNull
    public final TextView passwordLostTitle;

    @NonNull
    public final Button sportLoginConnectAction;

    @NonNull
    public final ProgressBar sportLoginViewConnectProgress;

    /**
     * Private; bind is the only caller and passes each view only once its lookup returned
     * non-null.
     */
    private PasswordLostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
            @NonNull ImageView loginLogo,
            @NonNull TextView lostPasswordEmailError,
            @NonNull
            TextInputEditText lostPasswordLoginView,
            @NonNull Button passwordLostCancelAction, @NonNull TextView passwordLostDetails,
            @NonNull TextView passwordLostTitle, @NonNull Button sportLoginConnectAction,
            @NonNull ProgressBar sportLoginViewConnectProgress) {
        this.root = rootView;
        this.appLogo = appLogo;
        this.loginLogo = loginLogo;
        this.lostPasswordEmailError = lostPasswordEmailError;
        this.lostPasswordLoginView = lostPasswordLoginView;
        this.passwordLostCancelAction = passwordLostCancelAction;
        this.passwordLostDetails = passwordLostDetails;
        this.passwordLostTitle = passwordLostTitle;
        this.sportLoginConnectAction = sportLoginConnectAction;
        this.sportLoginViewConnectProgress = sportLoginViewConnectProgress;
    }

    /**
     * Covariant override: returns the root as ConstraintLayout rather than View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Equivalent to inflateWithParent with no parent and no attach, so the root is returned
     * detached and without layout params from a parent.
     */
    @NonNull
    public static PasswordLostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static PasswordLostBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed regardless of attachToParent: parent is used just to create layout
        // params, and the attach is done explicitly below. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.password_lost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordLostBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so when a step fails id still identifies it.
        // For example, if only sport_login_view_connect_progress is missing, all eight earlier
        // lookups succeed and the message names that id.
        missingId: {
            id = R.id.app_logo;
            ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo != null) {
                id = R.id.login_logo;
                ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
                if (loginLogo != null) {
                    id = R.id.lost_password_email_error;
                    TextView lostPasswordEmailError = ViewBindings.findChildViewById(rootView, id);
                    if (lostPasswordEmailError != null) {
                        id = R.id.lost_password_login_view;
                        // The generic lookup result is checked against TextInputEditText at this
                        // assignment, so a plain EditText under that id would throw
                        // ClassCastException.
                        TextInputEditText lostPasswordLoginView = ViewBindings
                                .findChildViewById(rootView, id);
                        if (lostPasswordLoginView != null) {
                            id = R.id.password_lost_cancel_action;
                            Button passwordLostCancelAction = ViewBindings
                                    .findChildViewById(rootView, id);
                            if (passwordLostCancelAction != null) {
                                id = R.id.password_lost_details;
                                TextView passwordLostDetails = ViewBindings
                                        .findChildViewById(rootView, id);
                                if (passwordLostDetails != null) {
                                    id = R.id.password_lost_title;
                                    TextView passwordLostTitle = ViewBindings
                                            .findChildViewById(rootView, id);
                                    if (passwordLostTitle != null) {
                                        id = R.id.sport_login_connect_action;
                                        Button sportLoginConnectAction = ViewBindings
                                                .findChildViewById(rootView, id);
                                        if (sportLoginConnectAction != null) {
                                            id = R.id.sport_login_view_connect_progress;
                                            ProgressBar sportLoginViewConnectProgress = ViewBindings
                                                    .findChildViewById(rootView, id);
                                            if (sportLoginViewConnectProgress != null) {
                                                // Reached only with all nine children found; the
                                                // root cast throws ClassCastException if the
                                                // layout's root is not a ConstraintLayout.
                                                return new PasswordLostBinding(
                                                        (ConstraintLayout) rootView, appLogo,
                                                        loginLogo, lostPasswordEmailError,
                                                        lostPasswordLoginView,
                                                        passwordLostCancelAction,
                                                        passwordLostDetails,
                                                        passwordLostTitle, sportLoginConnectAction,
                                                        sportLoginViewConnectProgress);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any null lookup lands here, leaving the block for the throw.
            break missingId;
        }
        // Reports the id left by the failed step as its resource name, e.g. one ending in
        // lost_password_email_error if that lookup failed first.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
