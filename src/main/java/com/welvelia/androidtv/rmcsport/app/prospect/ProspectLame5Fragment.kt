/*
 * Shows a slide carousel panel from a HomeLame5: a ViewPager of slides with tab dots, left and
 * right arrows, a background image and a single button. onViewCreated links the TabLayout to the
 * pager, calls readArguments() and focuses the button or the pager. bindHomeData then installs a
 * SlidePagerAdapter over home.slideList and a page listener that keeps the arrows in step with the
 * current page. onDetach removes that listener. In onKey, left and right page the carousel, and UP
 * and DOWN move between the button and the pager; past them, the parent's showLame3Top() or
 * showLame4Bottom() is called.
 */
package com.welvelia.androidtv.rmcsport.app.prospect

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager
import com.dalrera.android.sport.cms.model.homeprospect.HomeLame5
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@StabilityInferred(parameters = 0)
class ProspectLame5Fragment : BaseProspectFragment() {

    /**
     * These view references stay null until onViewCreated assigns them, so each use goes through
     * ?. and is skipped before the view exists.
     */
    private var topButton: AppCompatButton? = null

    private var tabLayout: TabLayout? = null

    private var viewPager: ViewPager? = null

    private var rightArrow: ImageView? = null

    private var leftArrow: ImageView? = null

    private var backgroundImage: ImageView? = null

    /**
     * Assigned only in bindHomeData, which does not run without data; hence the isInitialized
     * check in onDetach.
     */
    private lateinit var onPageChangeListener: ViewPager.OnPageChangeListener

    companion object {

        /**
         * A null homeLame is stored as a null entry, and the enum focus position is stored as a
         * Serializable.
         */
        fun newArguments(homeLame: HomeLame5?, focusPosition: HomeProspectFragment.Position): Bundle {
            val arguments = Bundle()
            arguments.putParcelable("home_lame_key", homeLame)
            arguments.putSerializable("focus_key", focusPosition)
            return arguments
        }

        private val logger: Logger = LoggerFactory.getLogger(ProspectLame3Fragment::class.java)

        const val FRAGMENT_TAG = "prospect_lame5_fragment"
    }

    /**
     * Does nothing while host is null.
     */
    private fun onTopButtonClicked(v: View) {
        host?.onScreenStart()
    }

    /**
     * Throws ClassCastException for anything but a HomeLame5, and requireContext() below needs an
     * attached fragment.
     */
    override fun bindHomeData(lame: Any) {
        val home: HomeLame5 = lame as HomeLame5
        val adapter = SlidePagerAdapter(childFragmentManager, home.slideList)

        viewPager?.adapter = adapter

        // A single slide hides the dots but keeps their space (INVISIBLE); any other count shows
        // them.
        if (adapter.count == 1) {
            tabLayout?.visibility = View.INVISIBLE
        } else {
            tabLayout?.visibility = View.VISIBLE
        }

        // The starting arrows match page 0: nothing to the left, more to the right.
        rightArrow?.visibility = View.VISIBLE
        leftArrow?.visibility = View.INVISIBLE

        backgroundImage?.let {
            Glide.with(requireContext())
                .load(home.backgroundImageUrl)
                .placeholder(R.drawable.ic_logo_white)
                .into(it)
        }

        onPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Example with 3 slides: page 0 shows only the right arrow, page 1 shows both, and
                // page 2 shows only the left one.
                rightArrow?.visibility = if (position == adapter.count - 1) View.INVISIBLE else View.VISIBLE
                leftArrow?.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            }
        }

        viewPager?.addOnPageChangeListener(onPageChangeListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_prospect_lame5, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // The listener only exists once data has been bound
        if (::onPageChangeListener.isInitialized) {
            viewPager?.removeOnPageChangeListener(onPageChangeListener)
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // UP moves from the pager to the button. From the button, the parent shows
                    // lame 3. The cast requires a HomeProspectFragment parent.
                    if (viewPager?.hasFocus() == true) {
                        topButton?.requestFocus()
                        return true
                    } else if (topButton?.hasFocus() == true) {
                        (parentFragment as HomeProspectFragment).showLame3Top()
                        return true
                    }
                }
                // DOWN from the pager leaves the panel through the parent's showLame4Bottom(), and
                // from the button it moves into the pager. With neither focused, it falls through
                // to return false.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (viewPager?.hasFocus() == true) {
                        (parentFragment as HomeProspectFragment).showLame4Bottom()
                        return true
                    } else if (topButton?.hasFocus() == true) {
                        viewPager?.requestFocus()
                        return true
                    }
                }

                // Left and right are consumed even when arrowScroll cannot move, for example on
                // the first or last page.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    viewPager?.arrowScroll(View.FOCUS_LEFT)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    viewPager?.arrowScroll(View.FOCUS_RIGHT)
                    return true
                }
            }
        }
        // Reached for key-up events, for other keys, and for UP or DOWN when neither the pager nor
        // the button has focus.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topButton = view.findViewById(R.id.prospect_lame5_button_cta1)
        tabLayout = view.findViewById(R.id.prospect_lame5_tab_layout)
        viewPager = view.findViewById(R.id.prospect_lame5_view_pager)
        rightArrow = view.findViewById(R.id.prospect_lame5_image_arrow_right)
        leftArrow = view.findViewById(R.id.prospect_lame5_image_arrow_left)
        backgroundImage = view.findViewById(R.id.prospect_lame5_image_bottom)

        topButton?.setOnClickListener(::onTopButtonClicked)
        // With autoRefresh true, the tabs follow the adapter that bindHomeData sets later. This
        // needs viewPager to be found first.
        tabLayout?.setupWithViewPager(viewPager, true)

        // Called before focusPosition and homeLameData are read below.
        readArguments()

        when (focusPosition) {
            HomeProspectFragment.Position.TOP -> topButton?.requestFocus()
            // BOTTOM focuses the pager, since this panel has no bottom button.
            HomeProspectFragment.Position.BOTTOM -> viewPager?.requestFocus()
        }

        homeLameData?.let { bindHomeData(it) }

        // Only one button exists, so the bottom slot is passed as null.
        setButtonLabels(null, topButton)
    }
}
