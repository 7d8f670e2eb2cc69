/*
 * Shows one prospect panel built from a HomeLameWithLogos: a title, a label, two Glide-loaded
 * images and two buttons. newArguments packs the data and the initial focus position.
 * onViewCreated then finds the views, wires the clicks, calls readArguments(), focuses a button,
 * binds the data and passes both buttons to setButtonLabels. onKey keeps D-pad focus between the
 * two buttons and, past either one, asks the parent HomeProspectFragment to switch panels. Left
 * and right are consumed.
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
import com.dalrera.android.sport.cms.model.homeprospect.HomeLameWithLogos
import com.bumptech.glide.Glide
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@StabilityInferred(parameters = 0)
class ProspectLame3Fragment : BaseProspectFragment() {

    /**
     * These view references stay null until onViewCreated assigns them, so every use goes through
     * ?. and does nothing before the view exists.
     */
    private var bottomButton: AppCompatButton? = null

    private var topButton: AppCompatButton? = null

    private var titleView: TextView? = null

    private var descriptionView: TextView? = null

    private var logoImage: ImageView? = null

    private var backgroundImage: ImageView? = null

    companion object {

        /**
         * A null homeLame is stored as a null entry, and the enum focus position is stored as a
         * Serializable.
         */
        fun newArguments(homeLame: HomeLameWithLogos?, focusPosition: HomeProspectFragment.Position): Bundle {
            val arguments = Bundle()
            arguments.putParcelable("home_lame_key", homeLame)
            arguments.putSerializable("focus_key", focusPosition)
            return arguments
        }

        private val logger: Logger = LoggerFactory.getLogger(ProspectLame3Fragment::class.java)
        const val FRAGMENT_TAG = "prospect_lame3_fragment"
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
     * Throws ClassCastException for anything but a HomeLameWithLogos, and requireContext() needs
     * an attached fragment; here it runs from onViewCreated after the views are found.
     */
    override fun bindHomeData(lame: Any) {
        val home: HomeLameWithLogos = lame as HomeLameWithLogos
        titleView?.text = home.title
        descriptionView?.text = home.label

        // The placeholder drawable fills the logo view while Glide loads
        // backgroundPatternImageUrl.
        logoImage?.let {
            Glide.with(requireContext())
                .load(home.backgroundPatternImageUrl)
                .placeholder(R.drawable.ic_logo_white)
                .into(it)
        }
        backgroundImage?.let { Glide.with(requireContext()).load(home.backgroundImageUrl).into(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_prospect_lame3, container, false)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // UP moves focus from the bottom button to the top one. From the top button,
                    // the parent shows lame 2. The parent cast throws if this fragment is hosted
                    // by anything other than HomeProspectFragment.
                    return if (bottomButton?.hasFocus() == true) {
                        topButton?.requestFocus()
                        true
                    } else if (topButton?.hasFocus() == true) {
                        (parentFragment as HomeProspectFragment).showLame2Top()
                        true
                    } else {
                        false
                    }
                }
                // DOWN from the top button moves to the bottom one. In any other focus state,
                // including when neither button has focus, the parent's showLame5Bottom() is
                // called and false is returned.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    return if (topButton?.hasFocus() == true) {
                        bottomButton?.requestFocus()
                        true
                    } else {
                        (parentFragment as HomeProspectFragment).showLame5Bottom()
                        false
                    }
                }

                // Left and right are always consumed, so the system cannot move focus sideways out
                // of the panel.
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

        bottomButton = view.findViewById(R.id.prospect_lame3_button_cta1)
        topButton = view.findViewById(R.id.prospect_lame3_button_cta2)
        titleView = view.findViewById(R.id.prospect_lame3_text_title)
        descriptionView = view.findViewById(R.id.prospect_lame3_text_description)
        logoImage = view.findViewById(R.id.prospect_lame3_image_picto)
        backgroundImage = view.findViewById(R.id.prospect_lame3_image_bottom)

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
