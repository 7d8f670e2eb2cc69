/*
 * Runs the in-app purchase flow for one offer, hosting each step's fragment in
 * R.id.fragment_layout under a toolbar that is restyled when the back stack changes. createIntent
 * packs the offer into the launch Intent, and onCreate reads it back. onCreate also copies the
 * stored account id, token and user name from AccountViewModel, then calls showNextStep, which
 * opens account creation when the id or user name is missing and the basket otherwise. Steps go
 * through an OttPurchaseController that getPurchaseState builds lazily from those credential
 * fields, so they must be set before its first call. The validation overrides record a tracking
 * event and defer to the superclass; showMessage creates an account and reports the outcome to the
 * controller; startPurchase closes the screen.
 */
package com.welvelia.android.sfrsport.app.offers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.dalrera.android.services.account.api.data.BaseAccount;
import com.dalrera.android.services.account.ui.config.resources.AccountResources;
import com.dalrera.android.services.common.api.data.Event;
import com.welvelia.android.selfcare.ott.model.ott.OttOffer;
import com.welvelia.android.selfcare.ott.purchase.PurchaseState;
import com.welvelia.android.selfcare.ott.ui.mobile.OttPurchaseActivityAbstract;
import com.welvelia.android.selfcare.ott.ui.mobile.OttPurchaseController;
import com.welvelia.android.sfrsport.R;
import com.welvelia.android.sfrsport.app.account.AccountViewModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import platform.sdk.services.account.remote.ws.model.AccountBadCountryException;
import platform.sdk.services.account.remote.ws.model.AccountBadCredentialsException;
import platform.sdk.services.account.remote.ws.model.AccountBadLoginException;
import platform.sdk.services.account.remote.ws.model.AccountBadPasswordException;
import platform.sdk.services.account.remote.ws.model.AccountCredentials;
import platform.sdk.services.account.remote.ws.model.AccountException;
import platform.sdk.services.account.remote.ws.model.AccountF5Exception;
import platform.sdk.services.account.remote.ws.model.AccountLockedException;
import platform.sdk.services.account.remote.ws.model.AccountNotAvailableException;
import platform.sdk.services.account.remote.ws.model.AccountUserProfileException;
import platform.sdk.services.account.remote.ws.model.AccountUserRightsException;
import platform.sdk.services.account.remote.ws.model.ActiveAccountException;
import platform.sdk.services.account.remote.ws.model.CreateAccountCallback;
import platform.sdk.services.account.remote.ws.model.CreateAccountException;
import platform.sdk.services.account.remote.ws.model.PasswordResetException;
import platform.sdk.services.common.tracking.EventTracker;

public class OfferOttActivity extends OttPurchaseActivityAbstract {

    // // PROPERTIES
    private static final java.lang.String TAG_PAYMENT_CARD = "InAppPaymentCardFragment";
    /**
     * Compared against the tag of the fragment currently in R.id.fragment_layout; a fragment with
     * any other tag keeps the default step of -1.
     */
    private static final java.lang.String TAG_CONFIRMATION = "InAppConfirmationFragment";
    private static final java.lang.String TAG_BASKET = "InAppBasketFragment";
    private static final java.lang.String TAG_CREATE_ACCOUNT = "InAppCreateOttAccountFragment";
    private static final Logger LOG = LoggerFactory.getLogger(OfferOttActivity.class);

    /**
     * The offer travels as a Parcelable inside a Bundle stored under EXTRA_OFFER_BUNDLE;
     * createIntent and onCreate must use the same pair of keys, or onCreate finds no offer.
     */
    private static final java.lang.String EXTRA_OFFER = "bk_co";
    private static final java.lang.String EXTRA_OFFER_BUNDLE = "bib";

    /**
     * Assigned only in getPurchaseState: a BaseAccount built from accountId and userName, or null
     * when accountId is null.
     */
    @Nullable
    BaseAccount account;
    /**
     * Copied from AccountViewModel in onCreate and not updated afterwards, not even after
     * showMessage creates an account.
     */
    private String accountId = null;
    private String token = null;
    private String userName = null;

    private OttOffer offer;

    /**
     * Created once by getPurchaseState and then reused; the account-creation callbacks check it
     * for null because nothing else assigns it.
     */
    @Nullable
    private OttPurchaseController ottPurchase;

    // // MEMBERS
    protected ConstraintLayout rootLayout;
    private Toolbar toolbar;

    /**
     * Nests the offer in a Bundle, which is the layout onCreate expects when it reads the extra
     * back.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull OttOffer offer) {
        Intent intent = new Intent(context, OfferOttActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_OFFER, offer);
        intent.putExtra(EXTRA_OFFER_BUNDLE, bundle);
        return intent;
    }

    // steps: 0 confirmation, 1 basket, 2 account creation, 3 payment card
    private void updateToolbarForStep(int step) {
        // Each styled case changes only the top constraint of R.id.fragment_layout. Cases 0 and 1
        // pin it to the parent top, so content runs under a transparent toolbar, with the logo
        // hidden or shown. Cases 2 and 4 pin it below the toolbar on a colour-resource background.
        // Any value outside 0 to 4 leaves the toolbar untouched.
        switch (step) {
            case 0:
                toolbar.setVisibility(View.VISIBLE);
                ConstraintSet set = new ConstraintSet();
                // clone copies the layout's current constraints, so applyTo replaces only the edge
                // changed by connect and keeps the rest.
                set.clone(rootLayout);
                set.connect(R.id.fragment_layout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.applyTo(rootLayout);
                toolbar.setBackgroundResource(android.R.color.transparent);
                toolbar.findViewById(R.id.toolbar_logo).setVisibility(View.GONE);
                break;
            case 1:
                toolbar.setVisibility(View.VISIBLE);
                set = new ConstraintSet();
                set.clone(rootLayout);
                set.connect(R.id.fragment_layout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.applyTo(rootLayout);
                toolbar.setBackgroundResource(android.R.color.transparent);
                toolbar.findViewById(R.id.toolbar_logo).setVisibility(View.VISIBLE);
                break;
            case 2:
                toolbar.setVisibility(View.VISIBLE);
                set = new ConstraintSet();
                set.clone(rootLayout);
                set.connect(R.id.fragment_layout, ConstraintSet.TOP, R.id.sport_toolbar, ConstraintSet.BOTTOM);
                set.applyTo(rootLayout);
                toolbar.setBackgroundResource(R.color.rmc_sport_dark_indigo);
                toolbar.findViewById(R.id.toolbar_logo).setVisibility(View.GONE);
                break;
            case 3:
                // Hides the toolbar without resetting constraints, so the fragment keeps whichever
                // top anchor the previous call set.
                toolbar.setVisibility(View.GONE);
                break;
            case 4:
                toolbar.setVisibility(View.VISIBLE);
                set = new ConstraintSet();
                set.clone(rootLayout);
                set.connect(R.id.fragment_layout, ConstraintSet.TOP, R.id.sport_toolbar, ConstraintSet.BOTTOM);
                set.applyTo(rootLayout);
                toolbar.setBackgroundResource(R.color.rmc_sport_dark_indigo);
                toolbar.findViewById(R.id.toolbar_logo).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Does nothing when the toolbar was not found. The step mapped from the tag only picks the
     * navigation icon: TAG_BASKET gives step 1 and the back arrow, while TAG_CONFIRMATION gives
     * step 0 and removes the icon.
     */
    private void updateToolbarForFragment(@Nullable String tag) {
        if (toolbar != null) {
            toolbar.setTitle("");

            if (tag != null) {
                int step = -1;
                switch (tag) {
                    case TAG_BASKET:
                        step = 1;
                        break;
                    case TAG_PAYMENT_CARD:
                        step = 3;
                        break;
                    case TAG_CONFIRMATION:
                        step = 0;
                        break;
                    case TAG_CREATE_ACCOUNT:
                        step = 2;
                        break;
                }

                // Any tag other than TAG_CONFIRMATION gets the back arrow, including an unknown
                // one left at -1; a null tag skips this block and keeps the current icon.
                if (step == 0) {
                    toolbar.setNavigationIcon(null);
                } else {
                    toolbar.setNavigationIcon(R.drawable.sport_48_arrow_left);
                }
            }

            // Every call ends with the step 4 layout, whatever the tag: toolbar visible on the
            // colour background, content below it, logo shown.
            updateToolbarForStep(4);

        }
    }

    /**
     * If accountId or userName is null, account creation opens; otherwise the basket opens with
     * the token and account. Each branch records its own view event first, and both reach the
     * controller through getPurchaseState.
     */
    private void showNextStep() {
        if (accountId == null || userName == null) {
            Event event = Event.newBuilder().typeTag().key(getString(R.string.sport_event_view_in_app_create_account)).build();
            EventTracker.getInstance().track(event);
            getPurchaseState().showCreateAccount(offer);
        } else {
            Event event = Event.newBuilder().typeTag().key(getString(R.string.sport_event_view_in_app_basket)).build();
            EventTracker.getInstance().track(event);
            getPurchaseState().showBasket(offer, token, account);
        }
    }

    /**
     * callback for paiement
     */
    @Override
    public void onValidatePayment() {
        // The event is tracked before the superclass handler runs, so it is recorded whatever that
        // handler then does; onValidateBasket and onValidateAccount follow the same order.
        Event event = Event.newBuilder().typeTag().key(getString(R.string.sport_event_user_action_in_app_validate_payment)).build();
        EventTracker.getInstance().track(event);
        super.onValidatePayment();
    }

    @Override
    public void onValidateBasket() {
        Event event = Event.newBuilder().typeTag().key(getString(R.string.sport_event_user_action_in_app_validate_basket)).build();
        EventTracker.getInstance().track(event);
        super.onValidateBasket();
    }

    /**
     * Ends the flow on every call. Only PurchaseType.SUCCESS records the subscribed event and sets
     * RESULT_OK; any other type finishes with whatever result the activity already had, which is
     * RESULT_CANCELED unless it was set elsewhere.
     */
    @Override
    protected void startPurchase(@NonNull PurchaseState.PurchaseType type, @NonNull OttOffer offer, @Nullable String pinCode) {
        if (type == PurchaseState.PurchaseType.SUCCESS) {
            Event event = Event.newBuilder().typeTag().key(getString(R.string.sport_event_view_subscribed_ott)).build();
            EventTracker.getInstance().track(event);
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * Creates an account from the entered credential and password through the activity-scoped
     * AccountViewModel, the same instance onCreate used, and routes each outcome to the purchase
     * controller.
     */
    @Override
    protected void showMessage(@NonNull String credential, @NonNull String password) {
        // retrieve account view model
        AccountViewModel accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);

        accountViewModel.createAccount(
                credential,
                password,
                getString(AccountResources.getCreateAccountLabelRes()),
                true,
                new CreateAccountCallback() {
                      @Override
                      public void onCreateAccountException(@NonNull CreateAccountException e) {
                         // Every failure callback follows this pattern. When the controller
                         // exists, it reports PurchaseStep.OTHER with the callback's name as a
                         // prefix, e.g. createAccount.CreateAccountException() followed by
                         // e.getMessage(); when it does not, the failure is dropped.
                         if (ottPurchase != null) {
                             ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.CreateAccountException() " + e.getMessage());
                         }
                       }

                      @Override
                      public void onPasswordResetException(@NonNull PasswordResetException accountResetPasswordException) {
                          if (ottPurchase != null) {
                              ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.onPasswordResetException() " + accountResetPasswordException.getMessage());
                          }
                      }

                      @Override
                      public void onAccountF5Exception(@NonNull AccountF5Exception accountF5Exception) {
                          if (ottPurchase != null) {
                              ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.onAccountF5Exception() " + accountF5Exception.getMessage());
                          }
                      }

                      @Override
                      public void onAccountLockedException(@NonNull AccountLockedException accountLockedException) {
                          if (ottPurchase != null) {
                              ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.AccountLockedException() " + accountLockedException.getMessage());
                          }
                      }

                      @Override
                      public void onAccountBadPasswordException(@NonNull AccountBadPasswordException accountBadPasswordException) {
                          if (ottPurchase != null) {
                              ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.onAccountBadPasswordException() " + accountBadPasswordException.getMessage());
                          }
                      }

                      @Override
                      public void onAccountBadCredentialsException(@NonNull AccountBadCredentialsException accountBadCredentialsException) {
                          if (ottPurchase != null) {
                              ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.onAccountBadCredentialsException() " + accountBadCredentialsException.getMessage());
                          }
                      }

                      @Override
                      public void onAccountNotAvailableException(@NonNull AccountNotAvailableException accountNotAvailableException) {
                          if (ottPurchase != null) {
                              ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.onAccountNotAvailableException() " + accountNotAvailableException.getMessage());
                          }
                      }

                      @Override
                      public void onAccountUserRightsException(@NonNull AccountUserRightsException accountUserRightsException) {
                          if (ottPurchase != null) {
                              ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.onAccountUserRightsException() " + accountUserRightsException.getMessage());
                          }
                      }

                      @Override
                      public void onActiveAccountException(@NonNull ActiveAccountException exception) {
                          if (ottPurchase != null) {
                              ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.ActiveAccountException() " + exception.getMessage());
                          }
                      }

                      @Override
                      public void onAccountUserProfileException(@NonNull AccountUserProfileException accountUserProfileException) {
                          if (ottPurchase != null) {
                              ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.AccountUserProfileException() " + accountUserProfileException.getMessage());
                          }
                      }

                      @Override
                      public void onAccountBadLoginException(@NonNull AccountBadLoginException accountBadLoginException) {
                          if (ottPurchase != null) {
                              ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.AccountBadLoginException() " + accountBadLoginException.getMessage());
                          }
                      }

                      @Override
                      public void onAccountException(@NonNull AccountException accountException) {
                          if (ottPurchase != null) {
                              ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.onAccountException() " + accountException.getMessage());
                          }
                      }

                      @Override
                      public void onAccountBadCountryException(@NonNull AccountBadCountryException accountBadCountryException) {
                          if (ottPurchase != null) {
                              ottPurchase.onPurchaseError(PurchaseState.PurchaseStep.OTHER, "createAccount.onAccountBadCountryException() " + accountBadCountryException.getMessage());
                          }
                      }

                      @Override
                      public void onSuccess() {
                          // get the account information
                          AccountCredentials accountInformation = accountViewModel.getAccountCredentials();
                          // Reads the credentials the view model holds after creation and notifies
                          // the controller with a new BaseAccount and the token only when a user
                          // name is present; a null user name, like a missing controller, leaves
                          // the flow where it is.
                          if (ottPurchase != null && accountInformation.getUserName() != null) {
                              ottPurchase.onAccountCreated(new BaseAccount(accountInformation.getAccountId(), accountInformation.getUserName()), accountInformation.getToken());
                          }
                      }
                  }
        );
    }

    /**
     * On first call, builds the controller from the fields onCreate copied and then returns that
     * same instance. With accountId null it gets a null account; otherwise it gets an account of
     * accountId and userName. The token is passed in both cases.
     */
    @NonNull
    @Override
    public OttPurchaseController getPurchaseState() {
        if (ottPurchase == null) {
            account = null;
            if (accountId != null) {
                account = new BaseAccount(accountId, userName);
            }
            ottPurchase = new OttPurchaseController(this, R.id.fragment_layout, account, token);
        }
        return ottPurchase;
    }

    @Override
    public void onValidateAccount() {
        Event event = Event.newBuilder().typeTag().key(getString(R.string.sport_event_user_action_in_app_validate_account)).build();
        EventTracker.getInstance().track(event);
        super.onValidateAccount();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sport_login_activity);

        // Credentials are read before the showNextStep call at the end, because that call reaches
        // getPurchaseState, which captures them into the controller once.
        AccountViewModel accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        AccountCredentials credentials = accountViewModel.getAccountCredentials();

        accountId = credentials.getAccountId();
        token = credentials.getToken();
        userName = credentials.getUserName();

        // Without the nested bundle, offer stays null and is still passed to the first step.
        Bundle bundle = getIntent().getBundleExtra(EXTRA_OFFER_BUNDLE);
        if (bundle != null) {
            offer = bundle.getParcelable(EXTRA_OFFER);
        }

        rootLayout = findViewById(R.id.sport_root);

        toolbar = findViewById(R.id.sport_toolbar);

        // update the toolbar navigation whenever the back stack changes
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // With one back stack entry or none, the navigation button finishes the activity; with
            // two or more, it steps back through onBackPressed, e.g. 2 entries pop to 1.
            int nbEntries = getSupportFragmentManager().getBackStackEntryCount();
            if (toolbar != null) {
                if (nbEntries <= 1) {
                    toolbar.setNavigationOnClickListener(view -> finish());
                } else {
                    toolbar.setNavigationOnClickListener(view -> onBackPressed());
                }
            }

            // Toolbar styling is refreshed only here, so a step shown without a back stack change
            // keeps the previous toolbar style.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
            if (currentFragment != null) updateToolbarForFragment(currentFragment.getTag());
        });

        // Runs last, after the views and the back stack listener exist, so any back stack change
        // the first step causes is already observed.
        showNextStep();
    }

    /**
     * Only delegates to the superclass; nothing is refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
