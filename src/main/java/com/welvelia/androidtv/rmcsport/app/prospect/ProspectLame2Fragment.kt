/*
 * Shows the second strip: a title, a label, an image loaded from backgroundImageUrl, and a
 * ViewPager of logo pages whose indicator is a TabLayout. onViewCreated looks up the views, links
 * the tabs to the pager, and calls readArguments. It then sets focus from focusPosition and passes
 * homeLameData to bindHomeData when non-null. onKey pages the pager with LEFT and RIGHT and moves
 * focus between the two buttons. From the upper button, UP goes back to the first strip through
 * the parent; from the lower button, DOWN goes on to the third strip.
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
import androidx.viewpager.widget.ViewPager
import com.dalrera.android.sport.cms.model.homeprospect.HomeLameWithLogos
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.LoggerFactory

class ProspectLame2Fragment : BaseProspectFragment() {

    companion object {

        private val LOG = LoggerFactory.getLogger(ProspectLame1Fragment::class.java)
        const val FRAGMENT_TAG = "prospect_lame2_fragment"

        /**
         * Uses the same two keys as ProspectLame1Fragment.newArguments; a null homeLame2 is stored
         * as null.
         */
        fun newArguments(
            homeLame2: HomeLameWithLogos?,
            focusPosition: HomeProspectFragment.Position
        ): Bundle = Bundle().apply {
            putParcelable(
                "home_lame_key",
                homeLame2
            )
            putSerializable(
                "focus_key",
                focusPosition
            )
        }
    }

    private var lowerButton: AppCompatButton? = null
    private var upperButton: AppCompatButton? = null
    private var tabLayout: TabLayout? = null
    private var pager: ViewPager? = null

    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    /**
     * Receives backgroundImageUrl in bindHomeData, not a logo url.
     */
    private var logoView: ImageView? = null

    /**
     * Throws ClassCastException unless given a HomeLameWithLogos. Each call builds a new
     * LogoPagerAdapter on childFragmentManager and replaces the pager's adapter.
     */
    override fun bindHomeData(newHomeLameData: Any) {
        newHomeLameData as HomeLameWithLogos

        val adapter = LogoPagerAdapter(childFragmentManager, newHomeLameData.logoList)
        pager?.adapter = adapter
        // With exactly one page the tabs become INVISIBLE, keeping their space in the layout. Zero
        // pages, or two and more, leave them VISIBLE.
        if (adapter.count == 1) {
            tabLayout?.visibility = View.INVISIBLE
        } else {
            tabLayout?.visibility = View.VISIBLE
        }
        titleView?.text = newHomeLameData.title
        subtitleView?.text = newHomeLameData.label
        // The placeholder colour shows while the image loads.
        logoView?.let { imageView ->
            Glide.with(requireContext())
                .load(newHomeLameData.backgroundImageUrl)
                .placeholder(R.color.prospect_home_ph)
                .into(imageView)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_prospect_lame_2, container, false)

    /**
     * Acts only on key-down. LEFT and RIGHT are always consumed, even on the first or last page or
     * while pager is null.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    pager?.arrowScroll(View.FOCUS_LEFT)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    pager?.arrowScroll(View.FOCUS_RIGHT)
                    return true
                }
                // Requires a HomeProspectFragment parent. If neither button has focus, the key falls
                // through to false.
                KeyEvent.KEYCODE_DPAD_DOWN ->
                    when {
                        lowerButton?.hasFocus() == true -> {
                            (parentFragment as HomeProspectFragment).showLame3Bottom()
                            return true
                        }
                        upperButton?.hasFocus() == true -> {
                            lowerButton?.requestFocus()
                            return true
                        }
                    }
                // UP moves focus from the lower to the upper button, and from the upper button
                // asks the parent to show the first strip; with neither focused it returns false.
                KeyEvent.KEYCODE_DPAD_UP ->
                    when {
                        lowerButton?.hasFocus() == true -> {
                            upperButton?.requestFocus()
                            return true
                        }
                        upperButton?.hasFocus() == true -> {
                            (parentFragment as HomeProspectFragment).showLame1Top()
                            return true
                        }
                    }
            }
        }

        return false
    }

    /**
     * Views are looked up and the tabs linked before readArguments, focus and binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lowerButton = view.findViewById(R.id.prospect_l2_bottom_button)
        upperButton = view.findViewById(R.id.prospect_l2_top_button)
        tabLayout = view.findViewById(R.id.prospect_l2_tabs)
        pager = view.findViewById(R.id.prospect_l2_view_pager)
        titleView = view.findViewById(R.id.prospect_l2_lame_title)
        subtitleView = view.findViewById(R.id.prospect_l2_lame_label)
        logoView = view.findViewById(R.id.prospect_l2_logo)

        lowerButton?.setOnClickListener { host?.onScreenStop() }
        upperButton?.setOnClickListener { host?.onScreenStart() }

        // With autoRefresh set to true, the tabs rebuild when bindHomeData later sets a new
        // adapter on the pager.
        tabLayout?.setupWithViewPager(pager, true)

        readArguments()
        when (focusPosition) {
            HomeProspectFragment.Position.TOP -> upperButton?.requestFocus()
            HomeProspectFragment.Position.BOTTOM -> lowerButton?.requestFocus()
        }

        // With no data nothing is bound, and the views keep their layout defaults.
        homeLameData?.run {
            bindHomeData(this)
        }

        setButtonLabels(lowerButton, upperButton)
    }
}
