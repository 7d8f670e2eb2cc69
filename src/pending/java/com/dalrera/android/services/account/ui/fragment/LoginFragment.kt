/*
 * Runs a login screen for one account provider. Arguments written by the companion factories are
 * read in onViewCreated to show the provider header, the other providers, an optional list of
 * saved-login suggestions and the starting login. A tap on the login button checks the fields,
 * then calls the AccountComponent repository. Each result goes through showResult, which either
 * shows an error or passes the account id and tokens to the LoginHost. The host is kept only
 * between onAttach and onDetach and the view binding only between onCreateView and onDestroyView,
 * so every use of either is null-checked and does nothing outside those windows.
 */
package com.dalrera.android.services.account.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import login.LoginFragmentListener
import login.LoginHost
import com.dalrera.android.services.account.AccountComponent
import com.dalrera.android.services.account.ui.R
import com.dalrera.android.services.account.ui.fragment.helper.LoginLinkBinder
import com.dalrera.android.services.account.ui.model.LoginAccountProvider
import com.dalrera.android.services.account.ui.view.AccountListAdapter
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.ui.ColorHelper
import errors.ErrorMapper
import org.slf4j.LoggerFactory
import compat.BundleHelper
import databinding.LoginBinding

/**
 * Login fragment.
 */
open class LoginFragment : Fragment(), LoginFragmentListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every method reads it as nullable, so a
     * call made while there is no view changes nothing.
     */
    private var binding: LoginBinding? = null

    /**
     * Filled by readArguments, which turns a missing login into "", so it is non-null once
     * onViewCreated has run.
     */
    private var login: String? = null
    /**
     * The selected provider. While it is null, submitting, the availability check, suggestion
     * picks and the forgot-password link all do nothing.
     */
    private var provider: LoginAccountProvider? = null
    private var allProviders: List<LoginAccountProvider>? = null
    /**
     * True only for arguments built by createLoginArgs. It selects reloadTokenAndSaveLogin over
     * switchAccount, locks the login field and picks the confirm label for the button.
     */
    private var prefilledLogin: Boolean = false
    /**
     * Read from KEY_PREFILLED_LOGIN_DISABLED. It shows the back button and, when there is no
     * provider, the other-providers header.
     */
    private var discoverVisible: Boolean = false
    private var loadSuggestions: Boolean = false
    private var accountAdapter: AccountListAdapter? = null
    private var host: LoginHost? = null
    /**
     * Saved by setLogin so that setLoading(false) restores the login field to this state instead
     * of always enabling it; the password field and checkbox are always re-enabled.
     */
    private var inputEnabled = true

    /**
     * Shared by the login and password fields. Any edit to either one clears the errors on both
     * before the text changes.
     */
    private val loginTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            clearErrors()
        }

        override fun afterTextChanged(s: Editable) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    }

    /**
     * Passes the tapped provider and the full list to the host; that list still contains the
     * current provider.
     */
    private val accountListener = object : AccountListAdapter.OnProviderClickListener {
        override fun onProviderClick(accountProvider: LoginAccountProvider) {
            host?.onAccountProviderSelected(
                accountProvider,
                allProviders
            )
        }
    }

    private val clickListener = View.OnClickListener { view -> onLoginClicked(view) }

    private val itemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        onProviderSelected(parent, view, position, id)
    }

    /**
     * Throws IllegalArgumentException unless the context implements LoginHost; after the check the
     * context is stored as the host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context !is LoginHost) {
            throw IllegalArgumentException(
                "Activity should implements "
                        + LoginHost::class.java.name
            )
        }

        host = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val b = LoginBinding.inflate(inflater, container, false).also { this.binding = it }
        return b.root
    }

    /**
     * Removes the listeners before the binding is dropped, so the old views no longer call back
     * into this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.let { b ->
            val loginInput = b.loginInput
            loginInput.removeTextChangedListener(loginTextWatcher)
            loginInput.onItemClickListener = null
            b.passwordInput.removeTextChangedListener(loginTextWatcher)
            b.showPasswordCheckBox.setOnCheckedChangeListener(null)
            b.linksView.setOnClickListener(null)
            b.discoverButton.setOnClickListener(null)
            b.loginButton.setOnClickListener(null)
            b.backButton.setOnClickListener(null)
        }
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding

        if (b != null) {
            val loginInput = b.loginInput
            loginInput.addTextChangedListener(loginTextWatcher)
            loginInput.onItemClickListener = itemClickListener

            val passwordInput = b.passwordInput
            passwordInput.addTextChangedListener(loginTextWatcher)

            val showPasswordCheckBox = b.showPasswordCheckBox
            // Set to false before the listener is attached, so this assignment does not change the
            // transformation.
            showPasswordCheckBox.isChecked = false
            // Replacing transformationMethod resets the cursor, so the selection is saved first
            // and then restored. For example, a selection of 2..5 is still 2..5 after toggling.
            showPasswordCheckBox.setOnCheckedChangeListener { _, isChecked ->
                val isoSelectionStart = passwordInput.selectionStart
                val isoSelectionEnd = passwordInput.selectionEnd
                passwordInput.transformationMethod = if (isChecked) null else PasswordTransformationMethod.getInstance()
                passwordInput.setSelection(isoSelectionStart, isoSelectionEnd)
            }

            b.discoverButton.setOnClickListener { onDiscover() }
            b.loginButton.setOnClickListener(clickListener)
            b.backButton.setOnClickListener { onBackRequested() }

            // Puts the button and inputs in the idle state. inputEnabled is still true here;
            // setLogin below sets its real value.
            setLoading(false)

            val context = view.context
            // One tint list is shared by both icons and the info text.
            val colorTintList = ColorHelper.getColorStateList(context, R.attr.login_tint)

            ImageViewCompat.setImageTintList(b.leftIcon, colorTintList)
            ImageViewCompat.setImageTintList(b.rightIcon, colorTintList)
            b.infoText.setTextColor(colorTintList)

            accountAdapter = AccountListAdapter(accountListener)

            val accountsView = b.otherProviders
            with(accountsView) {
                layoutManager = LinearLayoutManager(accountsView.context)
                itemAnimator = DefaultItemAnimator()
                adapter = accountAdapter
            }


            // Must run before the provider, login and flags are read below; they stay at their
            // previous or default values until then.
            readArguments(arguments)

            // Every focus change clears the end drawable. On focus loss, a login that is non-empty
            // after spaces are removed is checked again, and that check may restore the drawable.
            loginInput.setOnFocusChangeListener { _, hasFocus ->
                loginInput.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                if (!hasFocus) {
                    val login = loginInput.text.toString().replace(" ", "")
                    if (!TextUtils.isEmpty(login)) {
                        provider?.let { p ->
                            checkLoginAvailability(getString(p.accountType), login)
                        }
                    }
                }
            }

            // Copied into a local so the null check below holds for the whole block.
            val currentAccountProvider = provider
            if (currentAccountProvider != null) {
                showProvider(currentAccountProvider, allProviders)

                if (loadSuggestions) {
                    b.suggestionsProgress.visibility = VISIBLE
                    // The progress bar stays visible until the first non-null list arrives. The
                    // list then becomes the login field's adapter, and picking an entry leads to
                    // onProviderSelected. The observer is tied to the view lifecycle.
                    AccountComponent.instance.repository.loadSuggestions(getString(currentAccountProvider.accountType)).observe(
                        viewLifecycleOwner
                    ) { logins ->
                        if (logins != null) {
                            b.suggestionsProgress.visibility = GONE

                            val adapter =
                                ArrayAdapter(
                                    b.suggestionsProgress.context,
                                    R.layout.simple_suggestion_item,
                                    logins
                                )
                            loginInput.setAdapter(adapter)
                        }
                    }
                }
            } else {
                // With no provider, the provider list is never filled; only the header follows
                // discoverVisible.
                b.otherProvidersHeader.visibility = if (discoverVisible) VISIBLE else GONE
            }

            // The login field is editable only when the login was not prefilled.
            setLogin(login, !prefilledLogin)

            b.loginButton.setText(if (prefilledLogin) R.string.login_confirm else R.string.login_submit)
            b.backButton.visibility = if (discoverVisible) VISIBLE else GONE
        }
    }


    /**
     * Chooses an action by interaction code. Code 2 opens the URL from urlRes, 0 passes linkRes
     * and arrayTextRes to the host's browser handler, and 1 starts forgot-password with the
     * provider and the raw typed login, spaces kept. Other codes and a missing host do nothing.
     */
    override fun onLoginLinkClicked(loginLink: LoginAccountProvider.LoginLink) {
        host?.let { loginHost ->
            when (loginLink.interaction) {
                2 -> {
                    val url = getString(loginLink.urlRes)
                    loginHost.openUrl(url)
                }
                0 -> {
                    loginHost.onBrowserRequested(loginLink.linkRes, loginLink.arrayTextRes)
                }
                1 -> {
                    provider?.let { p ->
                        val neededInitialLogin = binding?.loginInput?.text?.toString()
                        loginHost.onForgotPassword(p, neededInitialLogin)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * The other providers are a copy of the list with the first entry equal to the selected one
     * removed. A null list gives an empty copy, which hides that section.
     */
    private fun showProvider(
        accountProvider: LoginAccountProvider,
        providers: List<LoginAccountProvider>?
    ) {
        bindProviderHeader(accountProvider)
        val otherList: MutableList<LoginAccountProvider> = mutableListOf()
        if (providers != null) {
            otherList.addAll(providers)
            otherList.remove(accountProvider)
        }
        showOtherProviders(otherList)
    }

    /**
     * A null or empty list hides both the header and the list. Otherwise the adapter gets the new
     * list and is fully refreshed.
     */
    private fun showOtherProviders(providers: List<LoginAccountProvider>?) {
        val b = binding
        if (b != null) {
            val header = b.otherProvidersHeader
            val otherProviders = b.otherProviders

            if (providers == null || providers.isEmpty()) {
                header.visibility = GONE
                otherProviders.visibility = GONE
            } else {
                header.visibility = VISIBLE
                otherProviders.visibility = VISIBLE
                val adapter = accountAdapter
                adapter?.setProviders(providers)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows the discover button with the given text, and does nothing while there is no view.
     * resetView hides the button again.
     */
    open fun setDiscoverLabel(discoverLabel: CharSequence) {
        binding?.discoverButton?.let { b ->
            b.text = discoverLabel
            b.visibility = VISIBLE
        }
    }

    /**
     * Restores the idle state: no loading, no errors, discover button hidden.
     */
    protected fun resetView() {
        setLoading(false)
        clearErrors()
        binding?.discoverButton?.visibility = GONE
    }

    /**
     * While loading, the button is replaced by the indicator and all inputs are disabled. When
     * loading ends, the login field goes back to inputEnabled.
     */
    private fun setLoading(isLoading: Boolean) {
        binding?.let { b ->
            if (isLoading) {
                b.loadingIndicator.visibility = VISIBLE
                b.loginButton.visibility = GONE
                b.loginInput.isEnabled = false
                b.passwordInput.isEnabled = false
                b.showPasswordCheckBox.isEnabled = false
            } else {
                b.loadingIndicator.visibility = GONE
                b.loginButton.visibility = VISIBLE
                b.loginInput.isEnabled = inputEnabled
                b.passwordInput.isEnabled = true
                b.showPasswordCheckBox.isEnabled = true
            }
        }
    }

    /**
     * Logo and title are hidden when the provider has no resource for them. The header background
     * is changed only when a color resource is given.
     */
    private fun bindProviderHeader(provider: LoginAccountProvider) {
        binding?.let { b ->
            with(b.bigLogo) {
                val bigLogoResId = provider.bigLogoResId
                if (bigLogoResId != null) {
                    visibility = VISIBLE
                    setImageResource(bigLogoResId)
                } else {
                    visibility = GONE
                }
            }

            with(b.title) {
                val titleRes = provider.titleResId
                if (titleRes != null) {
                    setText(titleRes)
                    visibility = VISIBLE
                } else {
                    text = null
                    visibility = GONE
                }
            }

            // parentFragmentManager is only usable while the fragment is added, so both the link
            // listener and the link binding are skipped otherwise.
            if (isAdded) {
                // The listener lives as long as the view lifecycle. Registering again under the
                // same key replaces the earlier one, so rebinding adds no duplicates. A bundle
                // without a LoginLink is ignored.
                parentFragmentManager.setFragmentResultListener(
                        "ld_rc_ll",
                        viewLifecycleOwner,
                        { _, bundle ->
                            val loginLink =
                                bundle.getParcelable<LoginAccountProvider.LoginLink>("brk_ll")
                            if (loginLink != null) {
                                onLoginLinkClicked(
                                    loginLink
                                )
                            }
                        }
                    )
                LoginLinkBinder.bind(parentFragmentManager, b.linksView, provider.loginLinkList)
            }

            val dialogBackgroundColorResId = provider.dialogBackgroundColorResId
            if (dialogBackgroundColorResId != null) {
                b.headerBackground.setBackgroundResource(dialogBackgroundColorResId)
            }
        }
    }

    /**
     * inputEnabled is saved even when there is no view, so a later setLoading(false) still uses
     * it.
     */
    private fun setLogin(login: CharSequence?, enableInput: Boolean) {
        inputEnabled = enableInput
        binding?.let { b ->
            with(b.loginInput) {
                if (this != null) {
                    setText(login)
                    isEnabled = enableInput
                    isFocusable = enableInput
                }
            }
        }
    }

    /**
     * login, provider and allProviders are reset on every call. The three flags change only when
     * arguments are present, and each falls back to false when its key is missing.
     */
    private fun readArguments(args: Bundle?) {
        login = null
        provider = null
        allProviders = null

        if (args != null) {
            login = args.getString(KEY_LOGIN, null)
            provider = BundleHelper.getParcelable(
                args,
                KEY_PROVIDER,
                LoginAccountProvider::class.java
            )
            // Stays null for arguments from createLoginArgs, because they store no provider list.
            allProviders = BundleHelper.getParcelableList(
                args,
                KEY_ALL_PROVIDERS,
                LoginAccountProvider::class.java
            )
            prefilledLogin = args.getBoolean(KEY_PREFILLED_LOGIN, false)
            discoverVisible = args.getBoolean(KEY_PREFILLED_LOGIN_DISABLED, false)
            loadSuggestions = args.getBoolean(KEY_LOGIN_SAVED, false)
        }

        // createProvidersArgs may store a null login; it becomes "" here.
        if (login == null) {
            login = ""
        }
    }

    /**
     * A null account id, token or refresh token counts as failure. The error text, from
     * ErrorMapper using errorCode and prefilledLogin, goes on the password field. Only a full
     * result reaches the host.
     */
    private fun showResult(
        accountId: String?,
        token: String?,
        refreshToken: String?,
        errorCode: Int,
        prefilledLogin: Boolean
    ) {
        if (accountId == null || token == null || refreshToken == null) {
            binding?.passwordLayout?.error = getString(ErrorMapper.getMessageRes(errorCode, prefilledLogin))
        } else {
            host?.onLoginSucceeded(accountId, token, refreshToken)
        }
    }

    private fun clearErrors() {
        binding?.loginLayout?.error = null
        binding?.passwordLayout?.error = null
    }

    /**
     * Called when the discover button is clicked; does nothing by default.
     */
    open fun onDiscover() {
    }

    private fun onBackRequested() {
        host?.onBackRequested()
    }

    /**
     * The item at the tapped position is taken as a login string and sent to requestLogin without
     * a password. Nothing happens if the item is null or there is no provider.
     */
    private fun onProviderSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val login = parent.getItemAtPosition(position) as String?
        if (login != null) {
            provider?.let { p ->
                requestLogin(p, login)
            }
        }
    }

    private fun onLoginClicked(view: View) {
        val b = binding
        if (b != null) {
            // Spaces are removed from the login before the checks, so "  " counts as an empty login
            // and "a b" is sent as "ab". Both errors can appear at once.
            val login = b.loginInput.text.toString().replace(" ", "")
            val password = b.passwordInput.text.toString()

            val emptyLogin = TextUtils.isEmpty(login)
            if (emptyLogin) {
                b.loginLayout.error = view.context.getString(R.string.error_empty_login)
            }
            val emptyPassword = TextUtils.isEmpty(password)
            if (emptyPassword) {
                b.passwordLayout.error = view.context.getString(R.string.error_empty_password)
            }
            if (!emptyLogin && !emptyPassword) {
                provider?.let { p ->
                    submitCredentials(p, login, password)
                }
            }
        }
    }

    /**
     * Loading stays on until the first non-null result, since null emissions are ignored. The
     * result is always handled as a non-prefilled login.
     */
    private fun requestLogin(provider: LoginAccountProvider, login: String) {
        setLoading(true)
        AccountComponent.instance.repository.loadLogin(getString(provider.accountType), login).observe(viewLifecycleOwner) { loginResult ->
            if (loginResult != null) {
                setLoading(false)
                showResult(
                    loginResult.accountId,
                    loginResult.token,
                    loginResult.refreshToken,
                    loginResult.errorCode,
                    false
                )
            }
        }
    }

    /**
     * prefilledLogin picks the repository call, and the same value is passed to showResult so the
     * error message matches the path taken. Loading ends only when a non-null result arrives.
     */
    private fun submitCredentials(
        provider: LoginAccountProvider,
        login: String,
        password: String
    ) {
        setLoading(true)
        if (prefilledLogin) {
            AccountComponent.instance.repository.reloadTokenAndSaveLogin(getString(provider.accountType), login, password).observe(
                viewLifecycleOwner
            ) { loginResult ->
                if (loginResult != null) {
                    setLoading(false)
                    showResult(
                        loginResult.accountId,
                        loginResult.token,
                        loginResult.refreshToken,
                        loginResult.errorCode,
                        true
                    )
                }
            }
        } else {
            AccountComponent.instance.repository.switchAccount(getString(provider.accountType), login, password).observe(
                viewLifecycleOwner
            ) { loginResult ->
                if (loginResult != null) {
                    setLoading(false)
                    showResult(
                        loginResult.accountId,
                        loginResult.token,
                        loginResult.refreshToken,
                        loginResult.errorCode,
                        false
                    )
                }
            }
        }
    }

    /**
     * The valid drawable is shown only for DataResult.Success whose result equals true; every
     * other outcome removes it. Each focus loss registers a new observer for the current view
     * lifecycle.
     */
    private fun checkLoginAvailability(accountType: String, login: String) {
        AccountComponent.instance.repository.checkLoginAvailability(
            accountType,
            login
        )
            .observe(viewLifecycleOwner) { result ->
                val valid = result is DataResult.Success && result.result == true
                binding?.loginInput?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    if (valid) R.drawable.ic_login_valid else 0,
                    0
                )
            }
    }

    companion object {
        private const val KEY_LOGIN = "lf_kbs_l"
        private const val KEY_PROVIDER = "lf_kbp_dap"
        private const val KEY_ALL_PROVIDERS = "lf_kbp_aapl"
        private const val KEY_PREFILLED_LOGIN = "lf_kbb_lc"
        private const val KEY_PREFILLED_LOGIN_DISABLED = "lf_kbb_lcd"
        private const val KEY_LOGIN_SAVED = "lf_kbb_ls"
        private val logger = LoggerFactory.getLogger(LoginFragment::class.java)

        @JvmOverloads
        fun newFragment(
            accountProvider: LoginAccountProvider,
            login: String,
            discoverVisible: Boolean = false
        ): LoginFragment {
            val fragment = LoginFragment()
            fragment.arguments = createLoginArgs(accountProvider, login, discoverVisible)
            return fragment
        }

        @JvmStatic
        fun newFragmentWithProviders(
            accountProvider: LoginAccountProvider,
            login: String?,
            providers: List<LoginAccountProvider>?,
            loginSaved: Boolean
        ): LoginFragment {
            val fragment = LoginFragment()
            fragment.arguments = createProvidersArgs(accountProvider, login, providers, loginSaved)
            return fragment
        }

        /**
         * Always marks the login as prefilled, so the field is locked and reloadTokenAndSaveLogin
         * is used. discoverVisible is stored under KEY_PREFILLED_LOGIN_DISABLED.
         */
        fun createLoginArgs(
            accountProvider: LoginAccountProvider,
            login: String,
            discoverVisible: Boolean = false
        ): Bundle {
            val args = Bundle()
            args.putParcelable(KEY_PROVIDER, accountProvider)
            args.putString(KEY_LOGIN, login)
            args.putBoolean(KEY_PREFILLED_LOGIN, true)
            args.putBoolean(KEY_PREFILLED_LOGIN_DISABLED, discoverVisible)
            return args
        }

        /**
         * KEY_PREFILLED_LOGIN is not set, so it reads as false: the login stays editable and
         * submitting uses switchAccount. A null provider list is left out, so allProviders is
         * null.
         */
        fun createProvidersArgs(
            accountProvider: LoginAccountProvider,
            login: String?,
            providers: List<LoginAccountProvider>?,
            loginSaved: Boolean
        ): Bundle {
            val args = Bundle()
            args.putParcelable(KEY_PROVIDER, accountProvider)
            args.putString(KEY_LOGIN, login)
            if (providers != null) {
                // Copied into an ArrayList because putParcelableArrayList accepts only that type.
                args.putParcelableArrayList(KEY_ALL_PROVIDERS, ArrayList(providers))
            }
            args.putBoolean(KEY_LOGIN_SAVED, loginSaved)
            return args
        }
    }
}
