/*
 * Lets a user request a password reset in two steps: the first reset click with a login fetches
 * that login's reset media and lists them as radio buttons, and a second click with the same login
 * sends the reset through the checked medium. Companion-built arguments carry the account
 * provider, an optional login and a password profile, which readArguments loads in onViewCreated
 * before the provider is used. The login and mediaList fields record which login the shown media
 * belong to, and any edit of the input clears that link. Repository LiveData is observed on the
 * view lifecycle, and the hosting context must implement LoginHost.
 */
package com.dalrera.android.services.account.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import listener.LoginFragmentListener
import listener.LoginHost
import com.dalrera.android.services.account.AccountServices
import com.dalrera.android.services.account.ui.R
import com.dalrera.android.services.account.ui.fragment.helper.LoginLinksHelper
import com.dalrera.android.services.account.ui.model.LoginAccountProvider
import com.dalrera.android.services.authent.model.PasswordProfile
import com.dalrera.android.services.authent.model.ResetMedia
import error.ErrorFormatter
import org.slf4j.LoggerFactory
import databinding.ForgotPasswordBinding

/**
 * Fragment requesting the reset of a forgotten password through one of the login's reset media
 */
open class ForgotPasswordFragment : Fragment(), LoginFragmentListener {

    companion object {
        /**
         * Public so callers can read or build the login argument; it is only written when a login
         * is given.
         */
        const val LOGIN_KEY = "fpf_kbs_l"

        private val logger = LoggerFactory.getLogger(ForgotPasswordFragment::class.java)

        /**
         * Create a new instance of Fragment
         * @param[accountProvider] the account provider
         * @param[login] an optional login input
         * @param[profilPSW] optional password profile
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            accountProvider: LoginAccountProvider,
            login: String?,
            profilPSW: PasswordProfile = PasswordProfile.SFR
        ): ForgotPasswordFragment {

            val fragment = ForgotPasswordFragment()
            // With JvmOverloads, Java callers can omit the profile and get the same default as
            // createArguments.
            fragment.arguments = createArguments(accountProvider, login, profilPSW)
            return fragment
        }

        /**
         * Create a bundle for this fragment arguments
         * @param[accountProvider] the account provider
         * @param[login] an optional login input
         * @param[profilPSW] optional password profile
         */
        @Suppress("MemberVisibilityCanBePrivate")
        @JvmOverloads
        fun createArguments(
            accountProvider: LoginAccountProvider,
            login: String?,
            profilPSW: PasswordProfile = PasswordProfile.SFR
        ): Bundle {
            return Bundle().apply {
                putParcelable(PROVIDER_KEY, accountProvider)

                // A null login leaves the key absent, and readArguments then turns the missing
                // login into an empty string.
                if (login != null) {
                    putString(LOGIN_KEY, login)
                }

                // The profile is always stored, so readArguments normally finds it and casts it
                // back to PasswordProfile.
                putSerializable(PROFILE_KEY, profilPSW)
            }
        }

        private const val PROVIDER_KEY = "fpf_kbp_ap"
        private const val PROFILE_KEY = "fpf_kbs_pp"

        /**
         * Chooses between the two steps. It shows an empty-login error, sends through the checked
         * medium when the shown media match this login, or otherwise starts a fresh media lookup.
         */
        private fun onResetClick(binding: ForgotPasswordBinding, fragment: ForgotPasswordFragment, view: View) {

            // Spaces are stripped before comparing or sending, so "ab cd" is treated as "abcd".
            val login = binding.input.text.toString().replace(" ", "")

            if (TextUtils.isEmpty(login)) {
                binding.inputLayout.error = fragment.getString(R.string.error_empty_login)
            } else {

                // fragment.login is nulled by every text change, so editing the input after media
                // appear forces a new lookup instead of reusing stale media.
                if (binding.mediaGroup.visibility == View.VISIBLE && login == fragment.login) {

                    // same login as the one whose media are displayed: use the selected media
                    val mediaIndex = binding.mediaGroup.checkedRadioButtonId - 1

                    // showMedia gives radio buttons ids starting at 1, so id minus 1 is the list
                    // index. With three media and the second checked, the id is 2 and the index is
                    // 1. With nothing checked, the group returns -1, giving -2, which is rejected
                    // here.
                    if (mediaIndex >= 0 && fragment.mediaList.isNotEmpty() && mediaIndex < fragment.mediaList.size) {
                        val media = fragment.mediaList[mediaIndex]
                        fragment.resetLoginThroughMedia(login, media)
                    } else {
                        binding.inputLayout.error = fragment.getString(R.string.error_no_media_selected)
                    }
                } else {
                    fragment.resetLogin(login)
                }
            }
        }

        /**
         * Forwards a login link delivered as a fragment result to onLoginLinkSelected. A bundle
         * without the link is ignored.
         */
        private fun onLoginLinkResult(fragment: ForgotPasswordFragment, requestKey: String, result: Bundle) {
            val loginLink = result.getParcelable<LoginAccountProvider.LoginLink>("brk_ll")
            if (loginLink != null) {
                fragment.onLoginLinkSelected(loginLink)
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that may run outside that
     * window go through binding?.let.
     */
    private var binding: ForgotPasswordBinding? = null

    /**
     * Set in onAttach and cleared in onDetach, so onLoginLinkSelected does nothing while detached.
     */
    private var callback: LoginHost? = null

    /**
     * The login whose media are listed, or null after an edit. It is compared with the trimmed
     * input on each reset click.
     */
    protected var login: String? = null

    protected var accountProvider: LoginAccountProvider? = null

    /**
     * Kept in the same order as the radio buttons, so index i matches button id i + 1.
     */
    private var mediaList: List<ResetMedia> = mutableListOf()

    private val textWatcher: TextWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Clearing the login and hiding the media group makes the next reset click take the
            // lookup path again.
            login = null

            binding?.let { binding ->

                // reset the UI
                binding.inputLayout.error = null
                binding.mediaGroup.visibility = View.GONE
                binding.mediaButton.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // nothing to do
        }

        override fun afterTextChanged(s: Editable) {
            // nothing to do
        }
    }

    /**
     * Default profile, replaced from the arguments. resetLoginThroughMedia asserts it is non-null.
     */
    private var passwordProfile: PasswordProfile? = PasswordProfile.SFR

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast if the host cannot receive help and browser requests.
        if (context !is LoginHost) {
            throw IllegalArgumentException("Activity should implements ${LoginHost::class.java.name}")
        }

        callback = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ForgotPasswordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops listeners and the binding so nothing keeps the destroyed views alive.
        releaseBinding()
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->

            val layoutAnimationController = LayoutAnimationController(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.layout_fall_down
                )
            )

            // Reverse order makes the fall-down animation start from the last media button when
            // showMedia schedules it.
            layoutAnimationController.order = LayoutAnimationController.ORDER_REVERSE
            binding.mediaGroup.layoutAnimation = layoutAnimationController

            binding.input.addTextChangedListener(textWatcher)

            binding.resetButton.setOnClickListener {
                onResetClick(binding, this, it)
            }

            // Must run before the provider block below, which reads accountProvider set here.
            readArguments(arguments)

            accountProvider?.let { accountProvider ->
                // show the provider's brand in the description
                binding.description.text = getString(R.string.forgot_login_label, getString(accountProvider.brandResId))

                // bind only the first login link whose interaction is not 1
                val loginLinkList = mutableListOf<LoginAccountProvider.LoginLink>()
                // The loop keeps at most one link: the first whose interaction is not 1. It stops
                // at that match.
                for(loginLink in accountProvider.loginLinkList) {
                    if (loginLink.interaction != 1) {
                        loginLinkList.add(loginLink)
                        break
                    }
                }

                val fragmentResultListener = FragmentResultListener { requestKey, result ->
                    onLoginLinkResult(this, requestKey, result)
                }
                // The listener is tied to viewLifecycleOwner, so it is removed automatically when
                // this view is destroyed.
                if (isAdded) {
                    parentFragmentManager.setFragmentResultListener(
                            "ld_rc_ll",
                            viewLifecycleOwner,
                            fragmentResultListener
                    )
                    // Binds the forgotLogin view to the filtered list, which holds zero or one
                    // link.
                    LoginLinksHelper.bind(parentFragmentManager, binding.forgotLogin, loginLinkList)
                }
            }
        }
    }

    /**
     * Does nothing, not even the spinner, when no provider was passed.
     */
    private fun resetLoginThroughMedia(login: String, media: ResetMedia) {
        accountProvider?.let { accountProvider ->

            showLoading(true)
            AccountServices.component.provider().repository
                .resetWithMedia(getString(accountProvider.accountType), login, media, passwordProfile!!)
                .observe(viewLifecycleOwner, Observer { mediaResult ->

                    mediaResult?.let { mediaResult ->
                        showLoading(false)

                        // On success the confirmation goes through showError, which also locks the
                        // form. Media type 1 uses the SMS text and any other type uses the email
                        // text, each filled with the medium's value.
                        if (mediaResult.error == null) {
                            showError(
                                getString(
                                    when (media.type) {
                                        1 -> R.string.reset_sent_by_sms
                                        else -> R.string.reset_sent_by_email
                                    }, media.value
                                )
                            )
                        } else {
                            // On failure the error code and the provider's brand name are
                            // formatted into the input's error.
                            binding?.let {
                                it.inputLayout.error = ErrorFormatter.format(
                                    requireContext(),
                                    mediaResult.code,
                                    getString(accountProvider.brandResId)
                                )
                            }
                        }
                    }
                })
        }
    }

    /**
     * The spinner is shown before the provider check, unlike in resetLoginThroughMedia.
     */
    private fun resetLogin(login: String) {
        showLoading(true)
        accountProvider?.let { accountProvider ->
            AccountServices.component.provider().repository
                .requestResetMedia(getString(accountProvider.accountType), login)
                .observe(viewLifecycleOwner, Observer { mediaResult ->

                    mediaResult?.let { mediaResult ->
                        showLoading(false)

                        // A non-null list, even an empty one, goes to showMedia. With zero
                        // buttons, the next click for the same login reports that no media is
                        // selected. A null list shows the formatted error instead.
                        mediaResult.mediaList?.let {
                            showMedia(login, it)
                        } ?: binding?.let {
                            it.inputLayout.error = ErrorFormatter.format(
                                requireContext(),
                                mediaResult.code,
                                getString(accountProvider.brandResId)
                            )
                        }
                    }
                })
        }
    }

    /**
     * Public so callers outside the view lifecycle can also detach the listeners.
     */
    fun releaseBinding() {
        binding?.let { binding ->
            binding.input.onFocusChangeListener = null
            binding.input.removeTextChangedListener(textWatcher)

            binding.resetButton.setOnClickListener(null)
            binding.forgotLogin.setOnClickListener(null)
        }

        binding = null
    }

    /**
     * While loading, the previous error is cleared, the button is swapped for the progress
     * indicator and the input is locked. The opposite call undoes all of these except the error.
     */
    private fun showLoading(isLoading: Boolean) {
        binding?.let { binding ->
            if (isLoading) {
                binding.inputLayout.error = null
                binding.progress.visibility = View.VISIBLE
                binding.resetButton.visibility = View.GONE
                binding.input.isEnabled = false
            } else {
                binding.progress.visibility = View.GONE
                binding.resetButton.visibility = View.VISIBLE
                binding.input.isEnabled = true
            }
        }
    }

    /**
     * Open so subclasses can read extra arguments. The provider is read even when absent, leaving
     * it null.
     */
    open fun readArguments(arguments: Bundle?) {

        var login: String? = null

        arguments?.let {
            if (it.containsKey(LOGIN_KEY)) {
                login = it.getString(LOGIN_KEY)
            }
            if (it.containsKey(PROFILE_KEY)) {
                passwordProfile = it.getSerializable(PROFILE_KEY) as PasswordProfile?
            }
            accountProvider = it.getParcelable(PROVIDER_KEY)
        }

        // A missing or empty login becomes "", so login is non-null after setup until the first
        // edit.
        this.login = if (TextUtils.isEmpty(login)) "" else login
    }

    /**
     * Used for both errors and the sent confirmation. It leaves a final state with the input
     * disabled and the reset button, login link and media hidden, which only showLoading(false)
     * partly reverses.
     */
    fun showError(message: CharSequence) {
        binding?.let { binding ->

            binding.errorMessage.text = message
            binding.errorMessage.visibility = View.VISIBLE
            binding.input.isEnabled = false

            binding.resetButton.visibility = View.GONE

            binding.forgotLogin.visibility = View.GONE

            binding.mediaGroup.visibility = View.GONE
            binding.mediaButton.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the media buttons from scratch and records login and list together so the next
     * reset click can match them.
     */
    open fun showMedia(login: String, mediaList: List<ResetMedia>) {
        this.login = login
        this.mediaList = mediaList

        binding!!.mediaGroup.removeAllViews()

        var i = 1
        for (media in mediaList) {
            val radioButton =
                layoutInflater.inflate(R.layout.item_media_radio, binding?.mediaGroup, false) as RadioButton
            // Ids start at 1 because onResetClick subtracts 1 to index mediaList.
            radioButton.id = i

            // Types other than 1 and 2 keep whatever text the item layout defines.
            when (media.type) {

                1 -> radioButton.text = getString(R.string.media_label_1, media.value)

                2 -> radioButton.text = getString(R.string.media_label_2, media.value)
            }

            // A single medium is preselected so the user can send with one more click.
            if (mediaList.size == 1) {
                radioButton.isChecked = true
            }

            i += 1
            binding!!.mediaGroup.addView(radioButton)
        }

        binding!!.mediaGroup.scheduleLayoutAnimation()
        binding!!.mediaGroup.visibility = View.VISIBLE
        binding!!.mediaButton.visibility = View.VISIBLE
    }

    /**
     * Interaction 0 asks the host to show help resources and 2 opens the link's URL in a browser.
     * Other values are ignored.
     */
    override fun onLoginLinkSelected(loginLink: LoginAccountProvider.LoginLink) {
        callback?.let { callback ->

            when(loginLink.interaction) {

                0 -> {
                    callback.showHelp(loginLink.linkRes, loginLink.arrayTextRes)
                }

                2 -> {
                    val url = getString(loginLink.urlRes)
                    callback.openBrowser(url)
                }
            }
        }
    }
}
