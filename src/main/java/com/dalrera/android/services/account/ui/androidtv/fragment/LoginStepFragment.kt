/*
 * Guided step on Android TV that collects a login and password and turns them into an account
 * token through the DalreraAccount repository, or confirms the password of a known login. One of
 * three factory methods fills the arguments. onCreate reads them into fields, and the first
 * onResume loads the AccountManager logins. When that load finishes, buildActions lays out the
 * rows: an account picker, an empty login field or a prefilled one. Continue resolves the account
 * type and then runs a credential or confirmation request, while a stored account row requests a
 * token from its login alone. Results, errors and navigation go to the host activity as
 * LoginStepListener, and each request runs as a Job on the view lifecycle scope.
 */
package com.dalrera.android.services.account.ui.androidtv.fragment

import account2.ErrorMessages
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.core.os.BundleCompat
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.lifecycleScope
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.api.repository.AccountManagerRepository.AccountItem
import com.dalrera.android.services.account.ui.androidtv.AndroidTvResources
import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv
import com.dalrera.android.services.account.ui.androidtv.utils.HtmlUtils
import com.dalrera.android.services.account.ui.androidtv.utils.MagicNumberManager
import com.dalrera.android.services.account.ui.androidtv.utils.SpinnerHelper
import com.dalrera.android.services.authent.model.TokenResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import login.LoginStepListener
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Guided step asking the user for a login and a password
 */
class LoginStepFragment : GuidedStepSupportFragment() {

    /**
     * Argument keys and action ids shared by the factory methods, restoreArguments and the click
     * handlers. A key must be spelled the same where it is written and where it is read back.
     */
    companion object {

        private val logger: Logger = LoggerFactory.getLogger(LoginStepFragment::class.java)

        /**
         * The factory methods write these keys and restoreArguments reads them back. A key a
         * factory leaves out comes back as the default there: false for booleans, "" for the
         * login, null for providers.
         */
        private const val LOGIN_KEY = "l_bks_login"
        private const val SHOW_GO_OFFERS_KEY = "l_bkb_show_go_offers"
        private const val PASSWORD_CONFIRMATION_KEY = "l_bkb_password_confirmation"
        private const val MAGIC_NUMBER_KEY = "l_bkb_magic_number"

        private const val ACCOUNT_PROVIDER_KEY = "l_bkp_login_account_provider"
        private const val ACCOUNT_PROVIDERS_KEY = "l_bkp_login_account_providers"

        /**
         * Ids compared with GuidedAction.id in the click handlers. ACTION_NONE marks the
         * non-focusable spacer row. Every stored account row shares ACTION_ACCOUNT_ITEM, so those
         * rows are told apart by title through accountByTitle, not by id.
         */
        private const val ACTION_NONE = -1
        private const val ACTION_LOGIN = 1
        private const val ACTION_ACCOUNTS = 2
        private const val ACTION_ACCOUNT_ITEM = 3
        private const val ACTION_PASSWORD = 4

        /**
         * CONTINUE and GO_OFFERS are top-level rows handled in onGuidedActionClicked. CANCEL,
         * SUBMIT and SUB_ACCOUNTS live in the "other actions" submenu and are handled in
         * onSubGuidedActionClicked.
         */
        private const val ACTION_CONTINUE = 5
        private const val ACTION_GO_OFFERS = 10
        private const val ACTION_CANCEL = 11
        private const val ACTION_SUBMIT = 13
        private const val ACTION_SUB_ACCOUNTS = 14

        // Text input with e-mail address variation
        private const val LOGIN_INPUT_TYPE = 33

        /**
         * Create an instance
         * @param loginAccountProviderTv [LoginAccountProviderTv] to login
         * @param login login to confirm
         * @return new fragment instance
         */
        @JvmStatic
        fun newPasswordConfirmation(loginAccountProviderTv: LoginAccountProviderTv, login: String): LoginStepFragment {
            // Password confirmation mode: the flag is set, while the offers and magic number keys
            // are left out, so restoreArguments reads false for both. buildActions then shows the
            // given login as a non-focusable row.
            return LoginStepFragment().apply {
                arguments = Bundle().apply {
                    putString(LOGIN_KEY, login)
                    putParcelable(ACCOUNT_PROVIDER_KEY, loginAccountProviderTv)
                    putBoolean(PASSWORD_CONFIRMATION_KEY, true)
                }
            }
        }

        /**
         * Create an instance of this fragment
         * @param loginAccountProviderTv Login account provider
         * @param login login to add
         * @param showGoOffers true to show offers button. false else
         * @param magicNumberEnabled true if MagicNumber is enabled
         * @return new fragment instance
         */
        @JvmStatic
        fun newLoginInstance(loginAccountProviderTv: LoginAccountProviderTv, login: String?, showGoOffers: Boolean, magicNumberEnabled: Boolean): LoginStepFragment {
            // Single-provider mode: because accountProvider is set, the guidance names the
            // provider's brand, Continue uses this provider's account type without asking the
            // listener, and the account load queries only that type.
            return LoginStepFragment().apply {
                arguments = Bundle().apply {
                    putString(LOGIN_KEY, login)
                    putParcelable(ACCOUNT_PROVIDER_KEY, loginAccountProviderTv)
                    putBoolean(SHOW_GO_OFFERS_KEY, showGoOffers)
                    putBoolean(MAGIC_NUMBER_KEY, magicNumberEnabled)
                }
            }
        }

        /**
         * Create an instance of this fragment
         * @param loginAccountProviderTvList Login account providers
         * @param login login to add
         * @param showGoOffers true to show offers button. false else
         * @param magicNumberEnabled true if MagicNumber is enabled
         * @return new fragment instance
         */
        @JvmStatic
        fun newAccountsInstance(loginAccountProviderTvList: ArrayList<LoginAccountProviderTv>, login: String?, showGoOffers: Boolean, magicNumberEnabled: Boolean): LoginStepFragment {
            // Multi-provider mode: accountProvider stays null. Continue asks the listener to
            // resolve the account type of a typed login, and each loaded login is matched to a
            // provider by its account type string.
            return LoginStepFragment().apply {
                arguments = Bundle().apply {
                    putString(LOGIN_KEY, login)
                    putParcelableArrayList(ACCOUNT_PROVIDERS_KEY, loginAccountProviderTvList)
                    putBoolean(SHOW_GO_OFFERS_KEY, showGoOffers)
                    putBoolean(MAGIC_NUMBER_KEY, magicNumberEnabled)
                }
            }
        }
    }

    /**
     * Magic number guidance stylist to build custom layout
     */
    inner class MagicNumberGuidanceStylist : GuidanceStylist() {

        /**
         * Holds only the value given when the stylist is created; later changes go straight to
         * magicNumberView.
         */
        private var magicNumberText: String? = null

        /**
         * Stays null until onCreateView runs, and also when the inflated layout has no
         * magic_number_text view. Callers write to it through ?., so text updates are skipped in
         * that case.
         */
        var magicNumberView: TextView? = null
            private set

        fun setMagicNumber(magicNumber: String?) {
            this.magicNumberText = magicNumber
        }

        /**
         * Reads magicNumberEnabled from the outer fragment, which restoreArguments sets in
         * onCreate, before the guidance view is inflated.
         */
        override fun onProvideLayoutId(): Int {
            if (magicNumberEnabled) {
                return AndroidTvResources.GeneralResourceIds.magic_number_guidance
            }

            return super.onProvideLayoutId()
        }

        /**
         * Lets super inflate and bind the standard guidance views, then looks up the extra text
         * view and shows the stored number.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, guidance: Guidance): View {
            val view = super.onCreateView(inflater, container, guidance)

            val magicNumberView = view.findViewById<TextView>(AndroidTvResources.Layout.magic_number_text)
            magicNumberView?.text = magicNumberText
            this.magicNumberView = magicNumberView

            return view
        }
    }

    /**
     * Create an editable action and add it to [actions]
     * @param actions list of actions to add edit text into
     * @param id id of action
     * @param titleResId text resource id used for title
     * @param descResId text resource id used for title when action is edited
     * @param inputType inputType to use
     */
    private fun createEditableAction(actions: MutableList<GuidedAction>, id: Int, titleResId: Int, descResId: Int, inputType: Int): GuidedAction {
        // Title shows while the row is idle and editTitle while it is being edited. The typed text
        // ends up in the description, which starts empty. The action is returned so callers can
        // keep it and read the text later.
        val action = GuidedAction.Builder(activity)
            .id(id.toLong())
            .title(getString(titleResId))
            .editTitle(getString(descResId))
            .descriptionEditInputType(inputType)
            .descriptionInputType(inputType)
            .descriptionEditable(true)
            .build()

        actions.add(action)

        return action
    }

    /**
     * Create an editable action with a description and add it to [actions]
     * @param actions list of actions to add edit text into
     * @param id id of action
     * @param titleResId text resource id used for title
     * @param desc text to use in description
     * @param inputType inputType to use
     */
    private fun createEditableActionWithDescription(actions: MutableList<GuidedAction>, id: Int, titleResId: Int, desc: String?, inputType: Int): GuidedAction {
        // Same as createEditableAction, but the description is prefilled with desc.
        // getLoginActionText therefore falls back to this text when the user types nothing.
        val action = GuidedAction.Builder(activity)
            .id(id.toLong())
            .title(getString(titleResId))
            .description(desc)
            .descriptionEditInputType(inputType)
            .descriptionInputType(inputType)
            .descriptionEditable(true)
            .build()

        actions.add(action)

        return action
    }

    /**
     * Add an account action
     */
    private fun addAccountAction(actions: MutableList<GuidedAction>, item: AccountItem<LoginAccountProviderTv>, showType: Boolean) {
        // Title doubles as the lookup key. For example, login "alpha" with showType true and a
        // brand string "Beta" gives "alpha (Beta)"; with showType false it is just "alpha".
        val key = item.login + if (showType) " (" + getString(item.provider.brandResId) + ")" else ""

        // Written under the exact title given to the row, because onSubGuidedActionClicked finds
        // the item by action.title. When two accounts produce the same title, the later one
        // replaces the earlier in the map.
        accountByTitle[key] = item
        // Every account row shares one id and one checkSetId, so leanback treats them as a single
        // group of mutually exclusive checkable choices.
        val action = GuidedAction.Builder(activity)
            .id(ACTION_ACCOUNT_ITEM.toLong())
            .title(key)
            .checkSetId(ACTION_ACCOUNT_ITEM)
            .editable(false)
            .build()

        actions.add(action)
    }

    /**
     * Cancel pending jobs
     */
    private fun cancelPendingJobs() {
        // Called from onResume and onDestroyView. A null job is skipped, and cancelling a job that
        // has already completed has no effect.
        loadAccountsJob?.cancel()
        loginJob?.cancel()
        credentialsJob?.cancel()
        loginConfirmJob?.cancel()
    }

    /**
     * Clear password action
     */
    private fun clearEditActionDescription() {
        // Empties the password row and tells the adapter that row's position changed so it
        // redraws. Before buildActions has run there is no such row, and nothing happens.
        val password = findActionById(ACTION_PASSWORD.toLong())
        if (password != null) {
            password.description = ""
            notifyActionChanged(findActionPositionById(ACTION_PASSWORD.toLong()))
        }
    }

    /**
     * Connect user given credentials
     * @param accountType AccountType
     * @param login login to use
     * @param password password to use
     */
    private fun connectAccountWithCredentials(accountType: String, login: String, password: String) {
        // Spinner goes up before the request and comes down once the repository answers. The
        // coroutine runs on the view lifecycle scope, so destroying the view cancels it.
        SpinnerHelper.showSpinnerForFragment(this)

        credentialsJob = viewLifecycleOwner.lifecycleScope.launch {
            val result = DalreraAccount.getInstance().repository.createTokenWithPassword(
                accountType,
                login,
                password
            )!!

            SpinnerHelper.hideSpinnerForFragment(this@LoginStepFragment)

            val token = result.tokenResult
            val resultLogin = result.login
            val resultAccountType = result.accountType

            // Success needs all three: a TokenResult.Token, a login and an account type. If any is
            // missing, the error branch runs.
            if (token is TokenResult.Token && resultLogin != null && resultAccountType != null) {
                listener?.onTokenCreated(
                    resultLogin,
                    token.token,
                    resultAccountType
                )
            } else {
                val errorCode = result.code

                // Code 0 asks the listener for a login step with the submitted login. Every other
                // code becomes a message through ErrorMessages, and codes 9 and 1 also empty the
                // password row first.
                when (errorCode) {
                    0 -> {
                        listener?.onLoginRequired(login)
                    }
                    else -> {
                        if (errorCode == 9 || errorCode == 1) {
                            clearEditActionDescription()
                        }

                        val message = requireContext().getString(
                            ErrorMessages.getErrorStringRes(
                                errorCode,
                                false
                            )
                        )
                        // Debug text for showError; the exception's message is appended only when
                        // an exception is present.
                        val details = "login($login) - onError() ${if (result.exception != null) result.exception!!.message else ""}"
                        listener?.showError(message, details)
                    }
                }
            }
        }
    }

    /**
     * Connect user with login
     * @param accountType AccountType to use
     * @param login to login
     */
    private fun connectAccountWithLogin(accountType: String, login: String) {
        // Requests a token from the login alone; reached when a stored account row is chosen from
        // the picker.
        SpinnerHelper.showSpinnerForFragment(this)

        loginJob = viewLifecycleOwner.lifecycleScope.launch {
            val result = DalreraAccount.getInstance().repository.createToken(
                accountType,
                login
            )!!
            SpinnerHelper.hideSpinnerForFragment(this@LoginStepFragment)

            val token = result.tokenResult
            val resultLogin = result.login
            val resultAccountType = result.accountType

            if (token is TokenResult.Token && resultLogin != null && resultAccountType != null) {
                listener?.onTokenCreated(
                    resultLogin,
                    token.token,
                    resultAccountType
                )
            } else {
                val errorCode = result.code

                when (errorCode) {
                    0 -> {
                        listener?.onLoginRequired(this@LoginStepFragment.login)
                    }
                    else -> {
                        // On code 1 the login is stored and shouldLoadAccounts is raised, so the
                        // next onResume reloads the account list and rebuilds the rows.
                        if (errorCode == 1) {
                            shouldLoadAccounts = true
                            this@LoginStepFragment.login = login
                        }

                        val message = requireContext().getString(
                            ErrorMessages.getErrorStringRes(
                                errorCode,
                                false
                            )
                        )
                        val details = "connectAccountWithLogin(${this@LoginStepFragment.login}) - onError()"
                        listener?.showError(message, details)
                    }
                }
            }
        }
    }

    /**
     * Builds all guided actions and refreshes the view
     */
    private fun buildActions() {
        // Rows in order: a login row in one of three forms, password, continue, a spacer, an
        // optional offers row and the "other actions" submenu. Confirmation mode shows the login
        // read-only. Otherwise an empty login gives the account picker when accounts were loaded,
        // or a blank field when none were, and a non-empty login gives a prefilled field.
        val actions: MutableList<GuidedAction> = ArrayList()

        if (passwordConfirmation) {
            addFocusableAction(
                actions,
                ACTION_LOGIN.toLong(),
                AndroidTvResources.strings.login_step_login,
                login,
                false
            )
        } else {
            if (login?.length == 0) {
                if (!resolvedAccounts.isNullOrEmpty()) {
                    addAccountsActions(actions, resolvedAccounts!!)
                } else {
                    addLoginAction(actions)
                }
            } else {
                loginAction = createEditableActionWithDescription(
                    actions,
                    ACTION_LOGIN,
                    AndroidTvResources.strings.login_step_login,
                    login,
                    InputType.TYPE_CLASS_TEXT
                )
            }
        }

        // Reassigned on each build so getPasswordActionText reads the row now on screen. Continue
        // only exists once this has run.
        passwordAction = createEditableAction(
            actions,
            ACTION_PASSWORD,
            AndroidTvResources.strings.login_step_password,
            AndroidTvResources.strings.login_step_password,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )

        addFocusableAction(actions, ACTION_CONTINUE.toLong(), AndroidTvResources.strings.login_step_continue)
        // Spacer row: labelId -1 fails the > 0 check in addFocusableAction, so it has no title,
        // and it is not focusable.
        addFocusableAction(actions, ACTION_NONE.toLong(), -1, null, false)

        // The offers row is never shown in confirmation mode, whatever showGoOffers holds.
        if (!passwordConfirmation && showGoOffers) {
            addFocusableAction(actions, ACTION_GO_OFFERS.toLong(), AndroidTvResources.strings.login_step_go_offers)
        }

        // Submenu entries for another account, creating an account and adding an account; each
        // only forwards to the listener.
        val subActions: MutableList<GuidedAction> = ArrayList()
        addFocusableAction(subActions, ACTION_CANCEL.toLong(), AndroidTvResources.strings.login_step_other_account)
        addFocusableAction(subActions, ACTION_SUBMIT.toLong(), AndroidTvResources.strings.login_step_create_account)
        addFocusableAction(subActions, ACTION_SUB_ACCOUNTS.toLong(), AndroidTvResources.strings.login_step_add_account)

        val action = GuidedAction.Builder(activity)
            .title(getString(AndroidTvResources.strings.login_step_other_actions))
            .subActions(subActions)
            .build()

        actions.add(action)

        // Replaces the whole list with new action objects, so text typed into the old rows is not
        // carried over.
        setActions(actions)
    }

    /**
     * Start Magic number flow
     */
    private fun startMagicNumberFlow() {
        // Each callback checks isAdded first, so nothing reads resources or touches views while
        // the fragment is not attached.
        MagicNumberManager.signIn(object : MagicNumberManager.MagicNumberCallback {
            override fun onComplete() {
                if (isAdded) {
                    applyGuidanceDescription(getString(AndroidTvResources.strings.magic_number_complete))
                    setMagicNumberGuidance(null)
                }
            }

            override fun onFailure() {
                if (isAdded) {
                    applyGuidanceDescription(getString(AndroidTvResources.strings.magic_number_failure))
                    setMagicNumberGuidance(null)
                }
            }

            override fun onWarning(msg: String) {
                if (isAdded) {
                    applyGuidanceDescription(getString(AndroidTvResources.strings.magic_number_unavailable))
                    setMagicNumberGuidance(null)
                }
            }

            // An empty number shows the "unavailable" text. Otherwise the instructions are
            // formatted with the single provider's brand and turned into styled text by
            // HtmlUtils.toSpanned.
            override fun onMagicNumberGenerated(magicNumber: String) {
                if (isAdded) {
                    applyGuidanceDescription(
                        if (TextUtils.isEmpty(magicNumber))
                            getString(AndroidTvResources.strings.magic_number_unavailable)
                        else
                            HtmlUtils.toSpanned(getString(AndroidTvResources.strings.magic_number_instructions, getString(accountProvider!!.brandResId)))
                    )
                    // Goes through setMagicNumberGuidance, which cleans any earlier number before
                    // showing this one.
                    setMagicNumberGuidance(magicNumber)
                }
            }

            // The used number is cleaned, then the received account type, login and password go
            // down the same path as a manual Continue, including the empty-field check.
            override fun onLoggedIn(magicNumber: String, accountType: String, login: String, password: String) {
                if (isAdded) {
                    MagicNumberManager.cleanMagicNumber(magicNumber)
                    connectAccountWithFields(accountType, login, password, false)
                }
            }
        })
    }

    /**
     * Set the text of the guidance description view
     */
    private fun applyGuidanceDescription(description: CharSequence?) {
        // The stylist's description view is null before the guidance view exists; the text is then
        // simply not applied.
        val descView = guidanceStylist.descriptionView

        descView?.text = description
    }

    /**
     * Restore arguments
     */
    private fun restoreArguments(arguments: Bundle?) {
        // A null bundle leaves every field at its declared default. onCreate calls this before the
        // guidance, the stylist layout and the actions need these fields.
        arguments?.let {
            showGoOffers = it.getBoolean(SHOW_GO_OFFERS_KEY, false)
            login = it.getString(LOGIN_KEY, "")
            accountProvider = BundleCompat.getParcelable<LoginAccountProviderTv>(it, ACCOUNT_PROVIDER_KEY, LoginAccountProviderTv::class.java)
            accountProviders = BundleCompat.getParcelableArrayList<LoginAccountProviderTv>(it, ACCOUNT_PROVIDERS_KEY, LoginAccountProviderTv::class.java)
            passwordConfirmation = it.getBoolean(PASSWORD_CONFIRMATION_KEY, false)
            magicNumberEnabled = it.getBoolean(MAGIC_NUMBER_KEY, false)
        }
    }

    /**
     * Get text entered into Login guided action
     */
    private fun getLoginActionText(): String? {
        // Text typed in edit mode (editDescription) wins over the prefilled description. Empty
        // counts as absent, so this returns null, which later triggers the empty-fields toast. For
        // example, a row prefilled with "alpha" and left untouched yields "alpha".
        return when {
            loginAction != null -> {
                when {
                    !TextUtils.isEmpty(loginAction!!.editDescription) -> {
                        loginAction!!.editDescription.toString()
                    }
                    !TextUtils.isEmpty(loginAction!!.description) -> {
                        loginAction!!.description.toString()
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Get text entered into Password guided action
     */
    private fun getPasswordActionText(): String? {
        // Same precedence as getLoginActionText: typed text first, then the description, else
        // null.
        return when {
            !TextUtils.isEmpty(passwordAction!!.editDescription) -> {
                passwordAction!!.editDescription.toString()
            }
            !TextUtils.isEmpty(passwordAction!!.description) -> {
                passwordAction!!.description.toString()
            }
            else -> {
                null
            }
        }
    }

    /**
     * Load accounts from AccountManager
     */
    private fun loadAccountManagerAccounts() {
        // Builds the list of account type strings to query: the single provider's type, or else
        // one per listed provider. With neither set, the list is empty.
        SpinnerHelper.showSpinnerForFragment(this)

        val accountTypes = arrayListOf<String>()

        if (accountProvider != null) {
            accountTypes += getString(accountProvider!!.accountType)
        } else {
            accountProviders?.let {
                for (provider in it) {
                    accountTypes += getString(provider.accountType)
                }
            }
        }

        loadAccountsJob = viewLifecycleOwner.lifecycleScope.launch {
            // A null answer counts as no logins. Each entry's value is compared case-insensitively
            // with each provider's account type to find its provider. In single-provider mode that
            // provider is used directly.
            val logins = DalreraAccount.getInstance().apiRepository.loadAvailableLoginList(accountTypes).orEmpty()
            val accounts = arrayListOf<AccountItem<LoginAccountProviderTv>>()
            logins.forEach {
                val loginAccountProviderTv = accountProvider ?: accountProviders?.firstOrNull { provider ->
                    getString(provider.accountType).equals(it.value, ignoreCase = true)
                }
                accounts += AccountItem(it.login, loginAccountProviderTv!!)
            }

            SpinnerHelper.hideSpinnerForFragment(this@LoginStepFragment)

            // Stored before buildActions so the picker branch can see the loaded accounts.
            resolvedAccounts = accounts
            // In confirmation mode, when the caller's login is missing from the loaded accounts,
            // the listener is told through onNoAccountFound. The rows are still built afterwards.
            if (passwordConfirmation && !login.isNullOrEmpty()) {
                if (resolvedAccounts?.any { it.login == login } == false) {
                    listener?.onNoAccountFound()
                }
            }

            buildActions()
        }
    }

    /**
     * Confirm a [login] and [password] associated to an [accountType]
     */
    private fun loginConfirm(accountType: String, login: String, password: String) {
        // Follows the same flow as connectAccountWithCredentials, but calls createTokenForAccount
        // and reports success through onLoginConfirmed. Only code 1 empties the password row here.
        SpinnerHelper.showSpinnerForFragment(this)

        loginConfirmJob = viewLifecycleOwner.lifecycleScope.launch {
            val result = DalreraAccount.getInstance().repository.createTokenForAccount(
                accountType,
                login,
                password
            )!!

            SpinnerHelper.hideSpinnerForFragment(this@LoginStepFragment)

            val token = result.tokenResult
            val resultLogin = result.login
            val resultAccountType = result.accountType

            if (token is TokenResult.Token && resultLogin != null && resultAccountType != null) {
                listener?.onLoginConfirmed(resultLogin, token.token, resultAccountType)
            } else {
                val errorCode = result.code

                when (errorCode) {
                    0 -> {
                        listener?.onLoginRequired(login)
                    }
                    else -> {
                        if (errorCode == 1) {
                            clearEditActionDescription()
                        }

                        val message = requireContext().getString(
                            ErrorMessages.getErrorStringRes(
                                errorCode,
                                false
                            )
                        )
                        val details = "confirm($login) - onError()${if (result.exception != null) result.exception!!.message else ""}"
                        listener?.showError(message, details)
                    }
                }
            }
        }
    }

    /**
     * Create accounts guided actions
     */
    private fun addAccountsActions(
        actions: MutableList<GuidedAction>,
        accounts: List<AccountItem<LoginAccountProviderTv>>
    ) {
        // The submenu starts with a field for typing a login, followed by one row per loaded
        // account.
        val subActions: MutableList<GuidedAction> = ArrayList()

        loginAction = createEditableAction(
            subActions,
            ACTION_LOGIN,
            AndroidTvResources.strings.login_step_enter_login,
            AndroidTvResources.strings.login_step_enter_login,
            LOGIN_INPUT_TYPE
        )

        // Brand suffixes are shown only when the accounts come from more than one provider.
        // Example: providers P, P gives false; P, Q becomes true at the second account and the
        // loop stops. Providers are compared by identity.
        var showType = false
        var provider: LoginAccountProviderTv? = null
        for (account in accounts) {
            if (provider == null) {
                provider = account.provider
            } else if (account.provider !== provider) {
                showType = true
                break
            }
        }

        // Cleared before the rows are added so titles from an earlier build cannot resolve to old
        // items.
        accountByTitle.clear()

        accounts.forEach {
            addAccountAction(subActions, it, showType)
        }

        // The parent "login" row that opens the picker; onSubGuidedActionClicked copies a typed
        // login into its description.
        val actionAccounts = GuidedAction.Builder(activity)
            .id(ACTION_ACCOUNTS.toLong())
            .title(getString(AndroidTvResources.strings.login_step_login))
            .subActions(subActions)
            .build()

        actions += actionAccounts
    }

    /**
     * Add a new login edit text action
     */
    private fun addLoginAction(actions: MutableList<GuidedAction>) {
        // Blank login field, used when no login was given and no stored accounts were loaded.
        loginAction = createEditableAction(
            actions,
            ACTION_LOGIN,
            AndroidTvResources.strings.login_step_login,
            AndroidTvResources.strings.login_step_login,
            LOGIN_INPUT_TYPE
        )
    }

    /**
     * Log user and create a token for the given account name
     * @param accountType Kind of the Account to register
     * @param login Account login
     * @param password Account password
     * @param passwordConfirmation True when password needed to be confirmed. False else.
     */
    private fun connectAccountWithFields(accountType: String?, login: String?, password: String?, passwordConfirmation: Boolean) {
        // The login is stored before validation, so the field holds the attempted value even when
        // the toast is shown instead of a request.
        this@LoginStepFragment.login = login

        // A null or empty account type, login or password shows a toast and sends no request.
        if (accountType.isNullOrEmpty() || login.isNullOrEmpty() || password.isNullOrEmpty()) {
            // Show a message when a field is empty
            Toast.makeText(context, AndroidTvResources.strings.login_step_empty_fields, Toast.LENGTH_LONG).show()
        } else {
            // Picks the confirm or credential request from the fragment's own passwordConfirmation
            // field.
            if (this.passwordConfirmation) {
                loginConfirm(accountType, login, password)
            } else {
                connectAccountWithCredentials(accountType, login, password)
            }
        }
    }

    /**
     * Resolve account type for [login] and connect with [password].
     */
    private fun resolveAccountTypeAndConnect(login: String?, password: String?, passwordConfirmation: Boolean) {
        // In single-provider mode the account type is known up front. Otherwise the listener
        // resolves it and answers through the callback. With no listener attached, nothing
        // happens.
        if (accountProvider != null) {
            connectAccountWithFields(getString(accountProvider!!.accountType), login, password, passwordConfirmation)
        } else {
            listener?.resolveAccountTypeFor(
                login,
                password,
                resolveAccountTypeListener = object : LoginStepListener.AccountTypeCallback {

                    @UiThread
                    override fun onAccountTypeResolved(resolvedLogin: String, resolvedPassword: String, accountType: String) {
                        connectAccountWithFields(
                            accountType,
                            resolvedLogin,
                            password,
                            passwordConfirmation
                        )
                    }

                    @UiThread
                    override fun onAccountTypeError(
                        resolvedLogin: String,
                        resolvedPassword: String,
                        errorCode: Int,
                        exception: Exception
                    ) {
                        // A failed resolution maps the error code to a message and adds the login
                        // and exception text as debug info.
                        listener?.showError(
                            message = requireContext().getString(ErrorMessages.getErrorStringRes(errorCode, false)),
                            debugInfo = "DEBUG : ${"resolveAccountTypeFor($resolvedLogin) - error ${exception.message}"}"
                        )
                    }
                })
        }
    }

    /**
     * Set magic number.
     * If it was previous Magic Number, we clean it.
     * @param magicNumber to set
     */
    private fun setMagicNumberGuidance(magicNumber: String?) {
        // The number shown until now is cleaned before it is replaced, so only the current one
        // stays registered with MagicNumberManager.
        if (!this.magicNumber.isNullOrEmpty()) {
            MagicNumberManager.cleanMagicNumber(this.magicNumber!!)
        }

        this.magicNumber = magicNumber
        // This cast holds because onCreateGuidanceStylist returns a MagicNumberGuidanceStylist. A
        // null or empty number clears the view's text.
        val magicNumberGuidanceStylist = guidanceStylist as MagicNumberGuidanceStylist
        magicNumberGuidanceStylist.magicNumberView?.text = if (this.magicNumber.isNullOrEmpty()) "" else this.magicNumber
    }

    /**
     * Null until the first account load finishes; buildActions reads it to choose the picker.
     */
    private var resolvedAccounts: List<AccountItem<LoginAccountProviderTv>>? = null
    /**
     * Set in onAttach and cleared in onDetach; every use goes through ?. so nothing is reported
     * while detached.
     */
    private var listener: LoginStepListener? = null

    /**
     * Stays null in confirmation mode, where no editable login row exists, and before the first
     * build.
     */
    private var loginAction: GuidedAction? = null
    private var passwordAction: GuidedAction? = null
    private var passwordConfirmation: Boolean = false

    private var showGoOffers: Boolean = false
    private var magicNumberEnabled = false
    /**
     * Starts from the arguments and is overwritten by connectAccountWithFields and by the code 1
     * path of connectAccountWithLogin.
     */
    private var login: String? = null
    /**
     * The number on screen; cleaned when it is replaced and when the view is destroyed.
     */
    private var magicNumber: String? = null
    private var accountProvider: LoginAccountProviderTv? = null
    private var accountProviders: ArrayList<LoginAccountProviderTv>? = null

    private var loadAccountsJob: Job? = null
    /**
     * True at first so the first onResume loads accounts. It is cleared once the load starts and
     * raised again by a code 1 answer to a login-only request.
     */
    private var shouldLoadAccounts = true

    private var loginJob: Job? = null
    private var credentialsJob: Job? = null
    private var loginConfirmJob: Job? = null

    /**
     * Maps each account row's title to its account; rebuilt by addAccountsActions.
     */
    private val accountByTitle = hashMapOf<String, AccountItem<LoginAccountProviderTv>>()

    /**
     * The host context must implement LoginStepListener; a failed cast is rethrown as
     * IllegalArgumentException naming the interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            listener = context as LoginStepListener
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("Activity should implements " + LoginStepListener::class.java.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        restoreArguments(arguments)
    }

    /**
     * In single-provider mode the description includes that provider's brand; otherwise a generic
     * description is used.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): Guidance {
        return if (accountProvider != null) {
            Guidance(
                getString(AndroidTvResources.strings.login_step_guidance_title),
                getString(AndroidTvResources.strings.login_step_guidance_provider_description, getString(accountProvider!!.brandResId)),
                "",
                null
            )
        } else {
            Guidance(
                getString(AndroidTvResources.strings.login_step_guidance_title),
                getString(AndroidTvResources.strings.login_step_guidance_description),
                "",
                null
            )
        }
    }

    /**
     * The return type is narrowed to MagicNumberGuidanceStylist, which the cast in
     * setMagicNumberGuidance depends on.
     */
    override fun onCreateGuidanceStylist(): MagicNumberGuidanceStylist {
        val magicNumberGuidanceStylist = MagicNumberGuidanceStylist()
        magicNumberGuidanceStylist.setMagicNumber(magicNumber)
        return magicNumberGuidanceStylist
    }

    /**
     * Stops the requests tied to this view, cleans the displayed number and forgets it, so a
     * recreated view starts without one.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        cancelPendingJobs()

        if (!magicNumber.isNullOrEmpty()) {
            MagicNumberManager.cleanMagicNumber(magicNumber!!)
        }

        magicNumber = null
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    /**
     * In confirmation mode the login comes from the fixed field, since that row cannot be edited.
     * Otherwise it is read from the login row's text.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == ACTION_CONTINUE.toLong()) {
            if (passwordConfirmation) {
                resolveAccountTypeAndConnect(login, getPasswordActionText(), passwordConfirmation)
            } else {
                resolveAccountTypeAndConnect(getLoginActionText(), getPasswordActionText(), passwordConfirmation)
            }
        } else if (action.id == ACTION_GO_OFFERS.toLong()) {
            listener?.onGoOffers()
        }
    }

    /**
     * Pending requests are cancelled first. The magic number flow restarts on each resume, a
     * leftover password is cleared, and accounts reload only when shouldLoadAccounts is set.
     */
    override fun onResume() {
        super.onResume()

        cancelPendingJobs()

        if (magicNumberEnabled) {
            startMagicNumberFlow()
        }

        if (findActionById(ACTION_PASSWORD.toLong()) != null) {
            clearEditActionDescription()
        }

        if (shouldLoadAccounts) {
            loadAccountManagerAccounts()
            shouldLoadAccounts = false
        }
    }

    /**
     * Choosing an account row looks the item up by its title and requests a token from the login
     * only. The login sub-field copies its text into the parent row's description. Every branch
     * returns true, which in leanback closes the submenu.
     */
    override fun onSubGuidedActionClicked(action: GuidedAction): Boolean {
        if (action.id == ACTION_SUB_ACCOUNTS.toLong()) {
            listener?.onAddAccount()
        } else if (action.id == ACTION_SUBMIT.toLong()) {
            listener?.onCreateAccount()
        } else if (action.id == ACTION_CANCEL.toLong()) {
            listener?.onOtherAccount()
        } else if (action.id == ACTION_ACCOUNT_ITEM.toLong()) {
            val accountItem = accountByTitle[action.title.toString()]
            val accountType = getString(accountItem!!.provider.accountType)
            connectAccountWithLogin(accountType, accountItem.login)
            return true
        } else if (action.id == ACTION_LOGIN.toLong()) {
            val accountsAction = findActionById(ACTION_ACCOUNTS.toLong())
            if (accountsAction != null) {
                accountsAction.description = getLoginActionText()
                notifyActionChanged(findActionPositionById(ACTION_ACCOUNTS.toLong()))
            }
        }
        return true
    }

    /**
     * Add an action, focusable or not, to [actions]
     */
    @JvmOverloads
    fun addFocusableAction(actions: MutableList<GuidedAction>, id: Long, @StringRes labelId: Int, desc: String? = null, focusable: Boolean = true) {
        // A labelId of 0 or less leaves the title unset, as for the spacer row. @JvmOverloads also
        // generates overloads for Java callers that omit desc and focusable.
        val builder = GuidedAction.Builder(activity).id(id).description(desc).focusable(focusable)
        if (labelId > 0) {
            builder.title(getString(labelId))
        }
        val action = builder.build()
        actions.add(action)
    }
}
