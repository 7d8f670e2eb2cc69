/*
 * Binds the reset_password layout: a ConstraintLayout root plus six required children. They are an
 * ImageView, two Buttons, two TextViews and a ProgressBar. inflate and inflateWithParent produce
 * the root view and pass it to bind. bind looks up the children in order and builds the instance
 * only when none is missing; a missing child ends in a NullPointerException naming it.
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

import com.welvelia.androidtv.rmcsport.R;

public final class ResetPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final Button resetPasswordBackAction;

    @NonNull
    public final TextView resetPasswordDetails;

    @NonNull
    public final ProgressBar resetPasswordProgress;

    @NonNull
    public final Button resetPasswordReceiveAgainAction;

    @NonNull
    public final TextView resetPasswordTitle;

    /**
     * Private, so bind, after checking every lookup, is the only path to an instance.
     */
    private ResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
            @NonNull Button resetPasswordBackAction, @NonNull TextView resetPasswordDetails,
            @NonNull ProgressBar resetPasswordProgress,
            @NonNull Button resetPasswordReceiveAgainAction,
            @NonNull TextView resetPasswordTitle) {
        this.root = rootView;
        this.appLogo = appLogo;
        this.resetPasswordBackAction = resetPasswordBackAction;
        this.resetPasswordDetails = resetPasswordDetails;
        this.resetPasswordProgress = resetPasswordProgress;
        this.resetPasswordReceiveAgainAction = resetPasswordReceiveAgainAction;
        this.resetPasswordTitle = resetPasswordTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ResetPasswordBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params only. Attaching is left to addView so the
        // flag can decide it, and a null parent with attachToParent true throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // With attachToParent true, the root is already in parent when bind runs, so a bind
        // failure leaves it attached.
        return bind(root);
    }

    @NonNull
    public static ResetPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: every successful lookup nests one level deeper, and the sixth success
        // returns. A null at any depth drops to the break, with id holding that step's id.
        missingId: {
            id = R.id.app_logo;
            ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo != null) {
                id = R.id.reset_password_back_action;
                Button resetPasswordBackAction = ViewBindings.findChildViewById(rootView, id);
                if (resetPasswordBackAction != null) {
                    id = R.id.reset_password_details;
                    TextView resetPasswordDetails = ViewBindings.findChildViewById(rootView, id);
                    if (resetPasswordDetails != null) {
                        id = R.id.reset_password_progress;
                        ProgressBar resetPasswordProgress = ViewBindings
                                .findChildViewById(rootView, id);
                        if (resetPasswordProgress != null) {
                            id = R.id.reset_password_receive_again_action;
                            Button resetPasswordReceiveAgainAction = ViewBindings
                                    .findChildViewById(rootView, id);
                            if (resetPasswordReceiveAgainAction != null) {
                                id = R.id.reset_password_title;
                                TextView resetPasswordTitle = ViewBindings
                                        .findChildViewById(rootView, id);
                                if (resetPasswordTitle != null) {
                                    // All six children exist at this point; the remaining
                                    // requirement is that the root itself is a ConstraintLayout,
                                    // or the cast throws ClassCastException.
                                    return new ResetPasswordBinding((ConstraintLayout) rootView,
                                            appLogo,
                                            resetPasswordBackAction, resetPasswordDetails,
                                            resetPasswordProgress,
                                            resetPasswordReceiveAgainAction, resetPasswordTitle);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if reset_password_progress is absent, the three lookups before it pass and
        // the last two are never run. This message then names reset_password_progress.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
