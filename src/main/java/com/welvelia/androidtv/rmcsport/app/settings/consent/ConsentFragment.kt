/*
 * Hosts the Compose consent screen inside a fragment: onCreateView returns a ComposeView whose
 * content is ConsentScreen, so the view model lookup, view logging and state handling all happen
 * inside that composable.
 */
package com.welvelia.androidtv.rmcsport.app.settings.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import callbacks.ChatScreen
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ConsentFragment : Fragment(), ChatScreen {
    companion object {

        const val TAG: String = "cf_fragment"

        private val LOG: Logger = LoggerFactory.getLogger(ConsentFragment::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle instead of view detachment, so the
            // composition ends with the fragment view and a fresh one is built on the next
            // onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ConsentScreen()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
