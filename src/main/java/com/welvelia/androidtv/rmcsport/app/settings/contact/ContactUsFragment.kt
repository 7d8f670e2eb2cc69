/*
 * Shows the contact screen: onCreateView inflates the binding, and onViewCreated logs a view
 * event. It then asks ContactUsViewModel to produce a QR code, passing setQrCodeBitmap as the
 * callback. That callback writes the resulting bitmap into the contactUsQrcode image view.
 */
package com.welvelia.androidtv.rmcsport.app.settings.contact

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import callbacks.ChatScreen
import com.welvelia.androidtv.rmcsport.utils.EventTracker
import org.slf4j.LoggerFactory
import qrcode.render.QRCodeGraphics
import app.viewbinding.ContactUsBinding

class ContactUsFragment : Fragment(), ChatScreen {

    /**
     * Set in onCreateView; the null-checked calls in setQrCodeBitmap skip the update when it is
     * null.
     */
    private var binding: ContactUsBinding? = null

    /**
     * Obtained through viewModels(), so it is scoped to this fragment and kept across
     * configuration changes.
     */
    private val viewModel: ContactUsViewModel by viewModels()

    companion object {
        private val logger = LoggerFactory.getLogger(ContactUsFragment::class.java)

        const val FRAGMENT_TAG: String = "cu_fragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ContactUsBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.logView("settings_contact")

        // The callback is passed as a function reference, so the view model reaches the view only
        // through setQrCodeBitmap.
        viewModel.generateQrCode(::setQrCodeBitmap)
    }

    private fun setQrCodeBitmap(qrCodeGraphics: QRCodeGraphics) {
        // If either the binding or the image view is null, the chained null checks skip the whole
        // update.
        binding?.contactUsQrcode?.setImageBitmap(qrCodeGraphics.t() as Bitmap)
    }

}
