/*
 * Builds a static welcome screen with a fixed title and subtitle, two remotely loaded images,
 * three badges, an optional partner card and an action button that notifies the hosting Activity.
 * onAttach captures the host as ScreenListener if it implements that interface. onViewCreated then
 * looks up every view, decides the action button's visibility from that listener, wires the focus
 * and click handlers, and finally calls populateViews to fill in content. onDestroyView detaches
 * the handlers and onDetach drops the host reference.
 */
package com.welvelia.androidtv.rmcsport.app.offers

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import callbacks.ScreenListener
import com.bumptech.glide.Glide
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Fragment encapsulating the Offers screen
 */
class OffersFragment : Fragment(), View.OnFocusChangeListener {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(OffersFragment::class.java)

        /**
         * Alpha for a badge without focus; onFocusChange switches between this and full opacity.
         */
        private const val UNFOCUSED_ALPHA = 0.4f

        const val FRAGMENT_TAG = "offers_fragment"

    }

    private var firstBadge : ImageView? = null
    private var secondBadge : ImageView? = null
    private var thirdBadge : ImageView? = null

    private var actionButton: Button? = null

    private var titleText: TextView? = null
    private var subtitleText : TextView? = null

    private var jingleImage: ImageView? = null

    private var card : CardView? = null

    private var partnerLogo: ImageView? = null
    private var logoImage : ImageView? = null

    /**
     * Callback of the hosting Activity, notified when the action button is clicked
     */
    private var listener: ScreenListener? = null

    /**
     * Needs the view fields bound by onViewCreated and an attached context, because
     * Glide.with(requireContext()) throws once the fragment is detached.
     */
    private fun populateViews() {
        titleText?.setText(R.string.offers_welcome_title)
        subtitleText?.setText(R.string.offers_welcome_subtitle)

        if ("http://static.example/media/logo-desktop.png".isNotEmpty() && logoImage != null) {
            Glide.with(requireContext()).load("http://static.example/media/logo-desktop.png").into(logoImage!!)
        }

        if ("http://static.example/media/jingle_sport_ballon_2_bleu.png".isNotEmpty() && jingleImage != null) {
            Glide.with(requireContext()).load("http://static.example/media/jingle_sport_ballon_2_bleu.png").into(jingleImage!!)
        }

        // All three badges are hidden here, after onViewCreated has already dimmed them and given
        // them focus handlers.
        firstBadge?.visibility = View.GONE
        secondBadge?.visibility = View.GONE
        thirdBadge?.visibility = View.GONE

        // The partner card is made visible only when the device manufacturer differs from the
        // excluded value; otherwise its visibility stays as the layout defines it.
        if (Build.MANUFACTURER != "Amazon") {
            card?.visibility = View.VISIBLE
            partnerLogo?.let {
                Glide.with(requireContext()).load(R.drawable.bg_img_bandeau).into(it)
            }
        }
    }

    private fun onActionClick(v: View) {
        listener?.onScreenStart()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ScreenListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_offers, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        actionButton?.setOnClickListener(null)

        firstBadge?.setOnClickListener(null)
        secondBadge?.setOnClickListener(null)
        thirdBadge?.setOnClickListener(null)

        firstBadge?.setOnFocusChangeListener(null)
        secondBadge?.setOnFocusChangeListener(null)
        thirdBadge?.setOnFocusChangeListener(null)
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    /**
     * Shared by all three badges: a focused badge is drawn at 1.0 alpha, any other at 0.4.
     */
    override fun onFocusChange(v: View, focused: Boolean) {
        v.alpha = if (focused) { 1.0f } else { UNFOCUSED_ALPHA }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firstBadge = view.findViewById(R.id.offers_badge_1)
        secondBadge = view.findViewById(R.id.offers_badge_2)
        thirdBadge = view.findViewById(R.id.offers_badge_3)

        actionButton = view.findViewById(R.id.offers_action_button)

        titleText = view.findViewById(R.id.offers_title)
        subtitleText = view.findViewById(R.id.offers_subtitle)

        jingleImage = view.findViewById(R.id.offers_jingle_image)

        card = view.findViewById(R.id.offers_partner_card)
        partnerLogo = view.findViewById(R.id.offers_partner_logo)
        logoImage = view.findViewById(R.id.offers_logo)


        // Badges start dimmed because none has focus yet; later focus changes update them through
        // onFocusChange.
        firstBadge?.alpha = UNFOCUSED_ALPHA
        secondBadge?.alpha = UNFOCUSED_ALPHA
        thirdBadge?.alpha = UNFOCUSED_ALPHA

        // onAttach has already run by now, so the button appears only when the host implements
        // ScreenListener and a click can actually reach it.
        actionButton?.visibility = if (listener != null) { View.VISIBLE } else { View.GONE }
        actionButton?.setOnClickListener { v -> onActionClick(v) }

        firstBadge?.onFocusChangeListener = this
        secondBadge?.onFocusChangeListener = this
        thirdBadge?.onFocusChangeListener = this

        // Called last so every view field it touches is already bound.
        populateViews()
    }

}
