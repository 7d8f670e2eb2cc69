/*
 * Hosts the video mode settings screen in a fragment: onCreateView returns a ComposeView that
 * renders VideoModeScreen inside RmcSportTheme.
 */
package com.welvelia.androidtv.rmcsport.app.settings.videomode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import callbacks.ChatScreen
import com.welvelia.androidtv.rmcsport.app.settings.videomode.compose.VideoModeScreen
import com.welvelia.androidtv.rmcsport.ui.theme.RmcSportTheme
import org.slf4j.LoggerFactory

class VideoModeFragment : Fragment(), ChatScreen {
    companion object {

        const val TAG = "plm_fragment"

        private val LOG = LoggerFactory.getLogger(VideoModeFragment::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle, here the fragment's view
            // lifecycle, is destroyed, so it follows the fragment view rather than the window
            // detaching.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent { RmcSportTheme { VideoModeScreen() } }
        }
    }
}
