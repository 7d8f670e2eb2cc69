/*
 * Shows a sign-in code on the TV screen and turns a remote sign-in into a local login. Each time
 * the fragment resumes, or the generate button is pressed, it asks MagicNumberManager for a code.
 * The manager's callbacks then either display the code or a status message, or hand over
 * credentials that LoginViewModel authenticates before the host is told through onPinEntered.
 * currentMagicNumber tracks the code on screen, and it is released through cleanMagicNumber when
 * replaced or when the fragment pauses. The host activity must implement ResetListener and may
 * also implement RefreshListener.
 */
package com.welvelia.androidtv.rmcsport.app.magicnumber

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import account.api.AuthError
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import callbacks.RefreshListener
import callbacks.ResetListener
import com.dalrera.android.services.account.ui.androidtv.utils.MagicNumberManager
import com.dalrera.android.services.common.api.data.DataResult
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.login.LoginViewModel
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ui.TextViewUtils

class MagicNumberFragment : Fragment(), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Required host listener, assigned in onAttach; it receives the login name after a successful
     * authentication.
     */
    private var callback: ResetListener? = null
    /**
     * Code currently on screen; replaceMagicNumber releases the previous value before overwriting
     * it.
     */
    private var currentMagicNumber: String? = null
    private var magicNumberLabel: TextView? = null
    private var statusLabel: TextView? = null
    private var generateButton: TextView? = null
    private var cancelButton: Button? = null
    private var loadingView: View? = null
    /**
     * Optional host listener; while it is null, the cancel button does nothing.
     */
    private var navigationListener: RefreshListener? = null


    /**
     * Scoped to this fragment through viewModels(), so its lifetime follows this fragment rather
     * than the activity.
     */
    private val loginViewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_magic_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cancelButton = view.findViewById(R.id.btn_cancel)
        // Focus starts on cancel, so the remote's first press lands there.
        cancelButton?.requestFocus()

        magicNumberLabel = view.findViewById(R.id.magic_number)
        statusLabel = view.findViewById(R.id.label_status)
        generateButton = view.findViewById(R.id.btn_generate)
        loadingView = view.findViewById(R.id.view_spinner)


        // initial state
        setLoading(false)

        // The non-null assertions rely on the inflated layout containing these ids; a missing id
        // makes findViewById return null and these lines throw.
        cancelButton!!.setOnClickListener(this)
        generateButton!!.setOnClickListener(this)
        generateButton!!.onFocusChangeListener = this
        TextViewUtils.applyBoldWidth(generateButton)
    }

    override fun onResume() {
        super.onResume()
        // Requesting on every resume gives a fresh code each time the screen returns, after
        // onPause has released the previous one.
        requestMagicNumber()
    }

    override fun onPause() {
        super.onPause()
        // Releases the displayed code when the screen leaves the foreground.
        currentMagicNumber?.let { MagicNumberManager.cleanMagicNumber(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelButton?.setOnClickListener(null)
        generateButton?.setOnClickListener(null)
        generateButton?.onFocusChangeListener = null
    }
    /**
     * Requests a new magic number and handles the sign-in outcome reported for it
     */
    private fun requestMagicNumber() {
        // The placeholder goes into the code slot, so setMessages shows it in the number label and
        // hides the status label while waiting.
        setMessages("....", null)
        MagicNumberManager.signIn(object : MagicNumberManager.MagicNumberCallback {

            override fun onMagicNumberGenerated(magicNumber: String) {
                // Callbacks can arrive after the fragment is detached, and getString needs an
                // attached context, so each handler checks isAdded first.
                if (isAdded) {
                    replaceMagicNumber(magicNumber)
                    var statusText: String? = null
                    // An empty code is still stored, but setMessages then hides the number label
                    // and shows the warning in its place.
                    if (TextUtils.isEmpty(magicNumber)) {
                        statusText = getString(R.string.magic_number_warning)
                    }
                    setMessages(magicNumber, statusText)
                }
            }

            override fun onWarning(msg: String) {
                if (isAdded) {
                    val warningMessage = getString(R.string.magic_number_warning)
                    replaceMagicNumber(null)
                    setMessages(null, warningMessage)
                }
            }

            override fun onComplete() {
                if (isAdded) {
                    replaceMagicNumber(null)
                    setMessages(null, getString(R.string.magic_number_complete))

                }
            }

            override fun onFailure() {
                if (isAdded) {
                    replaceMagicNumber(null)
                    setMessages(null, getString(R.string.magic_number_failure))
                }
            }

            override fun onLoggedIn(
                magicNumber: String,
                accountType: String,
                login: String,
                password: String
            ) {
                if (isAdded) {
                    // Releases the code reported with the login, since it has now been used.
                    MagicNumberManager.cleanMagicNumber(magicNumber)

                    // All three values must be non-empty; otherwise only a status message is shown
                    // and no authentication starts.
                    if (TextUtils.isEmpty(accountType) || TextUtils.isEmpty(login) || TextUtils.isEmpty(
                            password
                        )
                    ) {
                        setMessages(null, getString(R.string.magic_number_missing_credentials))
                    } else {
                        setLoading(true)
                        // The view lifecycle scope cancels this coroutine when the view is
                        // destroyed, so the view updates below do not run on a destroyed layout.
                        viewLifecycleOwner.lifecycleScope.launch {
                            when (val result =
                                loginViewModel.authenticate(
                                    accountType,
                                    login,
                                    password
                                )) {
                                is DataResult.Success -> {
                                    setLoading(false)
                                    callback?.onPinEntered(login)
                                }

                                is DataResult.Failure -> {
                                    setLoading(false)
                                    replaceMagicNumber(null)
                                    // Shows the title string resource carried by the
                                    // authentication error.
                                    setMessages(null, getString((result.error as AuthError).titleRes))
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * For example, ("1234", null) shows 1234 and hides the status label, while (null, "x") hides
     * the number and shows x. With both values null, an empty status label is visible.
     */
    private fun setMessages(magicNumber: String?, statusMessage: String?) {
        magicNumberLabel?.text = if (TextUtils.isEmpty(magicNumber)) "" else magicNumber
        statusLabel?.text = if (TextUtils.isEmpty(statusMessage)) "" else statusMessage

        if (!TextUtils.isEmpty(magicNumber)) {
            magicNumberLabel?.visibility = View.VISIBLE
            statusLabel?.visibility = View.GONE
        } else {
            magicNumberLabel?.visibility = View.GONE
            statusLabel?.visibility = View.VISIBLE
        }
    }

    /**
     * Every code that leaves the screen passes through cleanMagicNumber here; a null or empty
     * previous code is skipped.
     */
    private fun replaceMagicNumber(magicNumber: String?) {
        if (!TextUtils.isEmpty(currentMagicNumber)) {
            MagicNumberManager.cleanMagicNumber(currentMagicNumber)
        }
        currentMagicNumber = magicNumber
    }

    private fun setLoading(isLoading: Boolean) {
        // INVISIBLE keeps the buttons' layout space during loading, whereas the spinner is removed
        // entirely with GONE afterwards.
        if (isLoading) {
            loadingView?.visibility = View.VISIBLE
            cancelButton?.visibility = View.INVISIBLE
            generateButton?.visibility = View.INVISIBLE
        } else {
            loadingView?.visibility = View.GONE
            cancelButton?.visibility = View.VISIBLE
            generateButton?.visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Optional: hosts without RefreshListener leave navigationListener null.
        if (context is RefreshListener) {
            navigationListener = context
        }

        // Mandatory: attaching to a host without ResetListener fails immediately with
        // IllegalArgumentException.
        if (context is ResetListener) {
            callback = context
        } else {
            throw IllegalArgumentException(
                context.javaClass.simpleName + " should implements " + ResetListener::class.java.name
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        navigationListener = null
    }

    /**
     * Generate only starts a new request; the old code is released once the manager's callback
     * replaces it.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btn_cancel) {
            navigationListener?.onRefresh()
        } else if (v.id == R.id.btn_generate) {
            requestMagicNumber()
        }
    }

    /**
     * This listener is registered only on generateButton in onViewCreated, so the button's
     * typeface becomes bold while it has focus and normal otherwise.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        generateButton?.let { button ->
            button.typeface = Typeface.create(
                button.typeface,
                if (hasFocus) Typeface.BOLD else Typeface.NORMAL
            )
        }
    }


    companion object {
        private val logger: Logger = LoggerFactory.getLogger(MagicNumberFragment::class.java)
    }
}
