/*
 * Runs the Android TV guided step where a user enters a login to reset a password for one account
 * provider, asks the account repository which reset media exist for that login, and hands the
 * outcome to the hosting activity through ResetPasswordListener. The arguments from newInstance
 * are read in onCreateActions, which the leanback base class calls from onCreate before
 * onCreateGuidance, so the title and description are set when the guidance is built. Submitting
 * the edit field strips spaces, validates, then runs resetPassword2, whose result goes through
 * processMedia and possibly resetMedia. Both network calls run in the view lifecycle scope with a
 * spinner shown, and are cancelled in onDestroyView.
 */
package com.dalrera.android.services.account.ui.androidtv.fragment.reset

import android.content.Context
import android.os.Bundle
import android.text.InputType
import androidx.annotation.StringRes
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
import callback.ResetPasswordListener
import account2.ErrorMessages
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class ResetPasswordLoginStepFragment : GuidedStepSupportFragment() {

    companion object {
        const val KEY_TITLE = "rp_bks_title"
        const val KEY_DESCRIPTION = "rp_bks_description"
        const val KEY_PHONE = "rp_bks_phone"
        const val KEY_LOGIN_ACCOUNT_PROVIDER = "rp_bkp_login_account_provider"

        private val LOGGER = LoggerFactory.getLogger(ResetPasswordLoginStepFragment::class.java)

        private const val EDIT_ACTION_ID = 1L
        private const val RESET_ACTION_ID = 2L

        @JvmStatic
        fun newInstance(loginAccountProvider : LoginAccountProviderTv,
                        title:String,
                        description:String,
                        phone:String?) : ResetPasswordLoginStepFragment {

            return ResetPasswordLoginStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_LOGIN_ACCOUNT_PROVIDER, loginAccountProvider)
                    putString(KEY_TITLE, title)
                    putString(KEY_DESCRIPTION, description)
                    putString(KEY_PHONE, phone)
                }
            }
        }
    }

    private var loginAccountProvider : LoginAccountProviderTv? = null
    private var listener : ResetPasswordListener? = null

    private var title : String? = null
    private var description : String? = null
    private var phone : String? = null
    /**
     * Kept so that onResume can reopen the login field in edit mode each time the step comes back.
     */
    private var editAction : GuidedAction? = null
    /**
     * Placeholder title shown when the login field is empty; it is set in onCreateActions and
     * restored by validation failure and by edit cancel.
     */
    private var defaultEditTitle : String = ""
    private var resetMediaJob: Job? = null
    private var resetPasswordJob: Job? = null

    private fun restoreArguments(args : Bundle?) {
        args?.let {
            loginAccountProvider = BundleCompat.getParcelable(it, KEY_LOGIN_ACCOUNT_PROVIDER, LoginAccountProviderTv::class.java)
            title = it.getString(KEY_TITLE, "")
            // A missing description falls back to the reset description resource formatted with an
            // empty argument.
            description = it.getString(KEY_DESCRIPTION, getString(AndroidTvResources.StringIds.resetPasswordDescription, ""))
            // Bundle.getString with a default returns the default when the key is missing or holds
            // null, so a null phone from newInstance becomes an empty edit text.
            phone = it.getString(KEY_PHONE, "")
        }
    }

    private fun resetPassword2(phone : String) {

        // The spinner is hidden inside the coroutine once the repository call returns; onResume
        // also hides it in case the step resumes while one is still showing.
        SpinnerHelper.showSpinnerForFragment(this)

        resetPasswordJob = viewLifecycleOwner.lifecycleScope.launch {
            // The provider's account type and brand are string resources, resolved to text here
            // before being sent or shown.
            val response = DalreraAccount.getInstance().repository.getMediaForResetPassword(getString(loginAccountProvider!!.accountType), phone)!!
            SpinnerHelper.hideSpinnerForFragment(this@ResetPasswordLoginStepFragment)

            val mediaList = response.resetMediaList
            // A null media list means the lookup failed: the response code and the provider's
            // brand name become a user message, and the second argument tags the error with the
            // login.
            if (mediaList != null) {
                processMedia(phone, mediaList)
            } else {
                listener?.onError(
                    ErrorMessages.getErrorMessage(
                        requireContext(),
                        response.code,
                        getString(loginAccountProvider!!.brandResId)
                    ),
                    "resetPassword($phone)"
                )
            }
        }
    }

    /**
     * Scans the media in order: a type 2 entry ends the scan and is reset at once, while type 1
     * entries are only remembered, the last one winning. For types [1, 2] the type 2 entry is
     * reset; for [1, 1] the second type 1 entry goes to onResetMediaSelected; for a list with
     * neither type nothing is reported.
     */
    private fun processMedia(phone : String, media : List<ResetMedia>) {
        var sms: ResetMedia? = null

        for (resetMedia in media) {
            when (resetMedia.type) {
                1 -> {
                    sms = resetMedia
                }
                2 -> {
                    // A media of type 2 is reset right away
                    resetMedia(resetMedia, phone)
                    return
                }
            }
        }

        if (sms != null) {
            listener?.onResetMediaSelected(sms, phone)
        }
    }

    private fun resetMedia(media : ResetMedia, phone: String) {
        SpinnerHelper.showSpinnerForFragment(this)

        resetMediaJob = viewLifecycleOwner.lifecycleScope.launch {
            val response = DalreraAccount.getInstance().repository.resetPasswordOnMedia(getString(loginAccountProvider!!.accountType), phone,  media)!!

            SpinnerHelper.hideSpinnerForFragment(this@ResetPasswordLoginStepFragment)

            // Only a type 2 success is reported, through onResetPasswordSent; on failure the
            // exception's message is passed as the error detail.
            when (response.exception) {
                null -> {
                    if (media.type == 2) {
                        listener?.onResetPasswordSent(phone)
                    }
                }
                else -> {
                    listener?.onError(
                            ErrorMessages.getErrorMessage(
                                    requireContext(),
                                    response.code,
                                    getString(loginAccountProvider!!.brandResId)
                            ),
                            response.exception!!.message
                    )
                }
            }
        }
    }

    private fun cancelJobs() {
        // Both jobs run in the view lifecycle scope, so cancelling them when the view is destroyed
        // stops a late response from touching the removed view or the listener.
        resetPasswordJob?.cancel()
        resetMediaJob?.cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as ResetPasswordListener
        } catch (exception: ClassCastException) {
            throw IllegalArgumentException("Activity should implements " + ResetPasswordListener::class.java.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(title, description,"", null)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)

        restoreArguments(arguments)

        defaultEditTitle = getString(AndroidTvResources.StringIds.resetPasswordLoginTitle)

        // The login field starts with the default title and with the phone from the arguments as
        // its edit text, and it takes email-style text input.
        editAction = GuidedAction.Builder(activity)
            .id(EDIT_ACTION_ID)
            .title(defaultEditTitle)
            .editTitle(phone)
            .editable(true)
            .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            .build()
            .also {
                actions.add(it)
            }

        addAction(actions, RESET_ACTION_ID, AndroidTvResources.StringIds.resetPasswordRequestTitle)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelJobs()
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        if (EDIT_ACTION_ID == action.id) {
            // All spaces are removed before validation, so "a b@c" becomes "ab@c", and input made
            // only of spaces becomes empty and is rejected.
            var text : String = action.editTitle.toString().replace(" ", "")
            if (validateTitle(text, getString(AndroidTvResources.StringIds.resetPasswordEmptyLoginError))) {
                action.title = text
                resetPassword2(text)
            }
            // Returning the edit action's own id keeps focus on the login field instead of moving
            // on, whether or not the request was started.
            return EDIT_ACTION_ID
        }
        return super.onGuidedActionEditedAndProceed(action)
    }

    /**
     * @return true if text is valid
     */
    private fun validateTitle(text : String, errorMessage : String): Boolean {
        if (text.isNotEmpty()) {
            findActionById(EDIT_ACTION_ID)?.description = ""
            notifyActionChanged(findActionPositionById(EDIT_ACTION_ID))
            return true
        } else {
            // On empty input the error is shown as the description, the field is reset to the
            // default title, and the editor is reopened so the user can type again.
            findActionById(EDIT_ACTION_ID)?.description = errorMessage
            findActionById(EDIT_ACTION_ID)?.editTitle = ""
            findActionById(EDIT_ACTION_ID)?.title = defaultEditTitle
            notifyActionChanged(findActionPositionById(EDIT_ACTION_ID))
            openInEditMode(findActionById(EDIT_ACTION_ID))
        }
        return false
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when(action.id) {
            RESET_ACTION_ID -> {
                // The base click handler is not called; only the reset action reacts, and the
                // listener decides what a reset request does.
                listener?.onResetRequested()
            }
        }
    }

    override fun onGuidedActionEditCanceled(action: GuidedAction) {
        super.onGuidedActionEditCanceled(action)
        val text = action.editTitle.toString()
        // Cancelling keeps whatever was typed as the title, or the default title if nothing was
        // typed, and clears any earlier validation error.
        action.title = if (text.isEmpty()) defaultEditTitle else text
        action.description = ""
        notifyActionChanged(findActionPositionById(action.id))
    }

    private fun addAction(list : MutableList<GuidedAction>, actionId : Long, @StringRes title : Int) {
        list.add(
            GuidedAction.Builder(activity)
            .id(actionId)
            .title(getString(title))
            .build()
        )
    }

    override fun onResume() {
        // Hides any spinner left from a request that did not finish, then reopens the login field
        // in edit mode each time the step resumes.
        SpinnerHelper.hideSpinnerForFragment(this)
        super.onResume()
        openInEditMode(editAction)
    }
}
