/*
 * Shows a confirmation that a password reset will be sent to an e-mail or phone target, and lets
 * the user start the reset or close the screen. newInstance packs the login and ResetMedia into
 * the arguments, and onViewCreated restores them and fills the message. onClick either pops the
 * back stack or asks LoginViewModel for a reset LiveData, which it observes on the view lifecycle
 * while the progress bar is shown. onResetResult then brings the message back. The view fields are
 * set in onCreateView, and onViewCreated and onClick depend on them being set first.
 */
package com.welvelia.androidtv.rmcsport.app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.dalrera.android.services.account.api.repository.AccountRepositoryApi
import com.dalrera.android.services.authent.model.ResetMedia
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.LoggerFactory

class ResetPasswordConfirmedFragment : Fragment(), View.OnClickListener {

    companion object {
        private val LOG = LoggerFactory.getLogger(ResetPasswordConfirmedFragment::class.java)

        private const val ARG_LOGIN = "ls_kbp_dap"
        private const val ARG_RESET_MEDIA = "rm_kbp_dap"

        /**
         * Both values may be null here, but onViewCreated and the submit click dereference
         * resetMedia and login with !!, so those paths need non-null values.
         */
        fun newInstance(
            login: String?,
            resetMedia: ResetMedia?
        ): ResetPasswordConfirmedFragment {
            val fragment = ResetPasswordConfirmedFragment()
            val args = Bundle()
            args.putString(ARG_LOGIN, login)
            args.putParcelable(ARG_RESET_MEDIA, resetMedia)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * View elements
     */
    private var messageView: TextView? = null
    private var closeButton: Button? = null
    private var submitButton: Button? = null
    private var progressBar: ProgressBar? = null

    /**
     * Arguments of Fragment
     */
    private var login: String? = null
    private var resetMedia: ResetMedia? = null


    /**
     * LiveData of reset
     */
    private var resetLiveData: LiveData<AccountRepositoryApi.ResetPasswordResult?>? = null

    /**
     * Restore arguments
     */
    private fun restoreArguments(args: Bundle?) {

        // A null bundle leaves both fields as they are, which is null on a new instance.
        if (args != null) {
            login = args.getString(ARG_LOGIN)
            resetMedia = BundleCompat.getParcelable(args, ARG_RESET_MEDIA, ResetMedia::class.java)
        }
    }

    /**
     * View model of this fragment
     */
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Reset result
     */
    private fun onResetResult(result: AccountRepositoryApi.ResetPasswordResult?) {
        progressBar?.visibility = View.GONE
        messageView?.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        if (v.id == R.id.reset_password_confirmed_close) {
            parentFragmentManager.popBackStack()
        } else if (v.id == R.id.reset_password_confirmed_submit) {
            // Removing the old observers first means only the latest request's result switches the
            // views.
            resetLiveData?.removeObservers(this)
            val deviceName = requireContext().getString(R.string.reset_password_device_name)
            val liveData = viewModel.resetPassword(deviceName, login!!, resetMedia!!)
            // Binding to viewLifecycleOwner stops the observer when the view is destroyed, even if
            // the fragment itself lives on.
            liveData.observe(viewLifecycleOwner, ::onResetResult)
            resetLiveData = liveData
            progressBar?.visibility = View.VISIBLE
            messageView?.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_reset_password_confirmed, container, false)
        messageView = view.findViewById(R.id.reset_password_confirmed_message)
        closeButton = view.findViewById(R.id.reset_password_confirmed_close)
        submitButton = view.findViewById(R.id.reset_password_confirmed_submit)
        progressBar = view.findViewById(R.id.reset_password_confirmed_progress)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        closeButton?.setOnClickListener(null)
        submitButton?.setOnClickListener(null)
        resetLiveData?.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreArguments(arguments)
        messageView?.apply {
            text = getString(
                if (resetMedia!!.type == 2) {
                    R.string.reset_password_confirmed_email
                } else {
                    R.string.reset_password_confirmed_phone
                },
                resetMedia!!.value
            )
        }
        closeButton?.setOnClickListener(this)
        submitButton?.setOnClickListener(this)
    }
}
