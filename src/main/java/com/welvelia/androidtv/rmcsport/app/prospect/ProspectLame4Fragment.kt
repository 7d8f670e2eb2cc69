/*
 * Shows a priced offer panel from a HomeLame4: a package image, a logo, a title, a price split
 * into whole euros and cents, frequency, binding and price labels, plus two buttons. Setup follows
 * the same order as the other prospect panels. newArguments packs the data and focus.
 * onViewCreated finds the views, calls readArguments(), focuses a button and binds through
 * bindHomeData and renderLame, then passes both buttons to setButtonLabels. In onKey, UP goes from
 * the bottom button to the top one and then to the parent's showLame5Top(), while DOWN, left and
 * right are consumed inside the panel.
 */
package com.welvelia.androidtv.rmcsport.app.prospect

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.internal.StabilityInferred
import app.sport.widget.WhiteTriangleRectangleDrawable
import com.dalrera.android.sport.cms.model.homeprospect.HomeLame4
import com.bumptech.glide.Glide
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Locale

@StabilityInferred(parameters = 0)
class ProspectLame4Fragment : BaseProspectFragment() {

    /**
     * These view references stay null until onViewCreated assigns them, so each use goes through
     * ?. and is skipped before the view exists.
     */
    private var bottomButton: AppCompatButton? = null

    private var topButton: AppCompatButton? = null

    private var titleView: TextView? = null

    private var imageView: ImageView? = null

    private var logoImage: ImageView? = null

    private var priceView: TextView? = null

    private var discountView: TextView? = null

    private var subtitleView: TextView? = null

    private var descriptionView: TextView? = null

    private var detailView: TextView? = null

    companion object {

        /**
         * A null homeLame is stored as a null entry, and the enum focus position is stored as a
         * Serializable.
         */
        fun newArguments(homeLame: HomeLame4?, focusPosition: HomeProspectFragment.Position): Bundle {
            val arguments = Bundle()
            arguments.putParcelable("home_lame_key", homeLame)
            arguments.putSerializable("focus_key", focusPosition)
            return arguments
        }

        private val logger: Logger = LoggerFactory.getLogger(ProspectLame4Fragment::class.java)

        const val FRAGMENT_TAG = "prospect_lame4_fragment"
    }

    /**
     * When priceInCentimes is null, both price views keep whatever text they already have.
     */
    private fun renderLame(home: HomeLame4) {
        // The price is given in cents: euros and cents are shown separately
        home.priceInCentimes?.let { instantCent ->
            val instantInt = instantCent.toInt()
            // Example: 1299 gives euro 12, shown as "12", and 99 goes to the cents string. 500
            // gives " 5", because %2d pads to two characters, and 0 cents.
            val euro = instantInt / 100
            priceView?.text = String.format(Locale.FRENCH, "%2d", euro)

            // A non-empty priceLabel selects the cents string meant to go with a label. Either
            // resource is formatted with the cents as its only argument.
            val labelId = if (home.priceLabel.isNullOrEmpty()) {
                R.string.prospect_price_cents
            } else {
                R.string.prospect_price_cents_with_label
            }

            discountView?.let { discountView ->
                val label = resources.getString(labelId)
                discountView.text = String.format(label, instantInt % 100)
            }
        }

        // A null or empty frequencyLabel falls back to the sans_abonnement string.
        if (home.frequencyLabel.isNullOrEmpty().not()) {
            subtitleView?.setText(home.frequencyLabel)
        } else {
            subtitleView?.setText(R.string.sans_abonnement)
        }

        descriptionView?.setText(home.bindingLabel)

        // Without a priceLabel the detail view is removed from layout (GONE) rather than left
        // blank.
        if (home.priceLabel.isNullOrEmpty()) {
            detailView?.visibility = View.GONE
        } else {
            detailView?.setText(home.priceLabel)
        }
    }

    /**
     * Both click handlers ignore the clicked view and do nothing while host is null.
     */
    private fun onBottomButtonClicked(v: View) {
        host?.onScreenStop()
    }

    private fun onTopButtonClicked(v: View) {
        host?.onScreenStart()
    }

    /**
     * Throws ClassCastException for anything but a HomeLame4, and requireContext() needs an
     * attached fragment. The package image loads first, then the title and prices are filled, and
     * the logo loads last.
     */
    override fun bindHomeData(lame: Any) {
        val home: HomeLame4 = lame as HomeLame4

        imageView?.let {
            Glide.with(requireContext())
                .load(home.backgroundImageMobileUrl)
                .placeholder(R.drawable.image_package_default)
                .into(it)
        }
        titleView?.text = home.title
        renderLame(home)
        logoImage?.let {
            Glide.with(requireContext()).load(home.logoUrl).into(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_prospect_lame4, container, false)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // UP moves from the bottom button to the top one. From the top button, the
                    // parent shows lame 5. The cast requires a HomeProspectFragment parent.
                    if (bottomButton?.hasFocus() == true) {
                        topButton?.requestFocus()
                        return true
                    } else if (topButton?.hasFocus() == true) {
                        (parentFragment as HomeProspectFragment).showLame5Top()
                        return true
                    }
                }
                // DOWN moves from the top button to the bottom one. It is consumed in every other
                // case too, so it never leaves the panel from here.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (topButton?.hasFocus() == true) {
                        bottomButton?.requestFocus()
                        return true
                    }
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return true
                }
            }
        }
        // Reached for key-up events, for unhandled keys, and for UP when neither button has focus.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomButton = view.findViewById(R.id.prospect_lame4_button_cta1)
        topButton = view.findViewById(R.id.prospect_lame4_button_cta2)
        titleView = view.findViewById(R.id.prospect_lame4_text_title)
        imageView = view.findViewById(R.id.image_package)
        logoImage = view.findViewById(R.id.prospect_lame4_image_logo)
        priceView = view.findViewById(R.id.prospect_lame4_text_price)
        discountView = view.findViewById(R.id.prospect_lame4_text_price_discount)
        subtitleView = view.findViewById(R.id.prospect_lame4_text_frequency)
        descriptionView = view.findViewById(R.id.prospect_lame4_text_description)
        detailView = view.findViewById(R.id.prospect_lame4_text_binding)
        // Unlike the other lookups this one is not null-checked, so the layout must contain
        // image_sbas or a NullPointerException follows.
        view.findViewById<ImageView>(R.id.image_sbas).setImageDrawable(WhiteTriangleRectangleDrawable())

        bottomButton?.setOnClickListener(::onBottomButtonClicked)
        topButton?.setOnClickListener(::onTopButtonClicked)

        // Called before focusPosition and homeLameData are read below.
        readArguments()

        when (focusPosition) {
            HomeProspectFragment.Position.TOP -> topButton?.requestFocus()
            HomeProspectFragment.Position.BOTTOM -> bottomButton?.requestFocus()
        }

        // With no data, binding is skipped and the views stay unfilled.
        homeLameData?.let { bindHomeData(it) }

        // Runs last, after binding, with the bottom button first and the top button second.
        setButtonLabels(bottomButton, topButton)
    }
}
