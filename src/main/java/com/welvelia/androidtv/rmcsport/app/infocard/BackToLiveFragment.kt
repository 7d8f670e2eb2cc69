/*
 * Shows the back-to-live and restart actions and routes their clicks to the host. onAttach keeps
 * whichever of ChannelListener, PlayerControl and NavigationListener the host context implements,
 * and onDetach clears them. The binding exists only between onCreateView and onDestroyView. A
 * back-to-live click calls hideContent on the ChannelListener. A restart click calls goBack on the
 * NavigationListener and then seeks the player to position 0.
 */
package com.welvelia.androidtv.rmcsport.app.infocard

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import callbacks.ChannelListener
import callbacks.NavigationListener
import callbacks.PlayerControl
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.viewbinding.BackToLiveBinding

/**
 * [Fragment] showing the back to live and restart video actions
 *
 */
class BackToLiveFragment : Fragment(), View.OnClickListener, View.OnKeyListener {

    /**
     * The view binding
     */
    private var binding: BackToLiveBinding? = null
    /**
     * Non-null access to binding; it throws a NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    private val getBinding: BackToLiveBinding get() = binding!!

    private var navigationListener: ChannelListener? = null
    private var playerListener: PlayerControl? = null
    private var contentListener: NavigationListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each listener is kept only if the host implements its interface. A missing one stays
        // null, so onClick skips the matching call through its safe calls.
        if (context is NavigationListener) {
            contentListener = context
        }
        if (context is PlayerControl) {
            playerListener = context
        }
        if (context is ChannelListener) {
            navigationListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host references keeps the fragment from holding on to the host after
        // detach.
        navigationListener = null
        playerListener = null
        contentListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BackToLiveBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding.backToLiveAction.setOnClickListener(this)
        getBinding.restartVideoAction.setOnClickListener(this)

        getBinding.backToLiveAction.setOnKeyListener(this)
        getBinding.restartVideoAction.setOnKeyListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.backToLiveAction -> {
                navigationListener?.hideContent()
            }
            R.id.restartVideoAction -> {
                contentListener?.goBack()
                // The seek still runs when no NavigationListener is attached, but it is skipped
                // when there is no PlayerControl or its player is null.
                playerListener?.player?.seekTo(0)
            }
        }
    }

    // Key events are never consumed here
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(BackToLiveFragment::class.java)
        const val TAG = "BackToLiveFragment"
    }
}
