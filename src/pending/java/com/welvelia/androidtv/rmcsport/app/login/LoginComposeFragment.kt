/*
 * Hosts the Compose LoginScreen inside a fragment by returning a ComposeView as the fragment's
 * view. The composition is released when the view tree's lifecycle is destroyed.
 */
package com.welvelia.androidtv.rmcsport.app.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.slf4j.LoggerFactory

class LoginComposeFragment: Fragment() {

    companion object {
        private val LOG = LoggerFactory.getLogger(LoginComposeFragment::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // This strategy disposes the composition with the fragment's view rather than when the
            // view is detached from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                LoginScreen()
            }
        }
    }
}
