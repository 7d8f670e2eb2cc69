/*
 * Lays out one channel's programs as a horizontal row whose item widths follow program duration,
 * and handles D-pad focus and scrolling inside that row. updatePrograms swaps in a new list only
 * when the channel or list appears changed. Key handling either moves focus to a neighbour or
 * hands edges, vertical keys and back to GuideListener. Focus and scroll requests go through a
 * main-looper Handler that retries every 20 ms while the target view holder is not yet laid out. A
 * RecyclerView with a LinearLayoutManager must be attached before focus or scroll calls.
 */
package com.welvelia.androidtv.rmcsport.app.guide

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extension.getDurationMinutes
import app.viewbinding.TvGuideProgramItemBinding
import com.dalrera.android.sport.common.utils.DateUtils
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ProgramsAdapter(
    private val listener: GuideListener?,
    private val compact: Boolean,
) : RecyclerView.Adapter<ProgramViewHolder>() {

    /**
     * Each Boolean result becomes the key listener's return value, so true consumes the key; with
     * no listener, keys are not consumed.
     */
    interface GuideListener {
        fun onProgramClicked(channel: Channel?, program: Program?)
        fun onProgramSelected(program: Program?)
        fun onFocusChanged(program: Program?, channelId:String?, hasFocus: Boolean)
        fun onLeftEdge(channel: Channel?): Boolean
        fun onRightEdge(channel: Channel?): Boolean
        fun onUpEdge(channel: Channel?): Boolean
        fun onDownEdge(channel: Channel?): Boolean
        fun onBackPressed(): Boolean
    }

    companion object {
        /**
         * Durations are clamped to 35..210 minutes before scaling, so a 10-minute program is 35 *
         * 7 = 245 px wide and a 300-minute one 210 * 7 = 1470 px.
         */
        private const val MIN_ITEM_WIDTH = 35
        private const val MAX_ITEM_WIDTH = 210

        private const val MSG_FOCUS_ITEM = 1
        private const val MSG_SCROLL_TO = 2

        private val LOGGER: Logger = LoggerFactory.getLogger(ProgramsAdapter::class.java)

        /**
         * Subtracted from the computed scroll distance, so the row stops 4 px short of the exact
         * target point.
         */
        private const val SCROLL_ADJUST = 4

        /**
         * Pixels per minute, copied into itemWidthFactor when a view holder is created.
         */
        const val DEFAULT_ITEM_WIDTH = 7
    }

    private var channel: Channel? = null
    private var programs: List<Program> = ArrayList()
    private var recyclerView: RecyclerView? = null

    /**
     * Stays 0 until the first onCreateViewHolder, which always runs before any bind that uses it.
     */
    private var itemWidthFactor = 0
    private var snapHelper = RescueMediaEvent()

    /**
     * A value of -1 means no target, and the bounds check in the handler ignores it.
     */
    private var focusTargetPosition = -1
    private var scrollTargetPosition = -1
    /**
     * Kept so each scroll retry aims at the same point inside the target program.
     */
    private var progressPercent = -1

    private var focusAttempts = 0
    private var scrollAttempts = 0

    /**
     * Set when an item gains focus and cleared when it loses it; while null, left and right keys
     * are not handled.
     */
    private var selectedProgram: Program? = null

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_FOCUS_ITEM -> {
                    // Dropping queued duplicates keeps at most one retry chain pending.
                    removeMessages(MSG_FOCUS_ITEM)
                    // Re-checked because the list may have been replaced since the message was
                    // posted.
                    if (focusTargetPosition < 0 || focusTargetPosition >= programs.size) return

                    // Retry until the target view holder has been laid out
                    val focusHolder = recyclerView?.findViewHolderForAdapterPosition(focusTargetPosition) as ProgramViewHolder?
                    if (focusHolder != null) {
                        // Gaining focus fires onItemFocusChanged through the listener set in
                        // onBindViewHolder.
                        focusHolder.layoutView.requestFocus()
                    } else if (++focusAttempts < 20) {
                        sendEmptyMessageDelayed(MSG_FOCUS_ITEM, 20)
                    }
                }

                MSG_SCROLL_TO -> {
                    removeMessages(MSG_SCROLL_TO)
                    // scrollToItem reposts this message while the holder is missing, and the
                    // counter caps that loop at 20 passes.
                    if (scrollAttempts < 20) {
                        scrollAttempts += 1
                        scrollToItem(scrollTargetPosition, progressPercent)
                    }
                }
            }
        }
    }

    private fun focusPosition(position: Int) {
        focusTargetPosition = position
        focusAttempts = 0
        handler.removeMessages(MSG_FOCUS_ITEM)
        handler.sendEmptyMessage(MSG_FOCUS_ITEM)
    }

    /**
     * If the target holder exists, scrolls by the snap helper's distance to the progress point;
     * otherwise it jumps toward the position and retries 20 ms later.
     */
    private fun scrollToItem(position: Int, progress:Int) {
        val target = recyclerView?.findViewHolderForAdapterPosition(position)
        if (target != null) {
            val target2 = target.itemView
            val positionX = snapHelper.calculateDistanceToProgress(recyclerView?.layoutManager, target2, progress)

            if (positionX != null) {
                // Index 0 holds the horizontal distance.
                val scrollDistance = positionX[0]
                if (scrollDistance != 0) {
                    recyclerView?.scrollBy(scrollDistance - SCROLL_ADJUST, 0)
                }
            }
        } else {
            val manager = (recyclerView?.layoutManager as LinearLayoutManager)
            val firstVisiblePosition = manager.findFirstVisibleItemPosition()

            // The target lies before the first visible item. If the leading item is only partly
            // shown (no fully visible item, or it comes later), the row jumps to position + 1;
            // otherwise it nudges 20 px back.
            if (firstVisiblePosition > position) {
                val firstFullyVisiblePosition = manager.findFirstCompletelyVisibleItemPosition()
                if (progress == 0) {
                    recyclerView?.scrollToPosition(position)
                } else if (firstFullyVisiblePosition < 0 || firstFullyVisiblePosition > firstVisiblePosition) {
                    recyclerView?.scrollToPosition(position + 1)
                } else {
                    recyclerView?.scrollBy(-20, 0)
                }
            } else {
                recyclerView?.scrollToPosition(position)
            }
            handler.sendEmptyMessageDelayed(MSG_SCROLL_TO, 20)
        }
    }

    /**
     * Compares channel ids, or references when either channel is null, then list sizes, then only
     * the first program id. Same channel, same count and same first id therefore give false.
     */
    private fun needsUpdate(channel: Channel?, programs: List<Program?>?): Boolean {
        var updated = if ((channel != null && this.channel != null)) {
            !TextUtils.equals(channel.id, this.channel!!.id)
        } else {
            channel !== this.channel
        }

        if (!updated) {
            if (programs == null) {
                // A null list counts as a change only when programs are currently shown.
                updated = this.programs.size != 0
            } else if (programs.size != this.programs.size) {
                updated = true
            } else if (programs.isNotEmpty()) {
                updated =
                    !TextUtils.equals(programs[0]!!.idValue, this.programs[0].idValue)
            }
        }

        return updated
    }

    @Suppress("SameParameterValue")
    private fun formatTimeRange(program: Program?): String {
        return if (program == null) "null"
        else DateUtils.formatHourMinute(program.startDateMsValue) + "->" +
                DateUtils.formatHourMinute(program.endDateMsValue)
    }

    /**
     * Linear scan by id, returning -1 when no program matches.
     */
    private fun indexOfProgram(programId: String?): Int {
        for (i in programs.indices) {
            if (TextUtils.equals(programs[i].idValue, programId)) return i
        }
        return -1
    }

    /**
     * Converts time into a percent through the program. For 20:00–21:00 and time 20:15: 900000 /
     * 3600000 * 100 = 25; a time of 0 or less gives 0.
     */
    private fun selectProgramAt(index: Int, time: Long) {
        // Cancels pending retries so an older target stops moving the row.
        handler.removeMessages(MSG_SCROLL_TO)
        if (index < 0 || index >= programs.size) return

        val program = programs[index]

        var progress = 0
        if (time > 0) {
            val range = program.endDateMsValue - program.startDateMsValue
            progress = (((time - program.startDateMsValue).toFloat() / range) * 100).toInt()
        }

        scrollAttempts = 0
        scrollTargetPosition = index
        progressPercent = progress
        scrollToItem(index, progress)
    }

    private fun onItemFocusChanged(
        holder: ProgramViewHolder,
        program: Program,
        view: View,
        hasFocus: Boolean
    ) {
        selectedProgram = if (hasFocus) {
            holder.setSelectedState(true)
            program
        } else {
            holder.setSelectedState(false)
            null
        }

        // Items exist only after updatePrograms has stored a non-null channel, so the assertion
        // holds for bound items.
        listener?.onFocusChanged(program, channel!!.id, hasFocus)
    }

    private fun onItemKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down events are handled; key-up returns false.
        if (event.action != KeyEvent.ACTION_DOWN) return false

        // In right-to-left layouts the physical left and right keys swap meaning.
        val isLayoutRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL

        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> if (isLayoutRtl) moveFocusRight() else moveFocusLeft()
            KeyEvent.KEYCODE_DPAD_RIGHT -> if (isLayoutRtl) moveFocusLeft() else moveFocusRight()
            KeyEvent.KEYCODE_DPAD_DOWN -> listener?.onDownEdge(channel) == true
            KeyEvent.KEYCODE_DPAD_UP -> listener?.onUpEdge(channel) == true
            KeyEvent.KEYCODE_BACK -> listener?.onBackPressed() == true

            else -> false
        }
    }

    private fun moveFocusLeft(): Boolean {
        val currentSelected = selectedProgram
        if (currentSelected == null) return false

        val index = indexOfProgram(currentSelected.idValue)
        if (index < 0) return false

        // At the first program the move is handed to the listener instead of shifting focus.
        if (index >= programs.size || index <= 0) {
            return listener?.onLeftEdge(channel) ?: false
        } else {
            val nextIndex = index - 1
            focusPositions(nextIndex, nextIndex)
            listener?.onProgramSelected(programs[nextIndex])
            return true
        }
    }

    private fun moveFocusRight(): Boolean {
        val currentSelected = selectedProgram
        if (currentSelected == null) return false

        val index = indexOfProgram(currentSelected.idValue)
        if (index < 0) return false

        // At the last program the move is handed to the listener.
        if (index >= programs.size - 1) {
            return listener?.onRightEdge(channel) ?: false
        } else {
            val nextIndex = index + 1
            focusPositions(nextIndex, nextIndex)
            listener?.onProgramSelected(programs[nextIndex])
            return true
        }
    }

    fun updatePrograms(channel: Channel?, programs: List<Program>) {
        // Pending focus retries are cancelled because adapter positions may change; a null channel
        // leaves the current data in place.
        handler.removeMessages(MSG_FOCUS_ITEM)
        if (channel != null && needsUpdate(channel, programs)) {
            this.programs = programs
            this.channel = channel
            notifyDataSetChanged()
        }
    }

    /**
     * Targets the first program that ends after timeMs. With 20:00–21:00 and 21:00–22:00 and time
     * 21:00, the first ends exactly at 21:00 and is skipped, giving index 1. If timeMs <= 0 or
     * nothing matches, the first fully visible item is used, else the first visible one.
     */
    fun focusProgramAtTime(timeMs: Long) {
        val manager = (recyclerView?.layoutManager as LinearLayoutManager)
        val firstVisible = manager.findFirstVisibleItemPosition()
        val firstFullyVisible = manager.findFirstCompletelyVisibleItemPosition()

        var targetIndex = -1
        if (timeMs > 0) {
            for (i in programs.indices) {
                if (programs[i].startDateMsValue >= timeMs || programs[i].endDateMsValue > timeMs) {
                    targetIndex = i
                    break
                }
            }
        }

        if (targetIndex < 0) {
            targetIndex = if (firstFullyVisible > -1) firstFullyVisible else firstVisible
        }

        focusPositions(targetIndex, targetIndex)
    }

    /**
     * Does nothing for an empty row or when the row's first program already carries the given
     * channel EPG id. Otherwise, when isBeforeEnd passes, it scrolls, without moving focus, to the
     * program covering the timestamp at that timestamp's progress offset.
     */
    fun onSelectedChannelChanged(
        lastUpdateTimestampMs: Long,
        selectedChannelEpgId: String
    ) {
        if (programs.isEmpty() || programs[0].channelEpgId == selectedChannelEpgId) return
        if (programs.isNotEmpty() && ChannelGuideAdapter.isBeforeEnd(lastUpdateTimestampMs, programs[0].endDateMsValue)) {
            val manager = (recyclerView?.layoutManager as LinearLayoutManager)
            manager.findFirstVisibleItemPosition()

            var targetIndex = -1
            for (i in programs.indices) {
                if (programs[i].startDateMsValue >= lastUpdateTimestampMs || programs[i].endDateMsValue > lastUpdateTimestampMs) {
                    targetIndex = i
                    break
                }
            }

            if (targetIndex >= 0) {
                selectProgramAt(targetIndex, lastUpdateTimestampMs)
            }
        }
    }

    /**
     * Scrolls current to its start and focuses focus; each index is skipped independently when out
     * of range.
     */
    fun focusPositions(current: Int, focus: Int) {
        if (current in programs.indices) {
            selectProgramAt(current, 0)
        }
        if (focus in programs.indices) {
            focusPosition(focus)
        }
    }

    /**
     * Offset 0 aligns the item with the row's start edge.
     */
    fun scrollToPosition(position: Int) {
        val manager = (recyclerView?.layoutManager as LinearLayoutManager)
        manager.findFirstVisibleItemPosition()

        if (position >= 0 && position < programs.size) {
            manager.scrollToPositionWithOffset(position, 0)
        }
    }

    override fun getItemCount() = programs.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // A fresh snap helper is attached for each RecyclerView the adapter joins.
        snapHelper = RescueMediaEvent()
        snapHelper.attachToRecyclerView(this.recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Only focus retries are cancelled here; scroll retries stop through their own counter.
        handler.removeMessages(MSG_FOCUS_ITEM)
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val program = programs[position]

        var durationMinutes = program.getDurationMinutes()
        if (durationMinutes < MIN_ITEM_WIDTH) {
            durationMinutes = MIN_ITEM_WIDTH
        } else if (durationMinutes > MAX_ITEM_WIDTH) {
            durationMinutes = MAX_ITEM_WIDTH
        }

        holder.bind(channel, program, compact)

        val layoutView = holder.layoutView
        val params = layoutView.layoutParams
        params.width = durationMinutes * itemWidthFactor
        layoutView.layoutParams = params

        // Listeners are re-set on every bind so they capture this position's program and holder,
        // not a recycled one.
        layoutView.setOnFocusChangeListener { view, hasFocus ->
            onItemFocusChanged(holder, program, view, hasFocus)
        }
        layoutView.setOnKeyListener { view, keyCode, event ->
            onItemKey(view, keyCode, event)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        itemWidthFactor = DEFAULT_ITEM_WIDTH
        val inflater = LayoutInflater.from(parent.context)
        val binding = TvGuideProgramItemBinding.inflate(inflater, parent, false)
        return ProgramViewHolder(binding, listener)
    }
}
