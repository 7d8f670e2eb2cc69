/*
 * Shows a login form on a TV screen, checks that both fields are filled, and passes the
 * credentials to LoginViewModel, reporting success to the host through ResetListener.onPinEntered.
 * The host activity must implement MediaCallbacks and ResetListener; they are bound in onAttach
 * and released in onDetach. Views are looked up and wired in onViewCreated, and their listeners
 * are removed in onDestroyView. Arguments set by the two factory methods decide whether the login
 * is prefilled, which field gets first focus, which of two login paths connect takes, and whether
 * saved logins are fetched and shown as buttons that log in with one click. While a request runs,
 * setProgressState hides the buttons and disables the fields. An error marks both fields until the
 * user edits or refocuses them.
 */
package com.welvelia.androidtv.rmcsport.app.login

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.lifecycleScope
import authentication.Authentication
import app.extensions.trim
import account2.ErrorMessages
import callbacks.MediaCallbacks
import callbacks.ResetListener
import ui.TextViewUtils
import com.dalrera.android.services.account.ui.model.LegacyLoginAccountProvider
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.sport.common.app.login.AccountLoginListener
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.widget.CustomFrameLayout
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Serves as the focus listener for both edit texts, and as an AccountLoginListener whose link
 * clicks are forwarded to the host's MediaCallbacks.
 */
class SportLoginFragment : Fragment(), AccountLoginListener, View.OnFocusChangeListener {

    private var rootView: View? = null
    /**
     * Spinner shown while saved logins load; showSuggestions hides it again whatever the result.
     */
    private var progressBar: ProgressBar? = null
    private var layoutFocusSwitcher: CustomFrameLayout? = null
    private var editTextLogin: EditText? = null
    private var editTextPassword: EditText? = null
    private var errorMessage: TextView? = null
    /**
     * Spinner shown in place of the two buttons while a login request is running, toggled only
     * through setProgressState.
     */
    private var progressGroup: ProgressBar? = null
    private var buttonLogin: Button? = null
    private var buttonBack: Button? = null
    private var textViewContact: TextView? = null
    private var textViewForgetPassword: TextView? = null
    private var textViewNoAccount: TextView? = null
    /**
     * Its visibility decides whether suggestions are on screen; layoutList inside it holds one
     * button per saved login.
     */
    private var scrollViewList: ScrollView? = null
    private var layoutList: LinearLayout? = null

    /**
     * Scoped to this fragment, so it outlives configuration changes but not the fragment itself.
     */
    private val viewModel: LoginViewModel by viewModels()

    //for suggestions
    private var loadedSuggestions: ArrayList<String> = ArrayList()

    /* login */
    private var login: String? = null
    /**
     * Set from ARG_LOGIN_SAVED by readArguments; when true, onViewCreated fetches saved logins to
     * offer as suggestions.
     */
    private var mustGetSavedLogins = false

    /**
     * Set from ARG_LOGIN_CHECKED; when true, focus starts on the password field and
     * onConnectAction uses loginAndRemember instead of login.
     */
    private var rememberLogin = false

    /**
     * Read by setProgressState, so the value fillEditText stores here also decides the login
     * field's enabled state after each request.
     */
    private var enableLogin = true

    /**
     * Both host references are set in onAttach and nulled in onDetach, so every call through them
     * is null-safe and does nothing once detached.
     */
    private var loginListener: MediaCallbacks? = null
    private var callbacks: ResetListener? = null

    /**
     * Fails fast with IllegalArgumentException when the host lacks either interface, so the
     * fragment cannot run without its callbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is MediaCallbacks) {
            loginListener = context
        } else {
            throw IllegalArgumentException(
                "Activity should implements ${MediaCallbacks::class.java.name}",
            )
        }
        if (context is ResetListener) {
            callbacks = context
        } else {
            throw IllegalArgumentException(
                "Activity should implements ${ResetListener::class.java.name}",
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_sport_login, container, false)

    /**
     * Removes the listeners onViewCreated installed; the view fields themselves stay assigned.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        editTextLogin?.removeTextChangedListener(textWatcher)
        editTextPassword?.removeTextChangedListener(textWatcher)
        buttonLogin?.setOnClickListener(null)
        buttonBack?.setOnClickListener(null)
        textViewContact?.setOnClickListener(null)
        textViewForgetPassword?.setOnClickListener(null)
        textViewNoAccount?.setOnClickListener(null)
        textViewNoAccount?.onFocusChangeListener = null
        textViewContact?.onFocusChangeListener = null
        textViewForgetPassword?.onFocusChangeListener = null
        editTextLogin?.onFocusChangeListener = null
        editTextPassword?.onFocusChangeListener = null
        editTextPassword?.onFocusChangeListener = null
        layoutFocusSwitcher?.onFocusSearchListener = null
    }

    override fun onDetach() {
        super.onDetach()

        loginListener = null
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        rootView = view.apply {

            progressBar = findViewById(R.id.login_suggestions_progress)
            layoutFocusSwitcher = findViewById(R.id.login_focus_switcher)

            // The hint depends on whether the CAS profile id equals CONTACT_LOGIN_TYPE, the same
            // test that shows the contact link further down.
            editTextLogin = findViewById<EditText?>(R.id.login_edit_login)?.apply {
                hint = if (Authentication.requireInstance().config.casAuthConfig
                        .getProfileId() == CONTACT_LOGIN_TYPE) this.resources.getString(R.string.login_hint_contact)
                else this.resources.getString(R.string.login_hint)
                // One shared textWatcher serves both fields; afterTextChanged tells them apart by
                // comparing text.
                addTextChangedListener(textWatcher)
                onFocusChangeListener = this@SportLoginFragment
            }

            editTextPassword = findViewById<EditText?>(R.id.login_edit_password)?.apply {
                addTextChangedListener(textWatcher)
                onFocusChangeListener = this@SportLoginFragment
            }

            errorMessage = findViewById(R.id.login_error_message)

            progressGroup = findViewById(R.id.login_progress)

            buttonLogin = findViewById(R.id.login_button_connect)
            buttonBack = findViewById(R.id.login_button_back)

            textViewContact = findViewById(R.id.login_contact)
            textViewForgetPassword = findViewById(R.id.login_forget_password)
            textViewNoAccount = findViewById(R.id.login_no_account)

            scrollViewList = findViewById(R.id.login_suggestions_scroll)
            layoutList = findViewById(R.id.login_suggestions_list)

        }
        // Lets the frame redirect forward focus from the login field to the password field.
        layoutFocusSwitcher?.onFocusSearchListener = focusSearchListener

        // Starts with the buttons visible and the fields enabled before any request is made.
        setProgressState(false)
        // Must run before the mustGetSavedLogins and rememberLogin checks below, because they read
        // the values it sets.
        readArguments(arguments) //read data from the fragment arguments

        // The spinner stays visible until the LiveData delivers and showSuggestions runs. The
        // observer is tied to the view lifecycle, so it stops with the view.
        if (mustGetSavedLogins) {
            progressBar?.visibility = View.VISIBLE
            viewModel.getSavedLogins(getString(R.string.login_provider))
                .observe(viewLifecycleOwner) { showSuggestions(it) }
        }


        // Same profile-id test as the hint: the contact link is shown only for CONTACT_LOGIN_TYPE.
        textViewContact?.visibility =
            if (Authentication.requireInstance().config.casAuthConfig.getProfileId() == CONTACT_LOGIN_TYPE) {
                View.VISIBLE
            } else {
                View.GONE
            }

        textViewContact?.setOnClickListener(this::contactClick)
        textViewContact?.setOnFocusChangeListener(this::contactFocusChanged)
        textViewForgetPassword?.visibility = View.VISIBLE
        textViewForgetPassword?.setOnClickListener(this::passwordForgetClick)
        textViewForgetPassword?.setOnFocusChangeListener(this::forgetPasswordFocusChanged)
        textViewNoAccount?.apply {
            setOnClickListener(this@SportLoginFragment::registerClick)
            setOnFocusChangeListener(this@SportLoginFragment::registerFocusChanged)
        }

        buttonBack?.setOnClickListener(this::back)
        buttonLogin?.setOnClickListener(this::connect)

        //fill login field
        fillEditText(login, !rememberLogin)

        TextViewUtils.applyBoldWidth(textViewNoAccount)
        TextViewUtils.applyBoldWidth(textViewContact)
        TextViewUtils.applyBoldWidth(textViewForgetPassword)

        // Focus starts on the password field when the login arrived prefilled through
        // newInstanceWithLogin, otherwise on the login field.
        if (rememberLogin) {
            editTextPassword?.requestFocus()
        } else {
            editTextLogin?.requestFocus()
        }
    }

    /*** FORWARD FOCUS OVERRIDING  */
    private val focusSearchListener =
        BrowseFrameLayout.OnFocusSearchListener { focused, direction ->
            if (focused != null) {
                // Only FOCUS_FORWARD from the login field is redirected. Every other case returns
                // null, which lets the frame fall back to its normal focus search.
                when (focused.id) {
                    R.id.login_edit_login // edit text
                    -> {
                        if (direction == View.FOCUS_FORWARD)
                            // The !! requires onViewCreated to have found the password field.
                            return@OnFocusSearchListener editTextPassword!!
                    }
                }
            }

            return@OnFocusSearchListener null
        }

    /*** OVERRIDING EDIT TEXTS  */
    private fun fillEditText(value: CharSequence?, isEditable: Boolean) {
        // Also used by setProgressState(false), so the login field's state after each request
        // follows this value.
        enableLogin = true

        editTextLogin?.setText(value)
        editTextLogin?.isEnabled = enableLogin
        editTextLogin?.isFocusable = enableLogin
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        // Clearing the error before the change means the first keystroke after a failure restores
        // the normal field styles.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (errorMessage != null && errorMessage?.visibility == View.VISIBLE) {
                resetFieldsOnEdit()
            }
        }

        override fun afterTextChanged(s: Editable) {

            // Both fields are detached from the watcher around the cursor move and reattached
            // right after, so the watcher is inactive during setSelection.
            editTextLogin?.removeTextChangedListener(this)
            editTextPassword?.removeTextChangedListener(this)
            // The edited field is found by text. Example: the login holds "bob" and "a" is typed
            // into an empty password, so s is "a", there is no match, and the password cursor
            // moves to index 1.
            if (TextUtils.equals(editTextLogin?.text.toString(), s.toString())) {
                editTextLogin?.setSelection(s.length)
            } else {
                editTextPassword?.setSelection(s.length)
            }
            editTextLogin?.addTextChangedListener(this)
            editTextPassword?.addTextChangedListener(this)

            // Checked again after the edit, in case the error became visible between the two
            // callbacks.
            if (errorMessage != null && errorMessage?.visibility == View.VISIBLE) {
                resetFieldsOnEdit()
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }
    /*** READ ARGUMENTS  */
    private fun readArguments(bundle: Bundle?) {
        // Reset first, so a missing bundle leaves login empty while both booleans keep their field
        // defaults.
        login = null

        if (bundle != null) {
            login = bundle.getString(ARG_LOGIN)
            rememberLogin = bundle.getBoolean(ARG_LOGIN_CHECKED, false)
            mustGetSavedLogins = bundle.getBoolean(ARG_LOGIN_SAVED, false)
        }

        // Guarantees a non-null login, so fillEditText always gets a string, possibly empty.
        if (login == null) {
            login = ""
        }
    }

    /**
     * Interaction values other than the two handled below are ignored.
     */
    override fun onLoginLinkClicked(loginLink: LegacyLoginAccountProvider.LoginLink) {
        // 0: show the link options, 2: open the link url
        when (loginLink.interaction) {
            0 -> loginListener?.showOptions(
                loginLink.linkRes, loginLink.arrayTextRes,
            )

            // The resolved URL string is passed to the host's onError instead of being opened
            // here.
            2 -> loginListener?.onError(
                getString(loginLink.urlRes),
            )
        }
    }

    //**********  BUSINESS *** //
    /**
     * Login was effective, send back to activity.
     *
     * @param login the logged-in login
     */
    private fun applyLoginResult(login: String) {
        // Success is reported through the host's onPinEntered, the only path out after a login.
        callbacks?.onPinEntered(login)

    }

    /** *****  FOCUS and Accessibility *****  */
    override fun onFocusChange(view: View, b: Boolean) {
        // Both edit texts share this handler and are told apart by id; other views are ignored.
        when (view.id) {
            R.id.login_edit_login -> {
                // Handle UI when view got focus/not
                editTextLogin?.setBackgroundResource(0)
                if (b) {
                    editTextLogin?.background =
                        ContextCompat.getDrawable(view.context, R.drawable.login_field_focused)
                    // Gaining focus hides any visible error and restores both fields' normal
                    // backgrounds.
                    resetFieldStyles()
                    // The list comes back only if showSuggestions has already stored a non-empty
                    // list.
                    if (loadedSuggestions.isNotEmpty()) {
                        //show suggestions
                        showList()
                    }
                } else {
                    // On focus loss, the field keeps the error background while the error text is
                    // still visible; the !! requires the error view to exist.
                    editTextLogin?.background = ContextCompat.getDrawable(
                        view.context,
                        if (errorMessage!!.visibility == View.VISIBLE) R.drawable.login_field_error else R.color.login_field_default,
                    )
                }
            }

            R.id.login_edit_password -> {
                // Handle UI when view got focus/not
                editTextPassword?.setBackgroundResource(0)
                if (b) {
                    editTextPassword?.background =
                        ContextCompat.getDrawable(view.context, R.drawable.login_field_focused)
                    resetFieldStyles()
                    // Moving to the password field hides the list; it reappears when the login
                    // field regains focus.
                    hideSuggestions()
                } else {
                    editTextPassword?.background = ContextCompat.getDrawable(
                        view.context,
                        if (errorMessage!!.visibility == View.VISIBLE) R.drawable.login_field_error else R.color.login_field_default,
                    )
                }
            }
        }
    }

    /*** GUIDE  */
    private fun back(view: View?) {
        // Back maps to the host's onCancel, contact to onClose and forgot-password to onSkip.
        callbacks?.onCancel()

    }

    private fun guide() {
        callbacks?.onClose()

    }

    private fun guideOnForgotPassword() {
        callbacks?.onSkip()

    }

    /*** VIEW LISTENERS  */
    private fun connect(view: View) {
        // call connection process
        val login = editTextLogin?.text.toString().trim()
        // Login is checked before password, so only the first empty field's error is shown; a
        // request starts only when both are non-empty after trim.
        val password = editTextPassword?.text.toString().trim()

        // Check that user fill the authenticate information
        if (TextUtils.isEmpty(login)) {
            showError(view.context.getString(R.string.login_error_empty_login))
        } else if (TextUtils.isEmpty(password)) {
            showError(view.context.getString(R.string.login_error_empty_password))
        } else {
            onConnectAction(login, password)
        }
    }

    private fun contactClick(view: View) {
        guide()
    }

    private fun registerClick(view: View) {
        callbacks?.onRegister()
    }

    private fun passwordForgetClick(view: View) {
        guideOnForgotPassword()
    }

    //****** TYPEFACE HANDLING *****/
    private fun contactFocusChanged(view: View, hasFocus: Boolean) {
        textViewContact?.let {
            // Building from the current typeface keeps its family and switches only the style,
            // bold while focused and normal otherwise.
            it.typeface = Typeface.create(
                it.typeface,
                if (hasFocus) Typeface.BOLD else Typeface.NORMAL,
            )
        }
    }

    private fun forgetPasswordFocusChanged(view: View, hasFocus: Boolean) {
        // Same bold-on-focus toggle as the contact link.
        textViewForgetPassword?.let {
            it.typeface = Typeface.create(
                it.typeface,
                if (hasFocus) Typeface.BOLD else Typeface.NORMAL,
            )
        }
    }

    private fun registerFocusChanged(view: View, hasFocus: Boolean) {
        textViewNoAccount?.let {
            it.typeface = Typeface.create(
                it.typeface,
                if (hasFocus) Typeface.BOLD else Typeface.NORMAL,
            )
        }
    }


    /*** VIEW HANDLE  */
    private fun setProgressState(value: Boolean) {
        // While busy, both buttons are gone and both fields are disabled, so no second request can
        // be started from this screen.
        if (value) {
            progressGroup?.visibility = View.VISIBLE
            buttonLogin?.visibility = View.GONE
            buttonBack?.visibility = View.GONE
            editTextLogin?.isEnabled = false
            editTextPassword?.isEnabled = false
        } else {
            progressGroup?.visibility = View.GONE
            buttonLogin?.visibility = View.VISIBLE
            buttonBack?.visibility = View.VISIBLE
            // On finish, the login field goes back to enableLogin, while the password field is
            // always re-enabled.
            editTextLogin?.isEnabled = enableLogin
            editTextPassword?.isEnabled = true
        }
    }

    //******** SUGGESTIONS *********//
    private fun showSuggestions(logins: List<String>?) {
        // Null or empty input only hides the list; loadedSuggestions keeps its previous content.
        if (logins.isNullOrEmpty()) {
            hideSuggestions()
        } else {
            // Stored as a copy so onFocusChange can tell whether there are suggestions to show
            // again.
            loadedSuggestions = ArrayList(logins)
            // Old buttons are cleared first, so repeated deliveries do not stack duplicates.
            layoutList?.removeAllViews()
            val entriesCount = logins.size
            for ((count, login) in logins.withIndex()) {
                // layoutList is passed only for layout parameters; the button is attached by the
                // addView call below.
                val suggestionButton = layoutInflater.inflate(
                    R.layout.item_login_suggestion,
                    layoutList,
                    false,
                ) as Button

                //add suggestion button to the list
                suggestionButton.text = login
                layoutList?.addView(suggestionButton)

                // Only the last button gets an explicit focus-down target, so pressing down from
                // it leaves the list. Example: three logins give indexes 0, 1 and 2, and only
                // index 2 gets the target.
                if (count == entriesCount - 1) {
                    suggestionButton.nextFocusDownId = R.id.login_suggestions_next_focus
                }

                // Each button captures its own login and starts auto login without a password.
                suggestionButton.setOnClickListener { onAutoLoginAction(login) }
            }
            showList()
        }
        // Runs in both branches, so the loading spinner never stays up after a delivery.
        progressBar?.visibility = View.GONE
    }

    private fun resetFieldStyles() {
        //reset style
        errorMessage?.apply { visibility = View.INVISIBLE }

        // Each field gets the focused drawable if it currently has focus, otherwise the default
        // color.
        editTextPassword?.apply {
            setBackgroundResource(0)
            background = ContextCompat.getDrawable(
                requireContext(),
                if (hasFocus()) R.drawable.login_field_focused else R.color.login_field_default,
            )
        }


        editTextLogin?.apply {
            setBackgroundResource(0)
            background = ContextCompat.getDrawable(
                requireContext(),
                if (hasFocus()) R.drawable.login_field_focused else R.color.login_field_default,
            )
        }
    }

    private fun resetFieldsOnEdit() {
        resetFieldStyles()
    }

    /**
     * Both fields are marked as errored whichever one was at fault.
     */
    private fun showError(error: String) {
        errorMessage?.text = error
        errorMessage?.visibility = View.VISIBLE

        editTextPassword?.apply {
            setBackgroundResource(0)
            background = ContextCompat.getDrawable(requireContext(), R.drawable.login_field_error)
        }

        editTextLogin?.apply {
            setBackgroundResource(0)
            background = ContextCompat.getDrawable(requireContext(), R.drawable.login_field_error)
        }

        // Moving focus to the button makes the fields lose focus; since the message is now
        // visible, their focus-loss handlers keep the error background.
        buttonLogin?.requestFocus()
    }

    private fun hideSuggestions() {
        scrollViewList?.visibility = View.GONE
    }

    private fun showList() {
        // Returning early stops the slide-in from replaying each time the login field regains
        // focus.
        if (scrollViewList?.visibility == View.VISIBLE) {
            //do not play anim if already visible
            return
        }

        scrollViewList?.apply {
            visibility = View.VISIBLE
            alpha = 0f
            // Starts 200 pixels to the right and fully transparent, then slides into place and
            // fades in over 300 ms.
            translationX = 200f

            animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(300)
                .start()
        }
    }

    // ********** Handlers **********
    private fun onAutoLoginAction(login: String) {
        // Progress is shown before the coroutine starts; each result branch clears it before
        // acting.
        setProgressState(true)
        // Launched in the view lifecycle scope, so the request is cancelled if the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            when (
                val result =
                    viewModel.autoLogin(getString(R.string.login_provider), login)
            ) {
                is DataResult.Success -> {
                    //notify view that login is done
                    setProgressState(false)
                    // Reports the clicked suggestion's login to the host.
                    applyLoginResult(login)
                }

                is DataResult.Failure -> {
                    //notify view that login is done
                    setProgressState(false)
                    // Shows the failure's title string and moves focus as showError does.
                    showError(getString(result.error.titleRes))
                }
            }
        }
    }

    private fun onConnectAction(login: String, password: String) {
        setProgressState(true)

        // Call the login process, two possibilities
        if (rememberLogin) {
            // Remembered login: follow the repository result
            viewModel.loginAndRemember(getString(R.string.login_provider), login, password)
                .observe(viewLifecycleOwner) { repositoryResults ->
                    repositoryResults?.apply {
                        setProgressState(false)
                        // Success needs a token, a login and an account type. The login passed on
                        // is the repository's, not the typed one.
                        if (tokenResult != null && this.login != null && accountType != null) {
                            applyLoginResult(this.login!!)
                        } else {
                            // Otherwise the message is looked up in ErrorMessages from the result
                            // code.
                            showError(getString(ErrorMessages.getErrorStringRes(code, false)))
                        }
                    }
                }
        } else {
            // Same pattern as onAutoLoginAction, but with the typed password.
            viewLifecycleOwner.lifecycleScope.launch {
                when (
                    val result =
                        viewModel.login(getString(R.string.login_provider), login, password)
                ) {
                    is DataResult.Success -> {
                        //notify view that login is done
                        setProgressState(false)
                        // Here the typed, trimmed login is what the host receives.
                        applyLoginResult(login)
                    }

                    is DataResult.Failure -> {
                        //notify view that login is done
                        setProgressState(false)
                        showError(getString(result.error.titleRes))
                    }
                }
            }
        }
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(SportLoginFragment::class.java)

        /**
         * Bundle keys written by the two factories and read back in readArguments.
         */
        private const val ARG_LOGIN = "lf_kbs_l"

        private const val ARG_LOGIN_CHECKED = "lf_kbb_lc"
        private const val ARG_LOGIN_SAVED = "lf_kbb_ls"
        /**
         * Compared with the CAS profile id to choose the contact hint and show the contact link.
         */
        private const val CONTACT_LOGIN_TYPE: Int = 4

        /**
         * Quick creator for all the arguments needed to create this fragment.
         *
         * @param login The login to fill in
         * @return the fragment with its arguments
         */
        fun newInstanceWithLogin(login: String): SportLoginFragment {
            // Sets the remember flag, so the password field gets focus and login goes through
            // loginAndRemember; saved logins are not fetched.
            val arguments = Bundle()
            arguments.putString(ARG_LOGIN, login)
            arguments.putBoolean(ARG_LOGIN_CHECKED, true)
            val fragment = SportLoginFragment()
            fragment.arguments = arguments
            return fragment
        }

        /**
         * New instance with saved login
         *
         * @param login the login to fill in
         * @param enable whether the saved logins are loaded
         * @return the fragment with its arguments
         */
        fun newInstanceWithSaved(
            login: String?, enable: Boolean,
        ): SportLoginFragment {
            // Leaves the remember flag unset, so connect uses the plain login path; a null login
            // becomes empty in readArguments.
            val arguments = Bundle()
            arguments.putString(ARG_LOGIN, login)
            arguments.putBoolean(ARG_LOGIN_SAVED, enable)
            val fragment = SportLoginFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
