/*
 * Hosts the device specifications Compose screen inside a fragment and routes its video mode
 * action to the host activity. The host is captured as a NavigationListener in onAttach and
 * released in onDetach, so navigation works only while the fragment is attached to a host
 * implementing that interface. Otherwise the screen's button does nothing.
 */
package com.welvelia.androidtv.rmcsport.app.settings.devicespecifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import callbacks.NavigationListener
import callbacks.ChatScreen
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.settings.devicespecifications.compose.DeviceSpecificationsScreen
import com.welvelia.androidtv.rmcsport.app.settings.videomode.VideoModeFragment
import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportTheme
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DeviceSpecificationsFragment : Fragment(), ChatScreen {
    private var listener: NavigationListener? = null

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(DeviceSpecificationsFragment::class.java)
        const val DSP_FRAGMENT_TAG = "dsp_fragment"
    }

    // Reuses an existing video mode fragment if one is already registered under its tag
    private fun showPlmFragment() {
        // The same tag string serves both the lookup and the registration, so a later call finds
        // the fragment added here. A registered fragment of another type fails the safe cast and
        // is replaced by a new instance.
        listener?.replaceFragment(
            parentFragmentManager.findFragmentByTag("plm_fragment") as? VideoModeFragment ?: VideoModeFragment(),
            "plm_fragment",
            true,
            getString(R.string.video_mode_title)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts not implementing the interface leave listener null.
        if (context is NavigationListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the composition
            // does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RmcSportTheme {
                    DeviceSpecificationsScreen(
                        goToVideoModeScreen = { showPlmFragment() }
                    )
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the host reference once detached, so it is not kept past detachment.
        listener = null
    }

}
