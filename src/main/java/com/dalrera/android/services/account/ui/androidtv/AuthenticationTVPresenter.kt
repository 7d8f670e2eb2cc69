/*
 * Runs the Android TV sign-in flow by adding leanback guided-step fragments to the activity in
 * response to listener callbacks. The public show methods make a root step and store the login
 * options in mutable fields. Later callbacks (provider choice, retry, reset requests) read those
 * fields back to rebuild steps, so one presenter instance must serve the whole flow. Password
 * checks go to the activity. Completion either finishes at once or first shows a success message,
 * and finishing happens when that message is dismissed. Every error callback shows an error
 * message whose dismissal sends the activity back.
 */
package com.dalrera.android.services.account.ui.androidtv

import androidx.fragment.app.FragmentManager
import androidx.leanback.app.GuidedStepSupportFragment
import com.dalrera.android.services.account.ui.androidtv.fragment.LoginAccountProviderStepFragment
import com.dalrera.android.services.account.ui.androidtv.fragment.LoginStepFragment
import com.dalrera.android.services.account.ui.androidtv.fragment.GuidedStepVariantFragment
import com.dalrera.android.services.account.ui.androidtv.fragment.MessageFragment
import com.dalrera.android.services.account.ui.androidtv.fragment.reset.ResetPasswordLoginStepFragment
import com.dalrera.android.services.account.ui.androidtv.fragment.reset.ResetPasswordMobileValidationStepFragment
import com.dalrera.android.services.account.ui.androidtv.fragment.reset.ResetStepFragment
import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv
import com.dalrera.android.services.authent.model.ResetMedia
import listener.AccountSelectionListener
import listener.AuthenticationFlowListener
import listener.ErrorListener
import listener.LoginStepListener
import listener.MessageListener
import listener.ResetFlowListener
import listener.RetryListener
import org.slf4j.LoggerFactory

/**
 * One object takes every listener role, so all steps report into the same shared state.
 */
internal class AuthenticationTVPresenter(
    loginAccountProviderTv: LoginAccountProviderTv,
    private val activity: AuthenticationTVAbstractActivity
) : AuthenticationFlowListener,
    LoginStepListener,
    ResetFlowListener,
    MessageListener,
    ErrorListener,
    AccountSelectionListener,
    RetryListener {

    companion object {
        private val LOG = LoggerFactory.getLogger(AuthenticationTVPresenter::class.java)
    }

    /**
     * Set by the show methods, reset callbacks and setCredentials. It is read with !! in
     * onSetAccountProvider and onRetryLogin, so one of those must have run first or those calls
     * throw.
     */
    private var login: String? = null
    private var token: String? = null
    private var accountType: String? = null
    private var isNewAccount: Boolean = false
    /**
     * completeAuthentication reads this to choose between showing a SUCCESS message first and
     * finishing at once.
     */
    private var showSuccessOnCompletion: Boolean = false
    private var isAutoLogin: Boolean = false

    /**
     * Starts as the constructor's provider. It is replaced when the chooser gets exactly one
     * provider or when onSetAccountProvider picks one. Every login and reset fragment built later
     * gets this value, and it also supplies the brand name in reset texts.
     */
    private var accountProvider = loginAccountProviderTv

    private fun showStepOne() {
        // add stacks the step on the current back stack rather than replacing the root, so Back
        // returns to the previous step.
        val fragment = GuidedStepVariantFragment.newInstance(1)
        GuidedStepSupportFragment.add(activity.supportFragmentManager, fragment)
    }

    private fun showStepTwo() {
        val fragment = GuidedStepVariantFragment.newInstance(2)
        GuidedStepSupportFragment.add(activity.supportFragmentManager, fragment)
    }

    override fun onStepOneRequested() {
        showStepOne()
    }

    override fun onStepTwoRequested() {
        showStepTwo()
    }

    /**
     * Leads to the same step 2 as onStepTwoRequested.
     */
    override fun onStepTwoAlternate() {
        showStepTwo()
    }

    /**
     * Close and dismiss requests change nothing in this presenter.
     */
    override fun onCloseRequested() {
    }

    override fun onStepError(error: String, debugMessage: String) {
        showErrorMessage(error, debugMessage)
    }

    override fun onError(error: String, messageDebug: String) {
        showErrorMessage(error, messageDebug)
    }

    override fun onFatalError(error: String, messageDebug: String) {
        showErrorMessage(error, messageDebug)
    }

    override fun onAuthenticated(login: String, token: String, accountType: String) {
        completeAuthentication(login, token, accountType)
    }

    override fun onResetPasswordRequested(login: String) {
        this.login = login
        showResetPasswordForm()
    }

    override fun onResetPhoneFormRequested() {
        showResetPhoneForm()
    }

    override fun onResetMediaSelected(media: ResetMedia, login: String) {
        this.login = login
        showResetCodeEntry(media, login)
    }

    override fun onDismissRequested() {
    }

    private fun showErrorMessage(errorId: String, errorMessageDebug: String) {
        // The error id string itself is used as the message body, under the shared error title.
        val fragment = MessageFragment.newInstance(
            activity.getString(R.string.error_title),
            "" + errorId,
            MessageFragment.MessageType.ERROR)
        GuidedStepSupportFragment.add(activity.supportFragmentManager, fragment)
    }

    override fun onMessageDismissed(messageType: MessageFragment.MessageType) {
        when(messageType)
        {
            // Dismissing an error hands control back to the activity. Dismissing a success passes
            // the credentials that completeAuthentication stored earlier.
            MessageFragment.MessageType.ERROR -> activity.onBackRequested()
            MessageFragment.MessageType.SUCCESS -> activity.onAuthenticationFinished(login, token, accountType)
        }
    }

    override fun setCredentials(login: String, token: String, accountType: String) {
        this.login = login
        this.token = token
        this.accountType = accountType
    }

    fun getLogin() = login

    fun getToken() = token

    override fun isMessageShowing(): Boolean {
        // Checks only the topmost guided step. It gives false when there is none or when it is any
        // other step type.
        val fragment = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.supportFragmentManager)
        return fragment is MessageFragment

    }

    /**
     * Same as showLoginAsRoot, except the step is stacked with add. Back therefore returns to
     * whatever was shown before, such as the provider chooser.
     */
    private fun showLoginFragment(login: String, isNewAccount: Boolean, showSuccessOnCompletion: Boolean, isAutoLogin: Boolean) {

        this.isAutoLogin = isAutoLogin
        this.login = login
        this.isNewAccount = isNewAccount
        this.showSuccessOnCompletion = showSuccessOnCompletion

        val fragment = LoginStepFragment.newLoginInstance(accountProvider, login, isNewAccount, isAutoLogin)
        GuidedStepSupportFragment.add(activity.supportFragmentManager, fragment)
    }

    fun showAccountChooser(loginAccountProviderTvList: ArrayList<LoginAccountProviderTv>,
                           login: String,
                           isNewAccount: Boolean,
                           showSuccessOnCompletion: Boolean,
                           isAutoLogin: Boolean)
    {
        // The flags are stored before branching because with two or more providers the login step
        // is only built later, in onSetAccountProvider, from these fields.
        this.login = login
        this.isAutoLogin = isAutoLogin
        this.isNewAccount = isNewAccount
        this.showSuccessOnCompletion = showSuccessOnCompletion

        // Empty list: the constructor's provider is kept. One entry: that provider is used with no
        // chooser shown. For example, three entries put up the chooser as root and wait for a
        // selection.
        when {
            loginAccountProviderTvList.isEmpty() -> showLoginAsRoot(login, isNewAccount, showSuccessOnCompletion, isAutoLogin)
            loginAccountProviderTvList.size == 1 -> {
                accountProvider = loginAccountProviderTvList[0]
                showLoginAsRoot(login, isNewAccount, showSuccessOnCompletion, isAutoLogin)
            }
            else -> {
                val fragment =
                    LoginAccountProviderStepFragment.newInstance(loginAccountProviderTvList)
                // addAsRoot into android.R.id.content puts this step in as a new root instead of
                // stacking it.
                GuidedStepSupportFragment.addAsRoot(activity, fragment, android.R.id.content)
            }
        }
    }

    fun showLoginWithAccount(login: String) {
        // Only login is updated. isNewAccount, showSuccessOnCompletion and isAutoLogin keep their
        // earlier values.
        this.login = login
        val fragment = LoginStepFragment.newPasswordConfirmation(accountProvider, login)
        GuidedStepSupportFragment.addAsRoot(activity, fragment, android.R.id.content)
    }

    fun showLoginAsRoot(login: String, isNewAccount: Boolean, showSuccessOnCompletion: Boolean, isAutoLogin: Boolean) {
        this.login = login
        this.isAutoLogin = isAutoLogin
        this.isNewAccount = isNewAccount
        this.showSuccessOnCompletion = showSuccessOnCompletion
        val fragment = LoginStepFragment.newLoginInstance(accountProvider, login, isNewAccount, isAutoLogin)
        GuidedStepSupportFragment.addAsRoot(activity, fragment, android.R.id.content)
    }

    fun showLoginAccountList(loginAccountProviderTvList: ArrayList<LoginAccountProviderTv>, login: String, isNewAccount: Boolean, showSuccessOnCompletion: Boolean, isAutoLogin: Boolean) {
        this.login = login
        this.isAutoLogin = isAutoLogin
        this.isNewAccount = isNewAccount
        this.showSuccessOnCompletion = showSuccessOnCompletion

        // The whole provider list goes to the fragment, and accountProvider is left unchanged
        // here.
        val fragment = LoginStepFragment.newAccountsInstance(loginAccountProviderTvList, login, isNewAccount, isAutoLogin)
        GuidedStepSupportFragment.addAsRoot(activity, fragment, android.R.id.content)
    }

    private fun showResetPhoneForm() {
        // The description is formatted with the current provider's brand string. login may still
        // be null if no earlier step stored one.
        val fragment = ResetPasswordLoginStepFragment.newInstance(
            accountProvider,
            activity.getString(R.string.reset_phone_title),
            activity.getString(R.string.reset_phone_description, activity.getString(accountProvider.brandResId)),
            login)
        GuidedStepSupportFragment.add(activity.supportFragmentManager, fragment)
    }

    override fun onMailResetRequested(login: String) {
        // The mail variant stores the login. The phone variant below does not and relies on the
        // stored one.
        this.login = login
        val fragment = ResetStepFragment.newInstance(ResetStepFragment.ResetMediaType.MAIL)
        GuidedStepSupportFragment.add(activity.supportFragmentManager, fragment)
    }

    override fun onPhoneResetRequested() {
        val fragment = ResetStepFragment.newInstance(ResetStepFragment.ResetMediaType.PHONE)
        GuidedStepSupportFragment.add(activity.supportFragmentManager, fragment)
    }

    private fun showResetPasswordForm() {
        val fragment = ResetPasswordLoginStepFragment.newInstance(accountProvider,
            activity.getString(R.string.reset_password_title),
            activity.getString(R.string.reset_password_description, activity.getString(accountProvider.brandResId)),
            login)
        GuidedStepSupportFragment.add(activity.supportFragmentManager, fragment)
    }

    private fun showResetCodeEntry(media: ResetMedia, login: String) {
        // Builds the code-entry step for the chosen media; the login passed in has just been
        // stored by onResetMediaSelected.
        val fragment = ResetPasswordMobileValidationStepFragment.newInstance(accountProvider, media, login)
        GuidedStepSupportFragment.add(activity.supportFragmentManager, fragment)
    }

    override fun authenticate(login: String, password: String, callback: AuthenticationFlowListener.Callback) {
        // The callback is passed straight through, so the activity reports the outcome to the
        // calling step.
        activity.onAuthenticateWithoutType(login, password, callback)
    }

    fun completeAuthentication(login: String?, token: String?, accountType: String?) {
        // The values are stored before branching so a later SUCCESS dismissal can pass them on.
        // For example, with showSuccessOnCompletion true, ("a", "t", "x") are kept here and handed
        // over only in onMessageDismissed.
        this.login = login
        this.token = token
        this.accountType = accountType
        if (showSuccessOnCompletion) {
            showSuccessMessage()
        } else {
            activity.onAuthenticationFinished(login, token, accountType)
        }
    }

    private fun showSuccessMessage() {
        val fragment = MessageFragment.newInstance(activity.getString(R.string.success_title),
            activity.getString(R.string.success_description, login), MessageFragment.MessageType.SUCCESS)
        GuidedStepSupportFragment.add(activity.supportFragmentManager, fragment)
    }

    override fun onSetAccountProvider(accountProviderTv: LoginAccountProviderTv) {
        this.accountProvider = accountProviderTv
        // Rebuilds the login step from the options saved when the chooser was shown, now using the
        // selected provider.
        showLoginFragment(login!!, isNewAccount, showSuccessOnCompletion, isAutoLogin)
    }

    override fun onRetryLogin() {
        // Popping with null and POP_BACK_STACK_INCLUSIVE clears the whole back stack. The new
        // login step then stores and passes false for auto-login, so later rebuilds keep it off.
        activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showLoginFragment(login!!, isNewAccount, showSuccessOnCompletion, false)
    }

}
