/*
 * Shows a chat settings screen: once the view exists it logs a view event, then on an IO coroutine
 * fetches a chat URL from the view model, shows it in the headline on the main thread, and has the
 * view model render a QR code for that URL into the image view. The binding is stored at inflation
 * and read null-safely later.
 */
package com.welvelia.androidtv.rmcsport.app.settings.chat

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.viewbinding.ChatBinding
import callbacks.ChatScreen
import com.welvelia.androidtv.rmcsport.ResourceIds
import com.welvelia.androidtv.rmcsport.utils.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ChatFragment : Fragment(), ChatScreen {

    private val viewModel: ChatViewModel by viewModels()
    private var binding: ChatBinding? = null

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ChatFragment::class.java)
        const val TAG: String = "cwa_fragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in the field so the coroutine started in onViewCreated can reach the headline and
        // QR image views.
        val binding = ChatBinding.inflate(inflater, container, false).also { this.binding = it }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.logView("settings_chat")
        // Scoped to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val url = viewModel.getChatUrl()
            // Text views must be updated on the main thread, hence the switch from IO.
            withContext(Dispatchers.Main) {
                binding?.headline?.text =
                    getString(ResourceIds.IntResourceIds.chat_url_message, url)
            }
            // The same URL is encoded, so the QR code matches the headline text.
            viewModel.generateQrCode(
                url
            ) { qrCode ->
                // The QR code library hands back its native image, which is a Bitmap on Android
                binding?.qrcode?.setImageBitmap(qrCode.t() as Bitmap)
            }
        }
    }

}
