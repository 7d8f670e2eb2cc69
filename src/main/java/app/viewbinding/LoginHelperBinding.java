/*
 * Binds the login_helper layout: a ConstraintLayout root and fourteen required children, exposed
 * as final public fields. They are two ImageViews, an AppCompatTextView, a Button and ten
 * TextViews. inflate delegates to inflateWithParent, which inflates the layout, optionally
 * attaches it and hands the root to bind. bind looks the children up one at a time in a fixed
 * order and builds the object only when every one is found. The first absent id ends the search
 * and is reported in a NullPointerException, so a partly bound instance never exists.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvelia.androidtv.rmcsport.R;

public final class LoginHelperBinding implements ViewBinding {
    /**
     * The view handed to bind, returned unchanged by getRoot; every public field below is a view
     * found inside it by id.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView appLogo;

    /**
     * Declared as AppCompatTextView, so the view carrying back_stack_details must be of that class
     * or a subclass. Anything else makes the assignment in bind throw ClassCastException rather
     * than NullPointerException.
     */
    @NonNull
    public final AppCompatTextView backStackDetails;

    @NonNull
    public final ImageView backStackDetailsBackArrow;

    @NonNull
    public final Button labModeButton;

    @NonNull
    public final TextView loginHelperConnectQuestion;

    @NonNull
    public final TextView loginHelperConnectQuestionDetails;

    @NonNull
    public final TextView loginHelperConnectWithOperatorId;

    @NonNull
    public final TextView loginHelperConnectWithOperatorIdDetails;

    @NonNull
    public final TextView loginHelperConnectWithRmcDetails;

    @NonNull
    public final TextView loginHelperConnectWithRmcIds;

    @NonNull
    public final TextView loginHelperHelpCenter;

    @NonNull
    public final TextView loginHelperHelpCenterDetails;

    @NonNull
    public final TextView sportLoginNeedHelpLabel1Rmc;

    @NonNull
    public final TextView sportLoginNeedHelpTitle1Rmc;

    private LoginHelperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
            @NonNull AppCompatTextView backStackDetails, @NonNull ImageView backStackDetailsBackArrow,
            @NonNull Button labModeButton, @NonNull TextView loginHelperConnectQuestion,
            @NonNull TextView loginHelperConnectQuestionDetails,
            @NonNull TextView loginHelperConnectWithOperatorId,
            @NonNull TextView loginHelperConnectWithOperatorIdDetails,
            @NonNull TextView loginHelperConnectWithRmcDetails,
            @NonNull TextView loginHelperConnectWithRmcIds, @NonNull TextView loginHelperHelpCenter,
            @NonNull TextView loginHelperHelpCenterDetails,
            @NonNull TextView sportLoginNeedHelpLabel1Rmc,
            @NonNull TextView sportLoginNeedHelpTitle1Rmc) {
        this.root = rootView;
        this.appLogo = appLogo;
        this.backStackDetails = backStackDetails;
        this.backStackDetailsBackArrow = backStackDetailsBackArrow;
        this.labModeButton = labModeButton;
        this.loginHelperConnectQuestion = loginHelperConnectQuestion;
        this.loginHelperConnectQuestionDetails = loginHelperConnectQuestionDetails;
        this.loginHelperConnectWithOperatorId = loginHelperConnectWithOperatorId;
        this.loginHelperConnectWithOperatorIdDetails = loginHelperConnectWithOperatorIdDetails;
        this.loginHelperConnectWithRmcDetails = loginHelperConnectWithRmcDetails;
        this.loginHelperConnectWithRmcIds = loginHelperConnectWithRmcIds;
        this.loginHelperHelpCenter = loginHelperHelpCenter;
        this.loginHelperHelpCenterDetails = loginHelperHelpCenterDetails;
        this.sportLoginNeedHelpLabel1Rmc = sportLoginNeedHelpLabel1Rmc;
        this.sportLoginNeedHelpTitle1Rmc = sportLoginNeedHelpTitle1Rmc;
    }

    /**
     * Covariant override returning the root as ConstraintLayout rather than View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent the inflater has nothing to build layout params from. The root's layout_
     * attributes are not applied, and the root stays detached until the caller adds it.
     */
    @NonNull
    public static LoginHelperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LoginHelperBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false even when attachToParent is true: the inflater only uses
        // parent to generate layout params, and addView below does the attaching. A null parent
        // with attachToParent true fails with NullPointerException at addView.
        View root = inflater.inflate(R.layout.login_helper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child is detected only once the root may
        // already sit in parent.
        return bind(root);
    }

    @NonNull
    public static LoginHelperBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the throw statement after it can still read the
        // last id tried.
        int id;
        // The nested ifs form a chain in which each lookup runs only if the previous one
        // succeeded. Success at every level returns from inside; any null falls through to the
        // break, leaving id at the first missing view.
        missingId: {
            id = R.id.app_logo;
            // ViewBindings.findChildViewById returns null when no matching view is found, and its
            // generic result is cast to the declared type at this assignment.
            ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
            if (appLogo != null) {
                id = R.id.back_stack_details;
                AppCompatTextView backStackDetails = ViewBindings.findChildViewById(rootView,
                        id);
                if (backStackDetails != null) {
                    id = R.id.back_stack_details_back_arrow;
                    ImageView backStackDetailsBackArrow = ViewBindings.findChildViewById(rootView,
                            id);
                    if (backStackDetailsBackArrow != null) {
                        id = R.id.lab_mode_button;
                        // Button-typed lookup: a view under lab_mode_button that is not a Button
                        // causes ClassCastException at this assignment.
                        Button labModeButton = ViewBindings.findChildViewById(rootView, id);
                        if (labModeButton != null) {
                            id = R.id.login_helper_connect_question;
                            TextView loginHelperConnectQuestion = ViewBindings
                                    .findChildViewById(rootView, id);
                            if (loginHelperConnectQuestion != null) {
                                id = R.id.login_helper_connect_question_details;
                                TextView loginHelperConnectQuestionDetails = ViewBindings
                                        .findChildViewById(rootView, id);
                                if (loginHelperConnectQuestionDetails != null) {
                                    id = R.id.login_helper_connect_with_operator_id;
                                    TextView loginHelperConnectWithOperatorId = ViewBindings
                                            .findChildViewById(rootView, id);
                                    if (loginHelperConnectWithOperatorId != null) {
                                        id = R.id.login_helper_connect_with_operator_id_details;
                                        TextView loginHelperConnectWithOperatorIdDetails = ViewBindings
                                                .findChildViewById(rootView, id);
                                        if (loginHelperConnectWithOperatorIdDetails != null) {
                                            // Worked case: the first eight lookups succeed and
                                            // this one returns null. id keeps
                                            // login_helper_connect_with_rmc_details, the remaining
                                            // five ids are never looked up, and the exception
                                            // names this one.
                                            id = R.id.login_helper_connect_with_rmc_details;
                                            TextView loginHelperConnectWithRmcDetails = ViewBindings
                                                    .findChildViewById(rootView, id);
                                            if (loginHelperConnectWithRmcDetails != null) {
                                                id = R.id.login_helper_connect_with_rmc_ids;
                                                TextView loginHelperConnectWithRmcIds = ViewBindings
                                                        .findChildViewById(rootView, id);
                                                if (loginHelperConnectWithRmcIds != null) {
                                                    id = R.id.login_helper_help_center;
                                                    TextView loginHelperHelpCenter = ViewBindings
                                                            .findChildViewById(rootView, id);
                                                    if (loginHelperHelpCenter != null) {
                                                        id = R.id.login_helper_help_center_details;
                                                        TextView loginHelperHelpCenterDetails = ViewBindings
                                                                .findChildViewById(rootView, id);
                                                        if (loginHelperHelpCenterDetails != null) {
                                                            id = R.id.sport_login_need_help_label1_rmc;
                                                            TextView sportLoginNeedHelpLabel1Rmc = ViewBindings
                                                                    .findChildViewById(rootView, id);
                                                            if (sportLoginNeedHelpLabel1Rmc != null) {
                                                                id = R.id.sport_login_need_help_title1_rmc;
                                                                TextView sportLoginNeedHelpTitle1Rmc = ViewBindings
                                                                        .findChildViewById(rootView,
                                                                                id);
                                                                if (sportLoginNeedHelpTitle1Rmc != null) {
                                                                    // The root is cast only after all fourteen children
                                                                    // were found. A root that is not a ConstraintLayout
                                                                    // therefore surfaces as ClassCastException, and only
                                                                    // when the layout is otherwise complete.
                                                                    return new LoginHelperBinding(
                                                                            (ConstraintLayout) rootView,
                                                                            appLogo, backStackDetails,
                                                                            backStackDetailsBackArrow,
                                                                            labModeButton,
                                                                            loginHelperConnectQuestion,
                                                                            loginHelperConnectQuestionDetails,
                                                                            loginHelperConnectWithOperatorId,
                                                                            loginHelperConnectWithOperatorIdDetails,
                                                                            loginHelperConnectWithRmcDetails,
                                                                            loginHelperConnectWithRmcIds,
                                                                            loginHelperHelpCenter,
                                                                            loginHelperHelpCenterDetails,
                                                                            sportLoginNeedHelpLabel1Rmc,
                                                                            sportLoginNeedHelpTitle1Rmc);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; leaving the block lands directly on the
            // throw.
            break missingId;
        }
        // getResourceName turns the integer id into its readable resource name, and throws
        // Resources.NotFoundException if the id has no resource entry.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
