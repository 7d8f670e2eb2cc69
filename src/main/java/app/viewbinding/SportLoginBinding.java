/*
 * Binds the sport_login layout, a ConstraintLayout root with sixteen required children, to public
 * typed fields: images, text views, two buttons, two progress bars, two text input fields, a
 * CustomFrameLayout, a LinearLayout and a ScrollView. inflate inflates the layout and then calls
 * bind. bind looks up every child by id, nesting each lookup inside the success of the one before
 * it. Only when all sixteen are found does it call the private constructor. The first failed
 * lookup ends the chain and leads to one exception whose message names that id. Callers then use
 * the fields directly and never search the view tree themselves.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.welvelia.androidtv.rmcsport.R;
import com.welvelia.androidtv.rmcsport.app.widget.CustomFrameLayout;

/**
 * ViewBinding implementation
 */
public final class SportLoginBinding
        implements ViewBinding
{

    /**
     * Kept private and reached only through getRoot; it is the same view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout          root;
    @NonNull
    public final  ImageView                 appLogo;
    @NonNull
    public final  ImageView                 loginLogo;
    @NonNull
    public final  TextView                  loginViewTitle;
    @NonNull
    public final  TextView                  sportLoginActionLoginLost;
    @NonNull
    public final  TextView                  sportLoginActionNeedHelp;
    @NonNull
    public final  TextView                  sportLoginActionPasswordLost;
    @NonNull
    public final  Button                    sportLoginCancelAction;
    @NonNull
    public final  Button                    sportLoginConnectAction;
    @NonNull
    public final  TextView                  sportLoginError;
    /**
     * This and sportLoginViewProgress are two separate ProgressBar fields bound from two different
     * ids, so code changing one leaves the other as it was.
     */
    @NonNull
    public final  ProgressBar               sportLoginViewConnectProgress;
    @NonNull
    public final  TextInputEditText         sportLoginViewPassword;
    @NonNull
    public final  ProgressBar               sportLoginViewProgress;
    @NonNull
    public final  TextInputEditText         sportLoginViewUser;
    /**
     * Typed as the app's own CustomFrameLayout, so the view at sport_login_view_user_container
     * must be that class or a subclass for bind's cast to work.
     */
    @NonNull
    public final  CustomFrameLayout         sportLoginViewUserContainer;
    @NonNull
    public final  LinearLayout              userSuggestionListContainer;
    @NonNull
    public final  ScrollView                userSuggestionListScrollView;

    /**
     * Parameters arrive in the same order in which bind looks the views up, and the constructor
     * stores each one unchanged; adding a view means extending this list, the fields and the
     * lookup chain together.
     */
    private SportLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
                              @NonNull ImageView loginLogo, @NonNull TextView loginViewTitle,
                              @NonNull TextView sportLoginActionLoginLost, @NonNull TextView sportLoginActionNeedHelp,
                              @NonNull TextView sportLoginActionPasswordLost, @NonNull Button sportLoginCancelAction,
                              @NonNull Button sportLoginConnectAction, @NonNull TextView sportLoginError,
                              @NonNull ProgressBar sportLoginViewConnectProgress, @NonNull TextInputEditText sportLoginViewPassword,
                              @NonNull ProgressBar sportLoginViewProgress, @NonNull TextInputEditText sportLoginViewUser,
                              @NonNull CustomFrameLayout sportLoginViewUserContainer, @NonNull LinearLayout userSuggestionListContainer,
                              @NonNull ScrollView userSuggestionListScrollView) {
        this.root = rootView;
        this.appLogo = appLogo;
        this.loginLogo = loginLogo;
        this.loginViewTitle = loginViewTitle;
        this.sportLoginActionLoginLost = sportLoginActionLoginLost;
        this.sportLoginActionNeedHelp = sportLoginActionNeedHelp;
        this.sportLoginActionPasswordLost = sportLoginActionPasswordLost;
        this.sportLoginCancelAction = sportLoginCancelAction;
        this.sportLoginConnectAction = sportLoginConnectAction;
        this.sportLoginError = sportLoginError;
        this.sportLoginViewConnectProgress = sportLoginViewConnectProgress;
        this.sportLoginViewPassword = sportLoginViewPassword;
        this.sportLoginViewProgress = sportLoginViewProgress;
        this.sportLoginViewUser = sportLoginViewUser;
        this.sportLoginViewUserContainer = sportLoginViewUserContainer;
        this.userSuggestionListContainer = userSuggestionListContainer;
        this.userSuggestionListScrollView = userSuggestionListScrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SportLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflates without attaching even when a parent is given, so the parent only provides
        // layout parameters; attaching is left to addView, and attachToParent true then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.sport_login, parent, false);
        if (attachToParent)
            parent.addView(root);
        
        return bind(root);
    }

    /**
     * Helper method that gets all views using a View Binding class
     * @param rootView the parent view
     * @return the View Binding class
     */
    @NonNull
    public static SportLoginBinding bind(@NonNull View rootView) {

        // Holds the id of the lookup in progress; because it is set before each search, its value
        // when control reaches the throw is the first id that was not found.
        int id;

        // Lookups run in alphabetical order of their ids, from app_logo to
        // user_suggestion_list_scroll_view, so when several views are missing the error names the
        // one that sorts first.
        id = R.id.app_logo;
        // findChildViewById searches the views below rootView, so the root itself can never
        // satisfy one of these ids.
        ImageView appLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (appLogo != null) {

            id = R.id.login_logo;
            ImageView loginLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loginLogo != null) {

                id = R.id.login_view_title;
                TextView loginViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (loginViewTitle != null) {

                    id = R.id.sport_login_action_login_lost;
                    TextView sportLoginActionLoginLost = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (sportLoginActionLoginLost != null) {

                        id = R.id.sport_login_action_need_help;
                        TextView sportLoginActionNeedHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (sportLoginActionNeedHelp != null) {

                            id = R.id.sport_login_action_password_lost;
                            TextView sportLoginActionPasswordLost = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (sportLoginActionPasswordLost != null) {

                                id = R.id.sport_login_cancel_action;
                                // Both action buttons are cast to Button; a view of another class
                                // under sport_login_cancel_action or sport_login_connect_action
                                // fails with ClassCastException instead of the missing-view
                                // message.
                                Button sportLoginCancelAction = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (sportLoginCancelAction != null) {

                                    id = R.id.sport_login_connect_action;
                                    Button sportLoginConnectAction = (Button) ViewBindings.findChildViewById(rootView, id);
                                    if (sportLoginConnectAction != null) {

                                        id = R.id.sport_login_error;
                                        TextView sportLoginError = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (sportLoginError != null) {

                                            id = R.id.sport_login_view_connect_progress;
                                            ProgressBar sportLoginViewConnectProgress = (ProgressBar)
                                                    ViewBindings.findChildViewById(rootView, id);
                                            if (sportLoginViewConnectProgress != null) {

                                                id = R.id.sport_login_view_password;
                                                // The two input fields must be TextInputEditText
                                                // instances; a plain EditText under these ids would
                                                // fail the cast.
                                                TextInputEditText sportLoginViewPassword = (TextInputEditText)
                                                        ViewBindings.findChildViewById(rootView, id);
                                                if (sportLoginViewPassword != null) {

                                                    id = R.id.sport_login_view_progress;
                                                    ProgressBar sportLoginViewProgress = (ProgressBar)
                                                            ViewBindings.findChildViewById(rootView, id);
                                                    if (sportLoginViewProgress != null) {

                                                        id = R.id.sport_login_view_user;
                                                        TextInputEditText sportLoginViewUser = (TextInputEditText)
                                                                ViewBindings.findChildViewById(rootView, id);
                                                        if (sportLoginViewUser != null) {

                                                            id = R.id.sport_login_view_user_container;
                                                            // Casting to CustomFrameLayout ties this binding to
                                                            // the app's widget class; a plain FrameLayout with
                                                            // this id fails at this point.
                                                            CustomFrameLayout sportLoginViewUserContainer = (CustomFrameLayout)
                                                                    ViewBindings.findChildViewById(rootView, id);
                                                            if (sportLoginViewUserContainer != null) {

                                                                id = R.id.user_suggestion_list_container;
                                                                LinearLayout userSuggestionListContainer = (LinearLayout)
                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                if (userSuggestionListContainer != null) {

                                                                    id = R.id.user_suggestion_list_scroll_view;
                                                                    ScrollView userSuggestionListScrollView = (ScrollView)
                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                    if (userSuggestionListScrollView != null) {

                                                                        // Reached only when all sixteen lookups succeed; the
                                                                        // root cast here also requires the layout's top view
                                                                        // to be a ConstraintLayout.
                                                                        return new SportLoginBinding((ConstraintLayout) rootView,
                                                                                appLogo, loginLogo, loginViewTitle,
                                                                                sportLoginActionLoginLost, sportLoginActionNeedHelp,
                                                                                sportLoginActionPasswordLost, sportLoginCancelAction,
                                                                                sportLoginConnectAction, sportLoginError, sportLoginViewConnectProgress,
                                                                                sportLoginViewPassword, sportLoginViewProgress, sportLoginViewUser,
                                                                                sportLoginViewUserContainer, userSuggestionListContainer,
                                                                                userSuggestionListScrollView);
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
            }
        }

        // Worked case: if login_view_title is missing, app_logo and login_logo have already been
        // found, id equals R.id.login_view_title, and the message ends with that resource name;
        // the remaining thirteen lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
