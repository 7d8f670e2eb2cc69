/*
 * Runs the lost-password form: the submit path trims the typed email, rejects an empty value, then
 * looks up reset media for that email through the view model. It picks one media, asks for
 * confirmation when its type is 1, and then requests the reset itself. A successful reset is
 * reported to the host's ResetListener, and every failure is shown in the error view. The chosen
 * media is cached in resetMedia and reused on a later submit until the text changes. setLoading is
 * switched on and off around each request, so the controls reflect whether a call is in flight.
 */
package com.welvelia.androidtv.rmcsport.app.login

import account2.ErrorMessages
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.extensions.trim
import callbacks.ResetListener
import com.dalrera.android.services.account.api.repository.AccountRepositoryApi
import com.dalrera.android.services.authent.model.ResetMedia
import com.welvelia.androidtv.rmcsport.ResourceIds
import com.welvelia.androidtv.rmcsport.dialogs.ConfirmDialog
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LostPasswordFragment : Fragment(), View.OnClickListener, View.OnFocusChangeListener {

    companion object {

        private val LOG: Logger = LoggerFactory.getLogger(LostPasswordFragment::class.java)

        fun newInstance(): LostPasswordFragment {
            return LostPasswordFragment()
        }
    }

    /**
     * Host activity, set in onAttach and cleared in onDetach; every call through it is
     * null-checked, so late results after detach are dropped.
     */
    private var listener: ResetListener? = null

    private var emailField: EditText? = null

    private var errorView: TextView? = null
    private var submitButton: android.widget.Button? = null
    private var cancelButton: android.widget.Button? = null
    private var progressBar: ProgressBar? = null

    /**
     * Media chosen for the current email text; the text watcher nulls it on any edit, so only an
     * unchanged email skips the media lookup.
     */
    private var resetMedia: ResetMedia? = null
    /**
     * Kept so the previous lookup's observers can be removed before a new lookup is started.
     */
    private var resetLiveData: LiveData<AccountRepositoryApi.ResetMediaListResult?>? = null
    private var resetResultLiveData: LiveData<AccountRepositoryApi.ResetPasswordResult?>? = null

    /**
     * View model handling the reset requests
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to a host that lacks ResetListener fails at once instead of leaving cancel and
        // success with nowhere to go.
        if (context !is ResetListener) {
            throw IllegalArgumentException("Activity should implements " + ResetListener::class.java.name)
        }

        this.listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            ResourceIds.Layouts.fragmentLostPassword,
            container, false
        )

        val emailField: EditText? = view.findViewById(ResourceIds.LayoutResourceIds.lostPasswordEmail)
        // Both the watcher and this fragment as focus listener restyle the field, so typing and
        // focus moves each redraw its background.
        emailField?.addTextChangedListener(emailTextWatcher)
        emailField?.onFocusChangeListener = this
        this.emailField = emailField

        this.errorView = view.findViewById(ResourceIds.LayoutResourceIds.lostPasswordError)

        this.submitButton = view.findViewById(ResourceIds.LayoutResourceIds.lostPasswordSubmit)
        submitButton?.setOnClickListener(this)
        this.cancelButton = view.findViewById(ResourceIds.LayoutResourceIds.lostPasswordCancel)
        cancelButton?.setOnClickListener(this)
        this.progressBar = view.findViewById(ResourceIds.LayoutResourceIds.lostPasswordProgress)

        // The form starts idle: progress hidden, buttons shown, field enabled.
        setLoading(false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailField?.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        submitButton?.setOnClickListener(null)
        cancelButton?.setOnClickListener(null)

        emailField?.onFocusChangeListener = null

        resetResultLiveData?.removeObservers(this)

        resetLiveData?.removeObservers(this)
    }

    override fun onDetach() {
        super.onDetach()

        this.listener = null
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The background is cleared before a drawable is chosen. Focused gives the focused style.
        // Unfocused gives the error style while the error view is visible, otherwise the default
        // style, so an error stays marked after focus leaves.
        emailField!!.setBackgroundResource(0)
        emailField!!.background = if (hasFocus) ContextCompat.getDrawable(
            view.context,
            ResourceIds.DrawableIds2.editTextFocused
        ) else ContextCompat.getDrawable(
            view.context, if (errorView!!.visibility == View.VISIBLE) ResourceIds.DrawableIds2.editTextError else ResourceIds.ResourceIdGroup.editTextDefault
        )
    }

    override fun onClick(view: View) {

        if (view.id == ResourceIds.LayoutResourceIds.lostPasswordCancel) {
            if (listener != null) {
                listener!!.onCancel()
            }
        } else if (view.id == ResourceIds.LayoutResourceIds.lostPasswordSubmit) {
            // The submit path reads the field's trimmed text; when that is empty, it shows the
            // empty-email error and sends no request.
            val text: String = emailField?.text.toString().trim()

            if (TextUtils.isEmpty(text)) {
                showError(view.context.getString(ResourceIds.IntResourceIds.lostPasswordEmptyEmail))
                return
            }

            requestReset(text)
        }
    }

    private val emailTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // Any edit hides the error and restores the focus-based style.
            resetEmailStyle()
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // If text change invalidate saved resetMedia
            resetMedia = null
        }

        override fun afterTextChanged(editable: Editable) {
            // The watcher detaches itself while it adjusts the field and re-attaches afterwards.
            // Submit is enabled only for non-empty untrimmed text, so spaces alone enable it until
            // the click path trims them. The cursor is then placed at the end.
            emailField?.removeTextChangedListener(this)
            if (submitButton != null) submitButton!!.isEnabled =
                !TextUtils.isEmpty(emailField?.text.toString())
            emailField?.setSelection(editable.length)
            emailField?.addTextChangedListener(this)

            resetEmailStyle()
        }
    }

    /**
     * Moving focus to submit makes the email field lose focus; onFocusChange then sees the error
     * view visible and keeps the error background.
     */
    private fun showError(message: String) {
        errorView?.text = message
        errorView?.visibility = View.VISIBLE

        emailField?.setBackgroundResource(0)
        emailField?.background = ContextCompat.getDrawable(
            requireContext(),
            ResourceIds.DrawableIds2.editTextError
        )

        submitButton?.requestFocus()
    }

    private fun resetEmailStyle() {
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not jump
        // when errors come and go.
        errorView!!.visibility = View.INVISIBLE
        emailField!!.setBackgroundResource(0)
        val hasFocus = emailField!!.hasFocus()

        emailField!!.background = ContextCompat.getDrawable(
            requireContext(),
            if (hasFocus) ResourceIds.DrawableIds2.editTextFocused else ResourceIds.ResourceIdGroup.editTextDefault
        )
    }

    /**
     * The observer captures this email, so the media result is paired with the address that was
     * submitted.
     */
    private fun requestReset(email: String) {
        setLoading(true)

        val resetMediaListResultObserver =
            Observer { resetMediaListResult: AccountRepositoryApi.ResetMediaListResult? ->
                this.onResetResponse(
                    email,
                    resetMediaListResult
                )
            }

        // For example, if the confirm dialog was dismissed and submit is pressed again without
        // editing, the cached media is reused and no lookup is made.
        if (resetMedia != null) {
            // resetMedia is already retrieved, use it
            handleResetMedia(resetMedia!!, email)
        } else {
            // Reset media live data
            if (resetLiveData != null) {
                // Removes the previous lookup's observers so its result cannot also call
                // onResetResponse.
                resetLiveData!!.removeObservers(this)
            }

            // Request allowed media
            resetLiveData =
                viewModel.requestResetMedias(getString(ResourceIds.IntResourceIds.resetPasswordOrigin), email)
            // Observation is tied to the view lifecycle, so results stop arriving once the view is
            // destroyed.
            resetLiveData!!.observe(viewLifecycleOwner, resetMediaListResultObserver)
        }
    }

    private fun onResetResponse(
        email: String,
        resetMediaListResult: AccountRepositoryApi.ResetMediaListResult?
    ) {
        // The cache is cleared before the new list is read. A null result reports code 4, a null
        // list reports the result's own code, and an empty list selects nothing, so loading simply
        // ends with no message.
        setLoading(false)

        resetMedia = null

        if (resetMediaListResult != null) {
            if (resetMediaListResult.resetMediaList != null) {
                // Search preferred media
                resetMedia = selectResetMedia(resetMediaListResult.resetMediaList)
                if (resetMedia != null) {
                    handleResetMedia(resetMedia!!, email)
                }
            } else {
                // The fragment may already be detached when the result arrives, and requireContext
                // would then throw.
                if (context != null) {
                    showError(
                        buildErrorMessage(
                            requireContext(),
                            resetMediaListResult.code,
                            getString(ResourceIds.IntResourceIds.lostPasswordDefaultError)
                        )
                    )
                }
            }
        } else {
            if (context != null) {
                showError(
                    buildErrorMessage(
                        requireContext(),
                        4,
                        getString(ResourceIds.IntResourceIds.lostPasswordDefaultError)
                    )
                )
            }
        }
    }

    private fun selectResetMedia(medias: List<ResetMedia>): ResetMedia? {
        // Media of type 2 is preferred, otherwise the last listed one is kept
        var resetMedia: ResetMedia? = null
        for (media in medias) {
            resetMedia = media
            if (media.type == 2) {
                break
            }
        }
        return resetMedia
    }

    private fun handleResetMedia(resetMedia: ResetMedia, email: String) {
        // Type 1 shows a dialog with the media value first. Loading is turned off while the dialog
        // is open and back on only when the user confirms. Other types go straight to the reset
        // request.
        if (resetMedia.type == 1) {
            setLoading(false)

            // Prepare confirm message
            val title = getString(ResourceIds.IntResourceIds.lostPasswordConfirmTitle)
            val message =
                getString(ResourceIds.IntResourceIds.lostPasswordConfirmMessage, resetMedia.value)

            val confirmText =
                this.getString(ResourceIds.IntResourceIds.lostPasswordConfirmOk)
            val cancelText =
                this.getString(ResourceIds.IntResourceIds.lostPasswordConfirmCancel)

            // Display dialog
            val confirmDialog = ConfirmDialog(requireContext(), title, message, confirmText, cancelText)
            confirmDialog.setListener { dialog ->
                setLoading(true)
                requestResetWithMedia(resetMedia, email)
            };
            confirmDialog.show()
        } else {
            setLoading(true)

            requestResetWithMedia(resetMedia, email)
        }
    }

    private fun requestResetWithMedia(resetMedia: ResetMedia, email: String) {
        // The observer captures the email and media so a success can report exactly what was used.
        val resetResultObserver =
            Observer { resetResult: AccountRepositoryApi.ResetPasswordResult? ->
                this.onResetPasswordResponse(
                    email,
                    resetMedia,
                    resetResult
                )
            }

        // Each call takes a fresh LiveData from the view model and stores it over the previous
        // one.
        resetResultLiveData = viewModel.requestResetPassword(
            getString(ResourceIds.IntResourceIds.resetPasswordOrigin),
            email,
            resetMedia
        )
        resetResultLiveData!!.observe(viewLifecycleOwner, resetResultObserver)
    }

    private fun onResetPasswordResponse(
        email: String,
        resetMedia: ResetMedia,
        resetResult: AccountRepositoryApi.ResetPasswordResult?
    ) {
        setLoading(false)

        if (resetResult != null) {
            // A non-null exception marks failure and is mapped from the result's code. Without an
            // exception the reset counts as done and the host is told; a null result reports code
            // 4.
            if (resetResult.exception != null) {
                if (context != null) {
                    showError(
                        buildErrorMessage(
                            requireContext(),
                            resetResult.code,
                            getString(ResourceIds.IntResourceIds.lostPasswordDefaultError)
                        )
                    )
                }
            } else {
                if (listener != null) {
                    listener!!.onResetRequested(email, resetMedia)
                }
            }
        } else {
            if (context != null) {
                showError(
                    buildErrorMessage(
                        requireContext(),
                        4,
                        getString(ResourceIds.IntResourceIds.lostPasswordDefaultError)
                    )
                )
            }
        }
    }

    /**
     * Show or hide progress bar
     * @param loading true to show progress bar false to hide
     */
    private fun setLoading(loading: Boolean) {
        // While loading, both buttons are gone and the field is disabled, so no second request or
        // cancel can start until a response, or the confirm dialog, turns loading off.
        if (loading) {
            progressBar?.visibility = View.VISIBLE
            submitButton?.visibility = View.GONE

            cancelButton?.visibility = View.GONE

            emailField?.isEnabled = false
        } else {
            progressBar?.visibility = View.GONE
            cancelButton?.visibility = View.VISIBLE

            submitButton?.visibility = View.VISIBLE

            emailField?.isEnabled = true
        }
    }

    /**
     * Build an error message
     * @param context context
     * @param reasonsCode reason code
     * @param defaultMessage message used when the code is not known
     * @return message
     */
    private fun buildErrorMessage(context: Context, reasonsCode:Int, defaultMessage: String): String {
        return ErrorMessages.getErrorMessage(context, reasonsCode, defaultMessage)
    }
}
