/*
 * Shows a strip of upcoming events in a horizontal list that snaps one item at a time, with side
 * arrows and a switching background image that follow the scroll. onViewCreated looks up the
 * views, gives the list its layout manager and snap helper, then calls readArguments. After that,
 * focusPosition decides which of the two buttons gets focus, and homeLameData, when non-null, goes
 * to bindHomeData. bindHomeData keeps only events that have not ended, installs the adapter and
 * adds a scroll listener that updates the arrows and calls loadBackground. onKey turns D-pad
 * presses into one-item scrolls or focus moves between the buttons.
 */
package com.welvelia.androidtv.rmcsport.app.prospect

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageSwitcher
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.sport.cms.model.homeprospect.HomeEvent
import com.dalrera.android.sport.cms.model.homeprospect.HomeLame1
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.LoggerFactory
import app.sport.widget.WhiteTriangleRectangleDrawable

/**
 * First strip of the prospect screen. It shows a horizontal list of upcoming events that snaps one
 * item at a time, with a background that follows the scroll. Pressing DOWN on the lower button
 * hands over to the second strip through the parent HomeProspectFragment.
 */
class ProspectLame1Fragment : BaseProspectFragment() {

    companion object {

        private val LOG = LoggerFactory.getLogger(ProspectLame1Fragment::class.java)
        const val FRAGMENT_TAG = "prospect_lame1_fragment"

        /**
         * Stores the strip data under "home_lame_key" and the starting focus under "focus_key",
         * the same two keys ProspectLame2Fragment.newArguments uses; a null homeLame1 is stored as
         * null.
         */
        fun newArguments(
            homeLame1: HomeLame1?,
            focusPosition: HomeProspectFragment.Position
        ): Bundle = Bundle().apply {
            putParcelable(
                "home_lame_key",
                homeLame1
            )
            putSerializable(
                "focus_key",
                focusPosition
            )
        }
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Read back from the RecyclerView only in bindHomeData's non-empty branch, so it stays null
     * until events are bound. Until then onKey's LEFT and RIGHT safe calls skip the scroll, and
     * their arguments are not evaluated, yet the key is still consumed.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set only when at least one upcoming event exists; the scroll listener dereferences it with
     * !!.
     */
    private var adapter: HomeEventAdapter? = null
    /**
     * Kept in a field so onDetach can remove the same listener instance from the RecyclerView.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var lowerButton: AppCompatButton? = null
    private var upperButton: AppCompatButton? = null

    private var nextArrow: ImageView? = null
    private var previousArrow: ImageView? = null
    /**
     * Only touched when there is no homeLameData, where onViewCreated makes it INVISIBLE.
     */
    private var emptyStateView: ImageView? = null

    /**
     * loadBackground loads into this switcher's next child and then shows it through the switcher.
     */
    private var backgroundSwitcher: ImageSwitcher? = null
    private var logoView: ImageView? = null

    /**
     * Keeps events whose endDate is non-null and strictly later than the current time in
     * milliseconds, in their original order. An event that has started but not ended stays; one
     * whose endDate equals the current time is dropped.
     */
    private fun filterUpcomingEvents(eventList: List<HomeEvent>): List<HomeEvent> {
        return eventList.filter {
            val endDate = it.endDate
            endDate != null && endDate > System.currentTimeMillis()
        }
    }

    /**
     * Hides the switcher's next view before anything else, so a half-loaded image is not shown. A
     * null url shows the placeholder resource at once. Otherwise Glide loads currentImageUrl,
     * which has just been set to url, into the next view.
     */
    private fun loadBackground(url: String?) {
        backgroundSwitcher?.nextView?.visibility = View.INVISIBLE
        currentImageUrl = url
        if (url == null) {
            backgroundSwitcher?.setImageResource(R.drawable.fond_placeholder_eventnext)
        } else {
            // The cast assumes the switcher's children are ImageViews; with any other view type it
            // throws.
            backgroundSwitcher?.nextView?.let { next ->
                Glide.with(requireContext())
                    .load(currentImageUrl)
                    .listener(object :
                        RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            backgroundSwitcher?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    next.context,
                                    R.drawable.fond_placeholder_eventnext
                                )
                            )
                            // Returning false leaves Glide's usual failure handling on the target
                            // in place, after the placeholder has been set through the switcher.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            backgroundSwitcher?.setImageDrawable(resource)
                            // Returning true stops Glide from setting the drawable on the target
                            // itself. The switcher's setImageDrawable has already put it in the
                            // next view and swapped to it.
                            return true
                        }

                    })
                    .into(next as ImageView)
            }
        }
    }

    /**
     * The last url passed to loadBackground, null included; it is overwritten on every call.
     */
    private var currentImageUrl: String? = null

    /**
     * Throws ClassCastException unless given a HomeLame1. With no upcoming events, no adapter is
     * set, so the list keeps any adapter it had before.
     */
    override fun bindHomeData(newHomeLameData: Any) {
        newHomeLameData as HomeLame1
        val eventList = newHomeLameData.eventList
        val filteredEventList = filterUpcomingEvents(eventList)
        val isEmpty = filteredEventList.isEmpty()
        if (!isEmpty) {
            adapter = HomeEventAdapter(requireContext(), filteredEventList)
            recyclerView?.adapter = adapter
            layoutManager = recyclerView?.layoutManager as LinearLayoutManager?
            nextArrow?.visibility =
                if (layoutManager?.findLastVisibleItemPosition() == adapter!!.itemCount - 1) View.GONE else View.VISIBLE
            previousArrow?.visibility =
                if (layoutManager?.findFirstVisibleItemPosition() == 0) View.GONE else View.VISIBLE

            // Captures this call's filteredEventList and newHomeLameData, so scroll-time lookups
            // index the filtered list, not the raw eventList.
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    nextArrow?.visibility =
                        if (layoutManager?.findLastVisibleItemPosition() == adapter!!.itemCount - 1) View.INVISIBLE else View.VISIBLE
                    previousArrow?.visibility =
                        if (layoutManager?.findFirstVisibleItemPosition() == 0) View.INVISIBLE else View.VISIBLE

                    // Worked case: while scrolling right (dx > 0) with items 2 and 3 on screen,
                    // item 3's url is used. When dx < 0, item 2's url is used. An empty or null
                    // url falls back to defaultBackgroundImageUrl.
                    layoutManager?.run {
                        // Background follows the item entering from the scroll direction
                        val url =
                            if (dx < 0)
                                filteredEventList[findFirstVisibleItemPosition()].backgroundImageMobileUrl
                            else
                                filteredEventList[findLastVisibleItemPosition()].backgroundImageMobileUrl

                        // Runs on every onScrolled callback, so each scroll step starts a new
                        // load, even when the url has not changed.
                        loadBackground(
                            if (TextUtils.isEmpty(url)) newHomeLameData.defaultBackgroundImageUrl else url
                        )
                    }
                }
            }

            scrollListener?.let { recyclerView?.addOnScrollListener(it) }
            // The logo is only loaded when at least one upcoming event exists.
            logoView?.let { imageView ->
                Glide.with(requireContext())
                    .load(newHomeLameData.logoUrl)
                    .into(imageView)
            }
        } else {
            // With no upcoming events, both arrows are removed from the layout and the default
            // background is loaded.
            nextArrow?.visibility = View.GONE
            previousArrow?.visibility = View.GONE
            loadBackground(newHomeLameData.defaultBackgroundImageUrl)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_prospect_lame_1, container, false)

    /**
     * Removes the listener that bindHomeData added; recyclerView still holds the view reference at
     * this point.
     */
    override fun onDetach() {
        super.onDetach()
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
    }

    /**
     * Acts only on key-down. LEFT and RIGHT always return true, so horizontal presses never leave
     * this fragment, even at the list ends.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Unless item 0 is the first fully shown item, scrolls to one before the last
                    // fully shown item; with item 3 snapped in place, that is position 2.
                    if (layoutManager?.findFirstCompletelyVisibleItemPosition() != 0)
                        layoutManager?.scrollToPosition(layoutManager!!.findLastCompletelyVisibleItemPosition() - 1)
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Worked case: with 5 items and last visible index 2, scrolls to 3; at index 4
                    // (itemCount - 1) nothing moves.
                    if (layoutManager?.findLastVisibleItemPosition() != adapter?.itemCount?.minus(1))
                        layoutManager?.scrollToPosition(layoutManager!!.findLastVisibleItemPosition() + 1)
                    return true
                }
                // Requires a HomeProspectFragment parent, otherwise the cast throws. If neither button
                // has focus, the key falls through to false.
                KeyEvent.KEYCODE_DPAD_DOWN ->
                    if (lowerButton?.hasFocus() == true) {
                        (parentFragment as HomeProspectFragment).showLame2Bottom()
                        return true
                    } else if (upperButton?.hasFocus() == true) {
                        lowerButton?.requestFocus()
                        return true
                    }
                // UP only moves focus from the lower to the upper button; from the upper button it
                // returns false.
                KeyEvent.KEYCODE_DPAD_UP ->
                    if (lowerButton?.hasFocus() == true) {
                        upperButton?.requestFocus()
                        return true
                    }
            }
        }

        return false
    }

    /**
     * The order matters. Views are looked up before focus is requested and data is bound. The
     * layout manager is set before bindHomeData reads it back. readArguments runs before
     * focusPosition and homeLameData are used.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.prospect_l1_events_rv)
        lowerButton = view.findViewById(R.id.prospect_l1_bottom_button)
        upperButton = view.findViewById(R.id.prospect_l1_top_button)
        nextArrow = view.findViewById(R.id.prospect_l1_next_arrow)
        previousArrow = view.findViewById(R.id.prospect_l1_prev_arrow)
        emptyStateView = view.findViewById(R.id.prospect_l1_background_iv)
        backgroundSwitcher = view.findViewById(R.id.prospect_l1_background_switcher)
        logoView = view.findViewById(R.id.prospect_l1_logo)

        // Both clicks go through host with a safe call, so nothing happens while host is null.
        lowerButton?.setOnClickListener { host?.onScreenStop() }
        upperButton?.setOnClickListener { host?.onScreenStart() }

        // The PagerSnapHelper makes a fling or scroll settle on a single item, which the one-step
        // key scrolling in onKey relies on.
        recyclerView?.let {
            it.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // To add the "swipe like" behavior
            PagerSnapHelper().attachToRecyclerView(it)
        }

        view.findViewById<ImageView>(R.id.prospect_l1_scroll_iv)
            .setImageDrawable(WhiteTriangleRectangleDrawable())

        readArguments()
        when (focusPosition) {
            HomeProspectFragment.Position.TOP -> upperButton?.requestFocus()
            HomeProspectFragment.Position.BOTTOM -> lowerButton?.requestFocus()
        }

        // Without data, the arrows are removed and emptyStateView is hidden, while the background
        // switcher is left as laid out.
        homeLameData?.run {
            bindHomeData(this)
        } ?: run {
            nextArrow?.visibility = View.GONE
            previousArrow?.visibility = View.GONE
            emptyStateView?.visibility = View.INVISIBLE
        }

        // Called last, after focus and binding, for both buttons.
        setButtonLabels(lowerButton, upperButton)
    }
}
