/*
 * Shows a login-method screen whose visible entries depend on the authentication profile id, and
 * passes any press on an entry back to the host. The host is kept in onAttach only when it
 * implements StopListener and is dropped in onDetach, so presses between those two calls reach
 * onStopRequested and presses at other times do nothing. onViewCreated chooses the visible set
 * again each time the view is built.
 */
package com.welvelia.androidtv.rmcsport.app.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import callbacks.StopListener
import com.welvelia.androidtv.rmcsport.R
import authentication.Authentication
import org.slf4j.LoggerFactory

class LoginMethodFragment : Fragment() {

    companion object {
        private val LOG = LoggerFactory.getLogger(LoginMethodFragment::class.java)
    }

    /**
     * Listener of actions
     */
    private var listener: StopListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a StopListener is accepted without error; the screen still shows, but
        // pressing an entry has no effect.
        if (context is StopListener) {
            this.listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_method, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvLoginAccount = view.findViewById<TextView>(R.id.login_method_account)
        val tvLoginNumber = view.findViewById<TextView>(R.id.login_method_number)
        val tvLoginPhone = view.findViewById<TextView>(R.id.login_method_phone)
        val tvLoginEmail = view.findViewById<TextView>(R.id.login_method_email)
        val accountTypeLabel = view.findViewById<TextView>(R.id.login_method_account_label)
        val userNumberLabel = view.findViewById<TextView>(R.id.login_method_number_label)
        // Login type 4 shows the phone and e-mail entries instead of the account ones
        if (Authentication.requireInstance().config.casAuthConfig.getProfileId() == 4) {
            tvLoginAccount?.visibility = View.GONE
            tvLoginNumber?.visibility = View.GONE
            tvLoginPhone?.visibility = View.VISIBLE
            tvLoginEmail?.visibility = View.VISIBLE
            accountTypeLabel?.visibility = View.GONE
            userNumberLabel?.visibility = View.GONE
        } else {
            tvLoginAccount?.visibility = View.VISIBLE
            tvLoginNumber?.visibility = View.VISIBLE
            tvLoginPhone?.visibility = View.GONE
            tvLoginEmail?.visibility = View.GONE
            accountTypeLabel?.visibility = View.VISIBLE
            userNumberLabel?.visibility = View.VISIBLE
        }
        // Each entry can take the remote's focus and be pressed.
        listOfNotNull(tvLoginAccount, tvLoginNumber, tvLoginPhone, tvLoginEmail).forEach {
            it.isFocusable = true
            it.setOnClickListener(::onButtonClick)
        }
    }

    /**
     * Every entry leads to the same action; the pressed view is not inspected.
     */
    private fun onButtonClick(v: View) {
        listener?.onStopRequested()
    }
}
