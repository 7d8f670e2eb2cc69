/*
 * Hosts a single focused button and forwards its clicks to the hosting Activity when that Activity
 * implements LoadListener. The listener is captured in onAttach and dropped in onDetach, while the
 * click handler is set in onViewCreated and removed in onDestroyView. Clicks therefore reach the
 * host only between those points.
 */
package com.welvelia.androidtv.rmcsport.app.offers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import callbacks.LoadListener
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Fragment encapsulating the Offers button
 */
class OffersButtonFragment : Fragment() {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(OffersButtonFragment::class.java)

    }

    /**
     * Kept so onDestroyView can unhook the click listener; stays null if the layout has no
     * offers_button.
     */
    private var button: Button? = null

    /**
     * Callback of the hosting Activity, notified when the button is clicked
     */
    private var listener: LoadListener? = null

    private fun onButtonClick(v: View, b: View) {
        listener?.onLoad()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement LoadListener leaves listener null, and button clicks then
        // do nothing.
        if (context is LoadListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_offers_button, container, false)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        button?.setOnClickListener(null)
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        val b = root.findViewById<Button>(R.id.offers_button)
        b?.let {
            // Takes focus as soon as the view exists so the remote lands on this button.
            it.requestFocus()
            it.setOnClickListener {v -> onButtonClick(root, v) }
        }
        button = b
    }
}
