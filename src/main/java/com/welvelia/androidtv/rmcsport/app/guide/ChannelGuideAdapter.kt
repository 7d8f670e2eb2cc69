/*
 * Fills a RecyclerView of channel rows, each a ChannelViewHolder with its own horizontal programme
 * list. setChannels fixes which channel numbers are accepted and empties the rows.
 * updateChannelPrograms then adds, refreshes or removes one row per channel as programme lists
 * arrive, keeps the rows sorted by channel number and reports changes between no rows and some
 * rows to the OnChannelListener. Edge and focus events from the rows come back through
 * navigationListener, which moves focus between rows and caches the first visible position. When
 * the target row is not bound yet, a main-looper Handler polls until it is.
 */
package com.welvelia.androidtv.rmcsport.app.guide

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.LoggerFactory
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.Locale

class ChannelGuideAdapter(
    private val listener: OnChannelListener,
    private val compactMode: Boolean
)  :
    RecyclerView.Adapter<ChannelViewHolder>() {

    companion object {
        private val LOG = LoggerFactory.getLogger(ChannelGuideAdapter::class.java)

        private const val MSG_SCROLL = 1

        /**
         * Both calendars use the default time zone, so two instants count as the same day when
         * their local year and day of year match, e.g. 23:30 and 00:10 the next morning give
         * false.
         */
        fun isSameDay(firstMillis: Long, secondMillis: Long): Boolean {

            val c1 = Calendar.getInstance(Locale.FRANCE)
            c1.timeInMillis = firstMillis

            val c2 = Calendar.getInstance(Locale.FRANCE)
            c2.timeInMillis = secondMillis

            return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                    && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
        }

        /**
         * True when [timeMs] comes before [endMs].
         */
        fun isBeforeEnd(timeMs: Long, endMs: Long): Boolean {
            return timeMs < endMs
        }

        /**
         * Orders channels by ascending number, e.g. 3 before 12; the result's sign is all the
         * comparator uses.
         */
        private fun compareChannelsByNumber(c1: Channel, c2: Channel): Int {
            return c1.number - c2.number
        }
    }

    interface OnChannelListener {
        fun onEmptyStateChanged(empty: Boolean)

        fun onChannelClick(channel: Channel?): Boolean

        fun onProgramClick(program: Program?)

        fun onChannelLongClick(channel: Channel?): Boolean

        fun onProgramChanged(program: Program?, hasFocus: Boolean)

        fun onProgramFocused(channel: Channel?, program: Program?)

        fun getCurrentTimeMillis(): Long
        fun canNavigate(): Boolean
    }

    private var recyclerView: RecyclerView? = null

    /**
     * Row index refreshed from the layout manager on focus and edge events; onUpEdge and
     * getCurrentProgramId read this cached value rather than querying the layout.
     */
    private var firstVisiblePosition = 0
    /**
     * Counts the retries of the current scrollTo request; scrollTo resets it to 0.
     */
    private var pendingScrollPosition = 0

    /**
     * Every channel given to setChannels; rows are only ever built from channels whose number
     * appears here.
     */
    private var allChannels: List<Channel> = ArrayList()
    /**
     * Channels that currently have a row, i.e. those whose last programme list was non-empty, kept
     * sorted by number.
     */
    private var visibleChannels: MutableList<Channel> = ArrayList()

    /**
     * Keyed by channel id and written even for null or empty lists; setChannels and clear leave it
     * untouched.
     */
    private val programsByChannelId: MutableMap<String, List<Program>?> = HashMap()

    /**
     * Matches on number, not id, so a channel object is accepted whenever any listed channel has
     * the same number.
     */
    private fun hasChannelNumber(number: Int): Boolean {
        for (channel in allChannels) {
            if (channel.number == number) {
                return true
            }
        }
        return false
    }

    /**
     * Adapter position the handler waits to see bound; -1 means no request has been made yet.
     */
    private var scrollTarget = -1

    // Retries every 10 ms (at most 20 times) until the target row is bound
    private val scrollHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SCROLL -> {
                    removeMessages(MSG_SCROLL)
                    // A target that fell out of range, for example after rows were removed, ends
                    // the polling with no further message.
                    if (scrollTarget >= 0 && scrollTarget < visibleChannels.size) {
                        val vh =
                            recyclerView!!.findViewHolderForAdapterPosition(scrollTarget) as ChannelViewHolder?
                        if (vh != null) {
                            // Once the row is bound, its programme list is focused at the current
                            // time.
                            vh.updateTime(listener.getCurrentTimeMillis())
                        } else {
                            // Retries stop once the count passes 20, so the row must be bound
                            // within about 21 attempts or the focus is silently skipped.
                            pendingScrollPosition++
                            if (pendingScrollPosition <= 20) {
                                removeMessages(MSG_SCROLL)
                                sendEmptyMessageDelayed(MSG_SCROLL, 10.toLong())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier pending request, so only the latest target is polled for.
     */
    private fun scrollTo(position: Int) {
        scrollTarget = position
        pendingScrollPosition = 0
        scrollHandler.removeMessages(MSG_SCROLL)
        scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL, 10.toLong())
    }

    /**
     * Always reports false to onEmptyStateChanged, since the list has just been emptied;
     * allChannels and the stored programmes are kept.
     */
    fun clear() {
        visibleChannels = ArrayList()
        this.notifyDataSetChanged()
        listener.onEmptyStateChanged(!visibleChannels.isEmpty())
    }

    override fun getItemCount(): Int {
        return visibleChannels.size
    }

    /**
     * Linear search by id; returns -1 when the id has no row, including for a null id that matches
     * no channel id.
     */
    fun indexOfChannel(channelId: String?): Int {
        val size = visibleChannels.size
        for (i in 0 until size) {
            if (TextUtils.equals(visibleChannels[i].id, channelId)) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the serviceIdValue of the channel at the cached first visible row, or null when that
     * index is out of range.
     */
    fun getCurrentProgramId(): String? {
        val size = visibleChannels.size
        if (firstVisiblePosition in 0 until size) {
            return visibleChannels[firstVisiblePosition].serviceIdValue
        }
        return null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // Drops any pending poll so the handler does not run against a detached list.
        scrollHandler.removeMessages(MSG_SCROLL)
    }

    /**
     * Picks the programme airing now and hands its index to the row so the programme list opens at
     * it.
     */
    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {

        val Channel = visibleChannels[position]

        val programs = programsByChannelId[Channel.id]

        var currentProgramIndex = -1

        if (programs != null && programs.isNotEmpty()) {

            val t = listener.getCurrentTimeMillis()

            // A time of zero or less skips the search and leaves the index at -1.
            if (t > 0) {
                val size = programs.size

                for (i in 0 until size) {
                    val viewModelProgram = programs[i]
                    // Both ends are inclusive, so at exactly 11:00 with shows 10:00–11:00 and
                    // 11:00–12:00 the first one wins.
                    if (t >= viewModelProgram.startDateMsValue && t <= viewModelProgram.endDateMsValue) {
                        currentProgramIndex = i
                        break
                    }
                }
                // If nothing is airing but the first programme starts on the same day as now, the
                // row opens at the first programme instead of at none.
                if (currentProgramIndex < 0 && isSameDay(t, programs[0].startDateMsValue)) {
                    currentProgramIndex = 0
                }
            }
        }

        // isCurrent is always false here, so the row only scrolls its programme list rather than
        // focusing an item.
        holder.bind(Channel, programs, currentProgramIndex, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val vh = LayoutInflater.from(parent.context).inflate(R.layout.guide_channel_item, parent, false)
        return ChannelViewHolder(vh,parent.context, navigationListener, compactMode)
    }

    /**
     * Returns false when no row is bound at the first visible position, including when
     * findFirstVisibleItemPosition returns NO_POSITION (-1).
     */
    fun focusFirstVisibleItem(): Boolean {
        firstVisiblePosition = (recyclerView!!.layoutManager as LinearLayoutManager?)
            ?.findFirstVisibleItemPosition() ?: 0
        val vh =
            recyclerView!!.findViewHolderForAdapterPosition(firstVisiblePosition) as ChannelViewHolder?
        if (vh != null) {
            vh.updateTime(0)
            return true
        }
        return false
    }

    /**
     * Only rows that currently have a bound holder receive the update; positions without one are
     * skipped.
     */
    fun updateCurrentProgram(l: Long, currentEpgId: String?) {
        val size = visibleChannels.size
        for (i in 0 until size) {
            val vh = recyclerView!!.findViewHolderForAdapterPosition(i) as ChannelViewHolder?
            vh?.updateCurrentProgram(l, currentEpgId)
        }
    }

    /**
     * Must run before updateChannelPrograms, which ignores channels whose number is missing here.
     * Rows come back only as programme lists arrive, and no empty-state change is reported.
     */
    fun setChannels(channelList: List<Channel>) {
        scrollHandler.removeMessages(MSG_SCROLL)
        allChannels = channelList
        visibleChannels = ArrayList()
        this.notifyDataSetChanged()
    }

    /**
     * Notifies onEmptyStateChanged only when the list goes from no rows to some rows or back,
     * passing true when rows are present.
     */
    fun updateChannelPrograms(Channel: Channel, programs: List<Program>?) {

        val wasEmpty = visibleChannels.isEmpty()

        if (hasChannelNumber(Channel.number)) {
            programsByChannelId[Channel.id] = programs
            // The position is taken before any insert; it is -1 when the channel has no row yet.
            val position = visibleChannels.indexOf(Channel)
            if (programs != null && programs.isNotEmpty()) {
                if (!visibleChannels.contains(Channel)) {
                    visibleChannels.add(Channel)
                    // Sorting after each add keeps the number order, e.g. rows 1 and 5 plus
                    // channel 3 give 1, 3, 5 and an insert at position 1.
                    Collections.sort(visibleChannels, channelComparator)
                    notifyItemInserted(visibleChannels.indexOf(Channel))
                } else {
                    notifyItemChanged(position)
                }
            } else if (position > -1) {
                visibleChannels.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        if (wasEmpty != visibleChannels.isEmpty()) {
            listener.onEmptyStateChanged(!visibleChannels.isEmpty())
        }
    }

    private val channelComparator = Comparator { c1: Channel, c2: Channel ->
        compareChannelsByNumber(
            c1,
            c2
        )
    }

    /**
     * Translates row-level events into OnChannelListener calls and handles vertical moves between
     * rows here.
     */
    private val navigationListener: ProgramsAdapter.GuideListener =
        object : ProgramsAdapter.GuideListener {
            // Left and right edges first cache the first visible row, then delegate to
            // onChannelClick and onChannelLongClick respectively.
            override fun onLeftEdge(channel: Channel?): Boolean {
                firstVisiblePosition = (recyclerView!!.layoutManager as LinearLayoutManager?)
                    ?.findFirstVisibleItemPosition() ?: 0
                return listener.onChannelClick(channel)
            }

            override fun onProgramClicked(channel: Channel?, program: Program?) {
                listener.onProgramFocused(channel, program)
            }

            override fun onProgramSelected(program: Program?) {
                listener.onProgramClick(program)
            }

            override fun onBackPressed(): Boolean {
                return listener.canNavigate()
            }

            override fun onRightEdge(channel: Channel?): Boolean {
                firstVisiblePosition = (recyclerView!!.layoutManager as LinearLayoutManager?)
                    ?.findFirstVisibleItemPosition() ?: 0
                return listener.onChannelLongClick(channel)
            }

            override fun onFocusChanged(program: Program?, startTime: String?, hasFocus: Boolean) {

                if (hasFocus) {
                    firstVisiblePosition = (recyclerView!!.layoutManager as LinearLayoutManager?)
                        ?.findFirstVisibleItemPosition() ?: 0
                }

                listener.onProgramChanged(program, hasFocus)
            }

            // Returns false on the last row so the event can be handled elsewhere. A channel
            // without a row gives index -1, and the move goes to row 0.
            override fun onDownEdge(channel: Channel?): Boolean {
                if (channel == null) {
                    return false
                }
                val index = indexOfChannel(channel.id)
                if (index < visibleChannels.size - 1) {
                    val newIndex = index + 1
                    val curTime = listener.getCurrentTimeMillis()
                    // Every bound row is told the epgId of the row being entered before focus
                    // moves there.
                    updateCurrentProgram(
                        curTime,
                        visibleChannels[newIndex].epgId
                    )
                    val holder =
                        recyclerView!!.findViewHolderForAdapterPosition(newIndex) as ChannelViewHolder?
                    recyclerView!!.scrollToPosition(newIndex)
                    // If the row is not bound yet after scrollToPosition, focus is set later by
                    // polling; otherwise it is set at once.
                    if (holder == null) {
                        scrollTo(newIndex)
                    } else {
                        holder.updateTime(curTime)
                    }
                    return true
                }
                return false
            }

            // Returns false on the first row. The list is scrolled only when needed to bring the
            // row above into view.
            override fun onUpEdge(channel: Channel?): Boolean {
                if (channel == null) {
                    return false
                }
                var index = indexOfChannel(channel.id)
                if (index > 0) {
                    val curTime = listener.getCurrentTimeMillis()
                    val newIndex = index - 1
                    val newChannel = visibleChannels[newIndex]
                    updateCurrentProgram(curTime, newChannel.epgId)
                    val holder =
                        recyclerView!!.findViewHolderForAdapterPosition(newIndex) as ChannelViewHolder?
                    if (holder == null) {
                        recyclerView!!.scrollToPosition(newIndex)
                        scrollTo(newIndex)
                    } else {
                        val firstVisible = firstVisiblePosition
                        // Scrolls only if the cached first visible row is beyond two rows above
                        // the current one: from row 5, a first visible row of 4 scrolls to 4, a
                        // first visible row of 2 does not.
                        index -= 2
                        if (firstVisible > index) {
                            recyclerView!!.scrollToPosition(newIndex)
                        }
                        holder.updateTime(curTime)
                    }
                    return true
                }
                return false
            }

        }
}
