/*
 * Shows a Leanback guided step with one validation action that sends a password reset request for
 * a login and reset media, and reports the outcome to the hosting activity through
 * ResetPasswordCallback. Values passed to newInstance come back from the arguments bundle in
 * onCreateGuidance. They must be restored there before a click can use resetMedia, login and
 * loginAccountProvider. The request runs as a coroutine in the view lifecycle scope while a
 * spinner is shown. onResume and onDestroyView cancel any pending request, and the host must
 * implement the callback, which onAttach checks.
 */
package com.dalrera.android.services.account.ui.androidtv.fragment.reset

import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.lifecycleScope
import com.dalrera.android.services.account.DalreraAccount
import com.dalrera.android.services.account.ui.androidtv.AndroidTvResources
import com.dalrera.android.services.account.ui.androidtv.login_account_provider.LoginAccountProviderTv
import com.dalrera.android.services.account.ui.androidtv.utils.SpinnerHelper
import com.dalrera.android.services.authent.model.ResetMedia
import account2.ErrorMessages
import callback.ResetPasswordCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Simple mobile validation step screen, shown during the reset password process.
 */
class ResetPasswordMobileValidationStepFragment : GuidedStepSupportFragment() {

    companion object Factory {

        private const val MEDIA_ARG = "bk_media"
        private const val LOGIN_ACCOUNT_PROVIDER_ARG = "bk_login_account_provider"
        private const val LOGIN_ARG = "bk_login"

        private val LOGGER = LoggerFactory.getLogger(ResetPasswordMobileValidationStepFragment::class.java)

        /**
         * Puts the provider and media in the bundle as parcelables and the login as a string,
         * under the keys that restoreArguments and onCreateGuidance read back.
         */
        fun newInstance(loginAccountProvider: LoginAccountProviderTv, media: ResetMedia, login: String): ResetPasswordMobileValidationStepFragment {
            return ResetPasswordMobileValidationStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(LOGIN_ACCOUNT_PROVIDER_ARG, loginAccountProvider)
                    putParcelable(MEDIA_ARG, media)
                    putString(LOGIN_ARG, login)
                }
            }
        }
    }

    // PROPERTIES

    private var resetMedia: ResetMedia? = null
    private var loginAccountProvider: LoginAccountProviderTv? = null
    private var listener: ResetPasswordCallback? = null
    private var resetJob: Job? = null
    /**
     * Id of the single action built in onCreateActions, matched again in onGuidedActionClicked to
     * start the reset.
     */
    private val actionId = 1L
    private var login: String = ""

    private fun cancelResetJob() {
        resetJob?.cancel()
    }

    /**
     * A null bundle leaves every field at its default: null media, null provider and an empty
     * login. A click then does nothing, because resetMedia is null.
     */
    private fun restoreArguments(arguments: Bundle?) {

        if (arguments != null) {
            resetMedia = BundleCompat.getParcelable(arguments, MEDIA_ARG, ResetMedia::class.java)
            login = arguments.getString(LOGIN_ARG, "")
            loginAccountProvider = BundleCompat.getParcelable(
                arguments,
                LOGIN_ACCOUNT_PROVIDER_ARG,
                LoginAccountProviderTv::class.java,
            )
        }
    }

    private fun performReset(
        media: ResetMedia,
        login: String,
    ) {

        SpinnerHelper.showSpinnerForFragment(this)

        // The job is tied to the view lifecycle, not the fragment's, so it ends with the view; the
        // view must exist when this runs.
        val lifecycleScope = this.viewLifecycleOwner.lifecycleScope
        resetJob = lifecycleScope.launch {
            // accountType is a string resource id, resolved to text before being passed to the
            // repository along with the login and media.
            val response = DalreraAccount.getInstance().repository.resetPasswordOnMedia(
                getString(loginAccountProvider!!.accountType),
                login,
                media
            )!!

            // The spinner is hidden before the result is examined, so it closes on both error and
            // success.
            SpinnerHelper.hideSpinnerForFragment(this@ResetPasswordMobileValidationStepFragment)

            when {

                // error case
                response.exception != null -> {
                    // The user-facing text comes from the response code and the resolved brand
                    // name; the exception message goes along as a separate detail.
                    listener?.onResetPasswordError(
                        ErrorMessages.getErrorMessage(requireContext(), response.code, getString(loginAccountProvider!!.brandResId)),
                        response.exception!!.message
                    )
                }

                // success case
                media.type == 1 -> {
                    // With no exception, success is reported only when the media type equals 1;
                    // for any other type no callback fires.
                    listener?.onResetPasswordSuccess()
                }
            }
        }
    }

    // LIFE CYCLE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the callback fails here with IllegalArgumentException
        // rather than a ClassCastException.
        listener = try {
            context as ResetPasswordCallback
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("Activity should implements " + ResetPasswordCallback::class.java.name)
        }
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {

        val action = GuidedAction.Builder(activity)
            .id(actionId)
            .title(getString(AndroidTvResources.Strings.validationActionTitle))
            .build()

        actions.add(action)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        restoreArguments(arguments)

        val login = arguments?.getString(LOGIN_ARG, "") ?: ""

        return GuidanceStylist.Guidance(
            getString(AndroidTvResources.Strings.validationGuidanceTitle),
            getString(AndroidTvResources.Strings.validationGuidanceDescription, login),
            "",
            null
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Also cancels any unfinished request, so its result is not handled once the view is gone.
        cancelResetJob()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach; the safe calls in performReset then make late results a no-op.
        listener = null
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        super.onGuidedActionClicked(action)

        when (action.id) {
            actionId -> {
                resetMedia?.let {
                    performReset(it, login)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen resets it to idle: any spinner left showing is hidden and a
        // request still in flight is dropped.
        SpinnerHelper.hideSpinnerForFragment(this)
        cancelResetJob()
    }
}
