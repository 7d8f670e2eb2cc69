/*
 * Runs the login flow inside one fragment container. The launch intent's action code picks the
 * first screen, and fragments then call back through the implemented callback interfaces. Each
 * callback either swaps fragments through replaceFragment or observes LiveData from
 * AccountViewModel or ProspectViewModel. A rights check (observeRights into onRightsChanged)
 * finishes the login, shows the connected account fragment or shows the prospect home. A
 * login-state observation (observeLoginState into onAction) routes to offers, titles or links. The
 * autoLogin and pendingAction fields, set by provider requests and back presses, steer
 * onRightsChanged, and a back-stack listener keeps the toolbar in step with the top fragment's
 * tag.
 */
package com.welvelia.android.sfrsport.app.account

import accountlogin.LoginHost
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.ArrayRes
import androidx.annotation.IntDef
import androidx.annotation.StringDef
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import backnavigation.BackHandlingFragment
import com.dalrera.android.services.account.ui.model.LoginAccountProvider
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.sport.common.model.RmcSportSession
import com.dalrera.android.sport.common.utils.extension.RmcSportGeoLocation
import com.dalrera.android.sport.common.utils.extension.RmcSportOffer
import com.dalrera.android.sport.common.utils.extension.RmcSportStatus
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.appbar.MaterialToolbar
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.SportApplication
import com.welvelia.android.sfrsport.SportBaseActivity
import com.welvelia.android.sfrsport.app.dialog.MessageDialog
import com.welvelia.android.sfrsport.app.offers.OffersFragment
import com.welvelia.android.sfrsport.app.offers.OffersListFragment
import com.welvelia.android.sfrsport.app.offers.OffersSportFragment
import com.welvelia.android.sfrsport.app.prospect.ProspectFragment
import com.welvelia.android.sfrsport.app.prospect.ProspectViewModel
import com.welvelia.android.sfrsport.utils.CastConfig
import com.welvelia.android.sfrsport.utils.ImmersiveHelper
import com.welvelia.android.sfrsport.utils.IntentUtils
import com.welvelia.android.sfrsport.utils.SessionHelper
import links.LinkOpener
import loginflow.AccountCallbacks
import loginflow.LoginCallbacks
import loginflow.LoginNavigator
import loginflow.SessionCallbacks
import logintitles.LoginTitles
import offertitles.OfferTitles
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import prospecttitles.ProspectTitles
import tracking.Tracker

/**
 * LoginActivity drives the login flow: provider login, rights check once connected,
 * prospect home for non connected users and offers.
 * Use the companion factories to build the launching intent.
 */
class LoginActivity :
    SportBaseActivity(),
    LoginHost,
    LoginNavigator,
    LoginCallbacks,
    AccountCallbacks,
    SessionCallbacks,
    ProviderInstaller.ProviderInstallListener
{
    // Factory methods each build an explicit intent carrying an ACTION_KEY code, which onCreate
    // reads to choose the first screen; the extra keys are private, so callers must go through
    // these factories.
    companion object {
        /**
         * Log
         */
        private val LOG: Logger = LoggerFactory.getLogger(LoginActivity::class.java)

        /**
         * New login intent
         */
        @JvmStatic
        fun newLoginIntent(context: Context, login: String, type: String, token: String?): Intent {
            // onCreate calls onAccountCreated only when login, type and token are all non-null; a
            // null token here makes it fall back to the provider login screen.
            return Intent(context, LoginActivity::class.java).apply {
                putExtra(ACTION_KEY, ActionCode.LOGIN)
                putExtra(LOGIN_KEY, login)
                putExtra(TYPE_KEY, type)
                putExtra(TOKEN_KEY, token)
            }
        }

        /**
         * No session travels in this intent; onCreate shows the connected fragment with a session
         * built from two empty strings plus ANONYM, PREMIUM and ACTIVE values.
         */
        fun newConnectedIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                putExtra(ACTION_KEY, ActionCode.CONNECTED)
            }
        }

        /**
         * New provider login intent
         */
        @JvmStatic
        fun newProviderIntent(context: Context, loginAccountProvider: LoginAccountProvider, login: String): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                // Only the provider's integer accountType is stored; the provider is looked up
                // again by that number in ProviderLoginFragment.providers, so a type missing from
                // that list yields no provider.
                putExtra(ACCOUNT_PROVIDER_KEY, loginAccountProvider.accountType)
                putExtra(LOGIN_KEY, login)
                putExtra(ACTION_KEY, ActionCode.PROVIDER)
            }
        }

        /**
         * Create check intent
         */
        @JvmStatic
        fun newCheckIntent(context: Context): Intent {
            // onCreate answers this code by calling observeLoginState, so the result arrives
            // through onAction.
            return Intent(context, LoginActivity::class.java).apply {
                putExtra(ACTION_KEY, ActionCode.CHECK)
            }
        }

        /**
         * New refresh intent, showing the prospect home
         */
        @JvmStatic
        fun newRefreshIntent(context: Context): Intent {
            // onCreate answers this code by showing the prospect home, which first clears the
            // application session.
            return Intent(context, LoginActivity::class.java).apply {
                putExtra(ACTION_KEY, ActionCode.REFRESH)
            }
        }

        /**
         * Opened in a browser by openLegalNotice through ImmersiveHelper.openInBrowser.
         */
        private const val LEGAL_NOTICE_URL = "http://links.example/app-legal-notice"

        /**
         * Next intent action or none
         */
        private const val ACTION_KEY = "bundle_action"

        /**
         * Intent extra for login
         */
        private const val LOGIN_KEY = "bundle_login_key"

        /**
         * Intent extra for login type
         */
        private const val TYPE_KEY = "bundle_type_key"

        /**
         * Intent extra for token
         */
        private const val TOKEN_KEY = "bundle_token_key"

        /**
         * Intent extra for provider
         */
        private const val ACCOUNT_PROVIDER_KEY = "bundle_account_provider"
    }

    /**
     * Action codes
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [
        ActionCode.DEFAULT,
        ActionCode.REFRESH,
        ActionCode.LOGIN,
        ActionCode.CONNECTED,
        ActionCode.PROVIDER,
        ActionCode.CHECK]
    )
    // Read with getInt(ACTION_KEY, DEFAULT), so an intent that has extras but no action key
    // behaves as DEFAULT and shows the provider login.
    annotation class ActionCode {
        /**
         * Action codes
         */
        companion object Constants {
            /**
             * Default action
             */
            const val DEFAULT = 0

            /**
             * Refresh, showing the prospect home
             */
            const val REFRESH = 1

            /**
             * Login with type and token
             */
            const val LOGIN = 2

            /**
             * Connected
             */
            const val CONNECTED = 3

            /**
             * Provider login
             */
            const val PROVIDER = 4

            /**
             * Check
             */
            const val CHECK = 5
        }
    }

    /**
     * Values of the pending action.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [
        NoValue.UNSET,
        NoValue.ZERO
    ])
    // Values stored in pendingAction; ZERO is set when back leaves FT_AOF or FT_AOM, and UNSET
    // matches the field's initial -1.
    annotation class NoValue {
        companion object Constants {
            const val UNSET = -1
            const val ZERO = 0
        }
    }

    /**
     * Fragment tag
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(value = [
        FragmentTag.FT_L,
        FragmentTag.FT_LH,
        FragmentTag.FT_FP,
        FragmentTag.FT_LNH,
        FragmentTag.FT_LP,
        FragmentTag.FT_AOM,
        FragmentTag.FT_AOF,
        FragmentTag.FT_GTS,
        FragmentTag.FT_O,
        FragmentTag.FT_OO,
        FragmentTag.FT_OS,
        FragmentTag.FT_PR,
        FragmentTag.FT_RA,
        FragmentTag.FT_OW
    ])
    // Tags are given to replaceFragment and read back from fragment.tag by applyTagLayout and
    // onBackPressed; FT_PR, FT_LH, FT_FP and a null tag all fall into applyTagLayout's else
    // branch, which hides the toolbar.
    annotation class FragmentTag {
        /**
         * Fragment tags
         */
        companion object Constants {
            /**
             * Login
             */
            const val FT_L = "ft_l"

            /**
             * Not among the tags that applyTagLayout maps to state 4.
             */
            const val FT_LH = "ft_lh"

            /**
             * Not among the tags that applyTagLayout maps to state 4.
             */
            const val FT_FP = "ft_fp"

            /**
             * Login New Account
             */
            const val FT_LNH = "ft_lnh"

            /**
             * Login Provider
             */
            const val FT_LP = "ft_lp"

            /**
             * A back press on FT_AOM or FT_AOF sets pendingAction to ZERO, clears the stack and
             * checks rights again.
             */
            const val FT_AOM = "ft_aom"

            /**
             * Handled on back exactly like FT_AOM.
             */
            const val FT_AOF = "ft_aof"

            /**
             * Set by showOffersFragment on OffersListFragment; back from it clears the whole stack
             * and shows the prospect home.
             */
            const val FT_GTS = "ft_gts"

            /**
             * Offer list
             */
            const val FT_O = "ft_o"

            /**
             * Set by showOffers on OffersSportFragment; back with one entry left resets
             * pendingAction and checks rights again.
             */
            const val FT_OO = "ft_oo"

            /**
             * Handled on back exactly like FT_GTS.
             */
            const val FT_OS = "ft_os"

            /**
             * Used here only in applyTagLayout's toolbar state 4 list.
             */
            const val FT_OW = "ft_ow"

            /**
             * Prospect home for non connected user
             */
            const val FT_PR = "ft_pr"

            /**
             * Connected account
             */
            const val FT_RA = "ft_ra"
        }
    }

    /**
     * Account helper
     */
    private var accountHelper: AccountHelper? = null

    /**
     * Launch intent
     */
    private var launchIntent: Intent? = null

    // Set true by onProviderRequested and false by onProviderAccountSelected; when true, a
    // non-premium rights result may restart login-state observation instead of showing the
    // connected fragment.
    private var autoLogin: Boolean = false

    /**
     * Tool bar
     */
    private var toolbar: MaterialToolbar? = null

    // Assigned in onCreate before any layout state is applied; applyLayoutState clones and
    // rewrites its constraints.
    private lateinit var constraintLayout: ConstraintLayout

    // Set only by observeLoginState; kept so onAction and onDestroy can remove this activity's
    // observer.
    private var rightsLiveData: LiveData<LoginAction>? = null

    // Set from the launch extras, passed to the login fragment factories, and reset to empty on
    // session reset or when back leaves FT_L.
    private var login: String? = ""

    // One-shot flag that matches NoValue; onRightsChanged consumes ZERO and puts it back to -1
    // after showing the connected fragment once.
    private var pendingAction = -1

    private fun replaceFragment(
        fragment: Fragment,
        tag: String
    ) {
        // Each screen is pushed onto the back stack under its fragment class's simple name, so
        // backStackEntryCount counts screens and a single pop returns to the previous one.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slideIn, R.anim.slideOut)
            .addToBackStack(fragment.javaClass.simpleName)
            .replace(R.id.fragmentContainer, fragment, tag)
            .commit()
        // The title is cleared straight away; updateToolbarNavigation later sets it from the top
        // entry's breadCrumbTitle when the back stack changes.
        ImmersiveHelper.setTitle(this, "")
    }

    /**
     * Launch flow after connect to observe rights
     */
    private fun observeRights() {
        // ViewModelProvider(this) uses the overridden defaultViewModelProviderFactory, so every
        // lookup in this activity returns the same AccountViewModel, built by the injector's
        // factory.
        val viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        val checkRightsLiveData = viewModel.checkRights()
        // The LiveData itself is passed along so the handler can detach after the first value,
        // making each observeRights call handle exactly one emission.
        checkRightsLiveData.observe(this) { session -> this.onRightsChanged(checkRightsLiveData, session) }
    }

    /**
     * [onRightsChanged] handle different case:
     * - RmcSportSession.NotConnected -> display prospect home
     * - RmcSportSession.Connected -> Check connection type:
     *      - RmcSportSession.Connected.ConnectedType.FALLBACK -> finish login
     *      - RmcSportSession.Connected.ConnectedType.PREMIUM -> finish login
     *      - RmcSportSession.Connected.ConnectedType.NOT_PREMIUM -> non premium account
     */
    private fun onRightsChanged(checkRightsLiveData: LiveData<RmcSportSession>, rmcSportSession: RmcSportSession) {
        // Detaching first means later rights changes are ignored until observeRights is called
        // again, for example from a back press or onLoginCompleted.
        checkRightsLiveData.removeObservers(this)
        // FALLBACK and PREMIUM both clean the session helper state and finish the login.
        if (rmcSportSession is RmcSportSession.Connected) {
            when (rmcSportSession.access) {
                RmcSportSession.Connected.Access.FALLBACK -> {
                    SessionHelper.cleanSession(application)
                    finishLogin()
                }
                RmcSportSession.Connected.Access.PREMIUM -> {
                    SessionHelper.cleanSession(application)
                    //  The connected user has rights to access to premium content
                    finishLogin()
                }
                RmcSportSession.Connected.Access.NOT_PREMIUM -> {
                    //  Non premium users authenticated by Google or Amazon finish the login
                    when (rmcSportSession.authentKey) {
                        // The session's authentKey is compared with the configured Google and
                        // Amazon authent values; a match finishes the login even without premium
                        // rights.
                        CastConfig.value(CastConfig.ConfigKey.SPORT_GOOGLE_AUTHENT),
                        CastConfig.value(CastConfig.ConfigKey.SPORT_AMAZON_AUTHENT) -> {
                            SessionHelper.cleanSession(application)
                            finishLogin()
                        }
                        else -> {
                            //  The connected user has rights to access to non premium content
                            SessionHelper.logout(application)
                            // Example: back from FT_AOM sets pendingAction to ZERO and calls
                            // observeRights; with autoLogin true, this branch resets the flag and
                            // shows the connected fragment, while a -1 flag instead starts
                            // observeLoginState, so the result goes through onAction.
                            if (autoLogin) {
                                if (pendingAction == NoValue.ZERO) {
                                    pendingAction = -1
                                    showConnectedFragment(rmcSportSession)
                                } else {
                                    observeLoginState()
                                }
                            } else {
                                showConnectedFragment(rmcSportSession)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        } else if (rmcSportSession is RmcSportSession.NotConnected) {
            //  Not connected
            SessionHelper.logout(application)
            // A session that is not connected is logged out and sent to the prospect home; any
            // other session type, and connected access values not listed above, leave the current
            // screen unchanged.
            showProspectHome()
        }
    }

    /**
     * Apply toolbar and fragment container layout for a state:
     * 0 and 1 -> container under the top of the parent, transparent toolbar,
     * 2 and 4 -> container under the toolbar,
     * 3 -> toolbar hidden.
     * The toolbar title view is shown for 1 and 4 only.
     */
    private fun applyLayoutState(state: Int) {
        // With no toolbar found in the layout, no state is applied at all.
        val toolbar = this.toolbar ?: return
        when (state) {
            0,
            1 -> {
                toolbar.visibility = View.VISIBLE
                val set = ConstraintSet()
                set.clone(constraintLayout)
                // In states 0 and 1 the container's top is pinned to the parent's top, so content
                // runs under the transparent toolbar.
                set.connect(R.id.fragmentContainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.applyTo(constraintLayout)
                toolbar.setBackgroundResource(android.R.color.transparent)
                toolbar.findViewById<View>(R.id.toolbarTitle).visibility =
                    if (state == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
            4,
            2 -> {
                toolbar.visibility = View.VISIBLE
                val set = ConstraintSet()
                set.clone(constraintLayout)
                // In states 2 and 4 the container starts below the toolbar, which gets the opaque
                // toolbarBackground colour.
                set.connect(R.id.fragmentContainer, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.BOTTOM)
                set.applyTo(constraintLayout)
                toolbar.setBackgroundResource(R.color.toolbarBackground)
                toolbar.findViewById<View>(R.id.toolbarTitle).visibility =
                    if (state == 4) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            3 -> {
                // State 3 only hides the toolbar; the container constraint keeps whatever the
                // previous state set.
                toolbar.visibility = View.GONE
            }
            else -> {
                //  Unknown state
            }
        }
    }

    /**
     * Apply the layout state matching the fragment tag
     */
    private fun applyTagLayout(@FragmentTag tag: String?) {
        // Only states 4 and 3 come from here; for example FT_RA gives 4, a visible toolbar with
        // its title shown and the container under it, while FT_PR gives 3 and hides the toolbar.
        applyLayoutState(
            when(tag) {
                FragmentTag.FT_AOF,
                FragmentTag.FT_AOM,
                FragmentTag.FT_GTS,
                FragmentTag.FT_LNH,
                FragmentTag.FT_L,
                FragmentTag.FT_O,
                FragmentTag.FT_LP,
                FragmentTag.FT_OO,
                FragmentTag.FT_OS,
                FragmentTag.FT_OW,
                FragmentTag.FT_RA -> {
                    4
                }
                else -> 3
            }
        )
    }

    /**
     * Show provider login
     */
    private fun showProviderLogin() {
        // Example: an intent from newProviderIntent yields that provider and remove = true, while
        // an intent with no extras leaves provider null and remove false.
        var provider: LoginAccountProvider? = null
        var remove = false
        val intentExtra = launchIntent?.extras
        if (intentExtra != null) {
            // Bundle.getInt returns 0 when the key is absent, so the lookup then matches a
            // provider whose accountType is 0, if the list has one.
            provider = ProviderLoginFragment.providers.firstOrNull { it.accountType == intentExtra.getInt(ACCOUNT_PROVIDER_KEY) }
            remove = intentExtra.getInt(ACTION_KEY) == ActionCode.PROVIDER
        }
        // accountHelper is assigned in onCreate; the !! throws if this runs before that
        // assignment.
        replaceFragment(accountHelper!!.loginFragment(provider, login, remove), FragmentTag.FT_LP)
    }

    /**
     * Clear application user session
     */
    private fun clearSession() {
        // The cast requires the application class to be SportApplication; the injector owns the
        // session that is cleared.
        val application = this.application as SportApplication
        application.injector.clearSession()
    }

    /**
     * Finish login
     */
    private fun finishLogin() {
        // The whole stack is popped synchronously before IntentUtils.onLoginFinished is told and
        // the activity finishes.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        IntentUtils.onLoginFinished(this)
        finish()
    }

    /**
     * Show connected fragment
     */
    private fun showConnectedFragment(rmcSportSession: RmcSportSession.Connected) {
        // Clearing the stack first makes the connected fragment the only entry, so no back arrow
        // shows, and a back press from FT_RA with one entry goes to the prospect home.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        replaceFragment(accountHelper!!.connectedFragment(rmcSportSession), FragmentTag.FT_RA)
    }

    /**
     * Show prospect home
     */
    private fun showProspectHome() {
        // The session is cleared before the home data is requested; the observer stays attached
        // for the activity's lifetime.
        val viewModel = ViewModelProvider(this).get(ProspectViewModel::class.java)
        clearSession()
        val homeData = viewModel.homeData()
        homeData.observe(this) {
            if (it is DataResult.Success) {
                // Every Success emission passes through here, so the tag check stops a second
                // prospect fragment from being pushed; non-success results are ignored.
                if (supportFragmentManager.findFragmentByTag(FragmentTag.FT_PR) == null) {
                    replaceFragment(ProspectFragment.newInstance(it.result), FragmentTag.FT_PR)
                }
            }
        }
    }

    /**
     * Open the url matching the title, or the offers fragment
     */
    private fun showTitleFor(tag: String?) {
        // The tag is compared with the localized titles of the title resources, so a match depends
        // on those strings; a null or unknown tag opens the offers list instead.
        @StringRes val urlRes: Int? = when (tag) {
            getString(LoginTitles.SECOND_LINK.titleRes) -> R.string.loginSecondLinkUrl
            getString(LoginTitles.FIRST_LINK.titleRes) -> R.string.loginFirstLinkUrl
            getString(LoginTitles.THIRD_LINK.titleRes) -> R.string.loginThirdLinkUrl
            getString(OfferTitles.FIRST_LINK.titleRes) -> R.string.offerFirstLinkUrl
            getString(ProspectTitles.FIFTH_LINK.titleRes) -> R.string.prospectFifthLinkUrl
            getString(ProspectTitles.THIRD_LINK.titleRes) -> R.string.prospectThirdLinkUrl
            getString(ProspectTitles.FOURTH_LINK.titleRes) -> R.string.prospectFourthLinkUrl
            else -> null
        }
        if (urlRes == null) {
            showOffersFragment()
        } else {
            openUrl(getString(urlRes))
        }
    }

    private fun updateToolbarNavigation() {
        // Runs on every back-stack change; more than one entry shows the back arrow, and one or
        // none hides it.
        val count = supportFragmentManager.backStackEntryCount
        if (count > 1) {
            //  Show arrow
            toolbar?.setNavigationIcon(R.drawable.navigationBack)
        } else {
            //  Hide arrow
            toolbar?.setNavigationIcon(null)
        }

        //  Set title
        if (count > 0) {
            // The title comes from the top entry's breadcrumb title.
            ImmersiveHelper.setTitle(this, supportFragmentManager.getBackStackEntryAt(count - 1).breadCrumbTitle)
        }

        // The toolbar layout follows the tag of the fragment currently in the container, not the
        // back-stack entry name.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (fragment != null) {
            applyTagLayout(fragment.tag)
        }
    }

    /**
     * Dismiss a dialog containing an error message.
     * @param intent Intent to launch.
     */
    private fun dismissDialog(messageDialog: MessageDialog, intent: PendingIntent?) {
        // The dialog is dismissed first; a cancelled PendingIntent is swallowed, so the dialog
        // still closes without side effects.
        messageDialog.dismiss()
        if (intent != null) {
            try {
                intent.send()
            } catch (e: PendingIntent.CanceledException) {
                // Do nothing.
            }
        }
    }

    /**
     * Handles login actions.
     * @param action action to handle.
     */
    private fun onAction(action: LoginAction) {
        // The login-state observer is detached before the action is handled, so each
        // observeLoginState call routes at most one action.
        rightsLiveData?.removeObservers(this)
        when (action) {
            is LoginAction.Title -> {
                showTitleFor(action.tag)
            }
            is LoginAction.Offers -> {
                showOffers()
            }
            is LoginAction.OffersFragment -> {
                showOffersFragment()
            }
            is LoginAction.DeepLink -> {
                openDeepLink(action.url)
            }
            is LoginAction.ExternalLink -> {
                openExternalLink(action.url)
            }
        }
    }

    // Used by showTitleFor for the title URLs read from string resources.
    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Opens an external link.
     * @param url must be not null
     */
    private fun openExternalLink(url: String) {
        // A view event is tracked before the link is handed to LinkOpener.
        Tracker.getInstance().track(
            Event.newBuilder()
                .typeView()
                .value(getString(R.string.trackingExternalLinkView))
                .build()
        )
        // The link opens with no extra argument beyond the activity and URL.
        LinkOpener.open(this, url, null)
    }

    /**
     * Shows the offers fragment.
     */
    private fun showOffersFragment() {
        // The offers list is pushed under FT_GTS, which makes it toolbar state 4 and gives it the
        // back behaviour that clears the stack.
        replaceFragment(
            OffersListFragment(),
            FragmentTag.FT_GTS
        )
    }


    /**
     * Opens a deep link.
     * @param url must be not null
     */
    private fun openDeepLink(url: String) {
        // Same path as openExternalLink, differing only in the tracked view value.
        Tracker.getInstance().track(
            Event.newBuilder()
                .typeView()
                .value(getString(R.string.trackingDeepLinkView))
                .build()
        )
        LinkOpener.open(this, url, null)
    }

    /**
     * Show offers
     */
    private fun showOffers() {
        // A view event is tracked before OffersSportFragment is pushed under FT_OO.
        Tracker.getInstance().track(
            Event.newBuilder()
                .typeView()
                .value(getString(R.string.trackingOffersView))
                .build()
        )
        replaceFragment(OffersSportFragment(), FragmentTag.FT_OO)
    }

    /**
     * Open legal notice url
     */
    override fun openLegalNotice() {
        ImmersiveHelper.openInBrowser(this, LEGAL_NOTICE_URL)
    }

    /**
     * onProviderLoginRequested
     */
    override fun onProviderLoginRequested(
        accountProvider: LoginAccountProvider,
        login: String?
    ) {
        // The safe call makes this a no-op if the helper is not yet set.
        accountHelper?.loginWithProvider(accountProvider, login)
    }

    /**
     * onLoginCancelled
     */
    override fun onLoginCancelled(login: String) {
        // Cancelling takes the same route as a back press, including the session clear when the
        // current tag is FT_L.
        onBackPressed()
    }

    /**
     * onProviderAccountSelected
     */
    override fun onProviderAccountSelected(
        accountProvider: LoginAccountProvider,
        login: String?,
        it: List<LoginAccountProvider>?,
        remove: Boolean
    ) {
        // Switches off autoLogin, so a later non-premium result shows the connected fragment
        // directly.
        replaceFragment(accountHelper!!.providerLoginFragment(accountProvider, login, remove), FragmentTag.FT_L)
        autoLogin = false
    }

    /**
     * onAccountCreated
     */
    override fun onAccountCreated(login: String, accountType: String, token: String) {
        // The helper records the account, then a one-shot rights check decides the next screen.
        accountHelper!!.onAccountCreated(login, accountType, token)
        observeRights()
    }

    /**
     * onSessionReset
     */
    override fun onSessionReset() {
        // The application is marked as not authenticated, the stack is cleared and the prospect
        // home is shown before login is reset.
        val application = this.application as SportApplication
        application.isAuthenticated = false
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showProspectHome()
        login = ""
    }

    /**
     * onProviderChosen
     */
    override fun onProviderChosen(
        accountProvider: LoginAccountProvider,
        providers: List<LoginAccountProvider>?
    ) {
        // Forwarded to the helper with the full provider list, which may be null.
        accountHelper?.providerChosen(accountProvider, providers)
    }

    /**
     * onLoginRequested
     */
    override fun onLoginRequested() {
        // A login view event is tracked, then the provider login screen is pushed under FT_LP.
        Tracker.getInstance().track(
            Event.newBuilder()
                .typeView()
                .value(getString(R.string.trackingLoginView))
                .build()
        )
        showProviderLogin()
    }

    /**
     * onOffersRequested
     */
    override fun onOffersRequested() {
        // Tracked as a user action with a key rather than a view event, then OffersFragment is
        // pushed under FT_O.
        Tracker.getInstance().track(
            Event.newBuilder()
                .typeUserAction()
                .key(getString(R.string.trackingOffersAction))
                .build()
        )
        replaceFragment(OffersFragment.newInstance(), FragmentTag.FT_O)
    }

    /**
     * onProviderRequested
     */
    override fun onProviderRequested(loginAccountProvider: LoginAccountProvider) {
        // Switches on autoLogin, so a later non-premium rights result may restart login-state
        // observation.
        replaceFragment(accountHelper!!.providerLoginFragment(loginAccountProvider, null, false), FragmentTag.FT_L)
        autoLogin = true
    }

    /**
     * Return our application model factory
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // Every ViewModelProvider(this) call in this activity builds its view models through
            // the injector's factory.
            val application = this.application as SportApplication
            return application.injector.viewModelFactory
        }

    /**
     * onUrlOpened
     */
    override fun onUrlOpened(url: String) {
        // Forwarded to the helper; does nothing if the helper is not set.
        accountHelper?.handleUrl(url)
    }

    /**
     * Transmit to account helper
     */
    override fun showMessage(@StringRes titleId: Int, @ArrayRes messageId: Int) {
        // Forwarded to the helper; does nothing if the helper is not set.
        accountHelper?.showMessage(titleId, messageId)
    }

    /**
     * Back navigation depending on the current fragment tag
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // A BackHandlingFragment can consume the press; any other fragment counts as not handled.
        val handleBack = (fragment as? BackHandlingFragment)?.handleBack(false) ?: false
        // The session and login are cleared on leaving FT_L even when the fragment consumed the
        // press.
        if (FragmentTag.FT_L == fragment?.tag) {
            clearSession()
            login = ""
        }
        if (!handleBack) {
            // With an empty container nothing happens at all.
            if (fragment != null) {
                val tag = fragment.tag
                val count = supportFragmentManager.backStackEntryCount
                if (tag != null) {
                    when (tag) {
                        FragmentTag.FT_OS,
                        FragmentTag.FT_GTS -> {
                            // FT_OS and FT_GTS always clear the whole stack and return to the
                            // prospect home.
                            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            showProspectHome()
                        }
                        FragmentTag.FT_LP,
                        FragmentTag.FT_L,
                        FragmentTag.FT_O,
                        FragmentTag.FT_RA -> if (count > 1) {
                            // Example: FT_L pushed over FT_LP gives a count of 2, so only FT_L is
                            // popped; with a count of 1 the stack is cleared and the prospect home
                            // shown.
                            supportFragmentManager.popBackStackImmediate()
                        } else {
                            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            showProspectHome()
                        }
                        FragmentTag.FT_AOF,
                        FragmentTag.FT_AOM -> {
                            // ZERO makes the next non-premium rights result show the connected
                            // fragment once when autoLogin is true.
                            pendingAction = NoValue.ZERO
                            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            observeRights()
                        }
                        FragmentTag.FT_OO -> if (count > 1) {
                            supportFragmentManager.popBackStackImmediate()
                        } else {
                            // -1 makes a non-premium result with autoLogin true start
                            // observeLoginState instead.
                            pendingAction = -1
                            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            observeRights()
                        }
                        else -> if (count > 1) {
                            supportFragmentManager.popBackStackImmediate()
                        } else {
                            // Any other tag on the last entry closes the activity.
                            finish()
                        }
                    }
                } else {
                    // An untagged fragment simply pops one entry.
                    supportFragmentManager.popBackStackImmediate()
                }
            }
        }
    }

    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system bar modes are set before the layout is inflated and again after the first
        // screen is chosen.
        ImmersiveHelper.setStatusBarMode(this, 0)
        ImmersiveHelper.setNavigationBarMode(this, 1)
        //  Set layout resource
        setContentView(R.layout.activityLogin)
        // The helper is created before any path below calls showProviderLogin or the other
        // fragment factories that use it.
        accountHelper = AccountHelper(this, R.id.fragmentContainer)
        val foundConstraintLayout = findViewById<ConstraintLayout>(R.id.constraintLayout)
        this.constraintLayout = foundConstraintLayout
        val foundToolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        this.toolbar = foundToolbar
        if (foundToolbar != null) {
            setSupportActionBar(foundToolbar)
        }
        val launchIntent = intent
        this.launchIntent = launchIntent
        val intentExtra = launchIntent?.extras
        // After recreation with a fragment already restored, the action is not replayed, so the
        // restored back stack is kept.
        if (savedInstanceState != null && supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) {
            // Restored fragments are kept as they are.
        } else if (intentExtra != null) {
            // A missing ACTION_KEY reads as DEFAULT.
            when (intentExtra.getInt(ACTION_KEY, ActionCode.DEFAULT)) {
                ActionCode.DEFAULT -> {
                    showProviderLogin()
                }
                ActionCode.REFRESH -> {
                    showProspectHome()
                }
                ActionCode.LOGIN -> {
                    login = intentExtra.getString(LOGIN_KEY)
                    val type = intentExtra.getString(TYPE_KEY)
                    val token = intentExtra.getString(TOKEN_KEY)

                    // The account is created only when login, type and token are all present; any
                    // null one falls back to the provider login.
                    login?.let {
                        if (type == null || token == null) {
                            showProviderLogin()
                        } else {
                            onAccountCreated(it, type, token)
                        }
                    } ?: showProviderLogin()
                }
                ActionCode.CONNECTED -> {
                    // The connected fragment receives a session made from empty strings with
                    // ANONYM location, PREMIUM offer and ACTIVE status.
                    showConnectedFragment(
                        RmcSportSession.Connected(
                            "",
                            "",
                            RmcSportGeoLocation.ANONYM,
                            RmcSportOffer.PREMIUM,
                            RmcSportStatus.ACTIVE
                        )
                    )
                }
                ActionCode.CHECK -> {
                    observeLoginState()
                }
                ActionCode.PROVIDER -> {
                    // When no provider matches the stored account type, no fragment is pushed.
                    login = intentExtra.getString(LOGIN_KEY)
                    val provider =
                        ProviderLoginFragment.providers.firstOrNull { it.accountType == intentExtra.getInt(ACCOUNT_PROVIDER_KEY) }
                    provider?.let {
                        onProviderAccountSelected(it, login, null, true)
                    }
                }
                else -> { /* DO Nothing */
                }
            }
        } else {
            // An intent with no extras shows the provider login.
            showProviderLogin()
        }
        ImmersiveHelper.setStatusBarMode(this, 0)
        ImmersiveHelper.setNavigationBarMode(this, 1)

        // Every later push or pop refreshes the arrow, title and toolbar layout through this
        // listener.
        supportFragmentManager.addOnBackStackChangedListener { updateToolbarNavigation() }
    }

    /**
     * onStart
     */
    override fun onStart() {
        super.onStart()
    }

    /**
     * onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        // Detaches the login-state observer if one was registered.
        rightsLiveData?.removeObservers(this)
    }

    /**
     * onProviderInstalled
     */
    override fun onProviderInstalled() {
        // Nothing to do
    }

    /**
     * Called when the provider install error cannot be resolved by the user.
     */
    private fun onProviderInstallSkipped() {
        // Nothing to do
    }

    /**
     * Start login from account state
     */
    override fun onLoginCompleted(login: String) {
        // A completed login triggers a one-shot rights check that picks the next screen.
        observeRights()
    }

    /**
     * navigateToNewUserFragment
     */
    override fun showNewAccountFragment() {
        // The new account screen is pushed under FT_LNH, toolbar state 4.
        replaceFragment(NewAccountFragment.createFragment(), FragmentTag.FT_LNH)
    }

    /**
     * Starts account state refresh
     */
    override fun observeLoginState() {
        // Each call builds a fresh LiveData through loginState and replaces the stored reference,
        // which onAction later detaches.
        rightsLiveData = ViewModelProvider(this)[AccountViewModel::class.java].loginState(this)
        rightsLiveData?.observe(this, sessionObserver)

    }

    /**
     * Define session observer
     */
    private val sessionObserver = Observer<LoginAction> { this.onAction(it) }

    /**
     * Handle item selection
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes through onBackPressed, so it follows the same tag rules as
        // the system back.
        val home = if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
        return home
    }

    /**
     * onResume
     */
    override fun onResume() {
        super.onResume()
        // Any throwable from the check or the install request is swallowed, so a failure here
        // never stops onResume.
        try {
            //  Check if provider is installed and install it if missing
            val isProviderInstalled =
                ViewModelProvider(this)[AccountViewModel::class.java].isProviderInstalled()
            if (!isProviderInstalled) {
                // The install runs asynchronously and reports back through onProviderInstalled or
                // onProviderInstallFailed.
                ProviderInstaller.installIfNeededAsync(this, this)
            }
        } catch (t: Throwable) {
            //  Skipped error guard
        }
    }

    /**
     * onProviderInstallFailed
     */
    override fun onProviderInstallFailed(errorCode: Int, startResolutionIntent: Intent?) {
        val apiAvailability = GoogleApiAvailability.getInstance()

        // Only errors the user can resolve get a dialog; any other error ends in
        // onProviderInstallSkipped.
        if (apiAvailability.isUserResolvableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user to install/update/enable Google Play services.
            val status = apiAvailability.isGooglePlayServicesAvailable(this)
            // May be null, in which case closing the dialog only dismisses it.
            val errorResolvePendingIntent = apiAvailability.getErrorResolutionPendingIntent(this, status, 0)

            try {
                // Example: SERVICE_DISABLED picks the enable message and
                // SERVICE_VERSION_UPDATE_REQUIRED the update message; an unlisted status yields
                // null and no dialog.
                val errorMessage : String? = when (status) {
                    ConnectionResult.SERVICE_DISABLED -> getString(
                        R.string.playServicesEnableMessage,
                        getString(R.string.playServicesName)
                    )
                    ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> getString(
                        R.string.playServicesUpdateMessage,
                        getString(R.string.playServicesName)
                    )
                    ConnectionResult.SIGN_IN_REQUIRED, ConnectionResult.SIGN_IN_FAILED -> getString(
                        R.string.playServicesUpdateMessage,
                        getString(R.string.playServicesName)
                    )
                    else -> null
                }

                //  If an error message has been made ready show it to user
                errorMessage?.let {
                    val messageDialog = MessageDialog(this, getString(R.string.playServicesErrorTitle), errorMessage)
                    // The dialog's action dismisses it and then sends the resolution intent, if
                    // there is one.
                    messageDialog.setOnActionListener {
                        dismissDialog(messageDialog, errorResolvePendingIntent)
                    }
                    // The dialog is not shown while the activity is finishing, and any exception
                    // while showing it is swallowed.
                    if (!isFinishing) {
                        messageDialog.show()
                    }
                }
            } catch (exp: Exception) {
                //  Prevent general crashing when displaying UI is impossible
            }
        } else {
            // Unrecoverable error
            onProviderInstallSkipped()
        }
    }
}
