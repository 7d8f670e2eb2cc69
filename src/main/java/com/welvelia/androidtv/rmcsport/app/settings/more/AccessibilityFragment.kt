/*
 * Shows a URL from the view model as text and as a QR code image. onCreateView inflates the
 * layout, then onViewCreated logs a screen view and asks the view model for the URL. When a URL
 * exists, it fills the text view and requests a QR code; the rendered graphics come back through a
 * callback and showQrCode draws them into the image view. When the URL is null, both views keep
 * their layout defaults.
 */
package com.welvelia.androidtv.rmcsport.app.settings.more

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import callbacks.ChatScreen
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.utils.EventTracker
import org.slf4j.LoggerFactory
import qrcode.render.QRCodeGraphics

class AccessibilityFragment : Fragment(), ChatScreen {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_af, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val viewModel: AccessibilityViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventTracker.logView("settings_accessibility")
        // The URL is nullable; on null the let block is skipped, so no text is set and no QR code
        // is requested.
        viewModel.getUrl()?.let { url ->
            view.findViewById<TextView>(R.id.af_url_tv).text = getString(R.string.accessibility_url, url)
            // The callback runs later, once rendering finishes, and is invoked on the main thread,
            // so it may update views directly.
            viewModel.generateQrCode(url) { qrCode ->
                showQrCode(view, qrCode)
            }
        }
    }

    companion object {

        const val FRAGMENT_TAG = "af_fragment"

        @JvmStatic
        private val LOG = LoggerFactory.getLogger(AccessibilityFragment::class.java)

        @JvmStatic
        private fun showQrCode(view: View, qrCode: QRCodeGraphics) {
            // The cast fails with ClassCastException if the renderer's native image is not an
            // Android Bitmap.
            view.findViewById<ImageView>(R.id.af_ok_qr_code).setImageBitmap(qrCode.nativeImage() as Bitmap)
        }
    }
}
