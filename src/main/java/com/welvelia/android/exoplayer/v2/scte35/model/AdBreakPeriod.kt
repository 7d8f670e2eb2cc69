package com.welvelia.android.exoplayer.v2.scte35.model

import org.slf4j.LoggerFactory

/**
 * Specific [Period] data structure for ad break.
 *
 */
data class AdBreakPeriod(
    /** unique identifier of the [Period] */
    val periodUid: Any,
    /** Break identifier, shared by the consecutive periods of the same break. */
    var id: Long,
    /** Description of the break. */
    var description: String,
    /** Position of this period in the window, in milliseconds. */
    var positionInWindowMs: Long,
    /** The duration of this period, in milliseconds. */
    val durationOfPeriodInMs: Long,
    /**
     * Current state.
     */
    var state: Int,
    /** SCTE-35 cues captured for this period. */
    var listOfSCTE35Cues: List<Scte35Cue>
) {

    companion object {

        /**
         * Only PENDING and STARTED count as open. CANCELLED and EXPIRED fail isValidState.
         */
        const val STATE_PENDING: Int = 0
        const val STATE_STARTED: Int = 1
        const val STATE_ENDED: Int = 2
        const val STATE_CANCELLED: Int = 3
        const val STATE_EXPIRED: Int = 4

        /** Type ID 0x10: Program start  */
        const val PROGRAM_START = 0x10
        /** Type ID 0x22: Break start  */
        const val BREAK_START = 0x22
        /** Type ID 0x23: Break end  */
        const val BREAK_END = 0x23
        /** Type ID 0x30: Provider advertisement start  */
        const val PROVIDER_AD_START = 0x30
        /** Type ID 0x31: Provider advertisement end  */
        const val PROVIDER_AD_END = 0x31
        /** Type ID 0x32: Distributor advertisement start  */
        const val DISTRIBUTOR_AD_START = 0x32
        /** Type ID 0x33: Distributor advertisement end  */
        const val DISTRIBUTOR_AD_END = 0x33
        /** Type ID 0x34: Provider placement opportunity start  */
        const val PROVIDER_PLACEMENT_OPPORTUNITY_START = 0x34
        /** Type ID 0x35: Provider placement opportunity end  */
        const val PROVIDER_PLACEMENT_OPPORTUNITY_END = 0x35
        /** Type ID 0x36: Distributor placement opportunity start  */
        const val DISTRIBUTOR_PLACEMENT_OPPORTUNITY_START = 0x36
        /** Type ID 0x37: Distributor placement opportunity end  */
        const val DISTRIBUTOR_PLACEMENT_OPPORTUNITY_END = 0x37
        /** Type ID 0x38: Unscheduled event start  */
        const val UNSCHEDULED_EVENT_START = 0x38
        /** Type ID 0x39: Unscheduled event end  */
        const val UNSCHEDULED_EVENT_END = 0x39
        /**
         * 0x0a: Custom
         */
        const val SEGMENT_TYPE_CUSTOM = 0x0a

        private val logger = LoggerFactory.getLogger(AdBreakPeriod::class.java)

        fun isValidState(state: Int?): Boolean
                = state == STATE_PENDING || state == STATE_STARTED || state == STATE_ENDED

        fun isOpen(state: Int?): Boolean
                = state == STATE_PENDING || state == STATE_STARTED

        private fun isEnded(state: Int?): Boolean = state == STATE_ENDED

        /** Index of the last open period in (start, end], or null when there is none. */
        private fun LinkedHashMap<Int, AdBreakPeriod>.findLastOpenIndex(start: Int, end: Int): Int? {
            // This assumes keys run 0 until size without gaps, otherwise getValue throws. The
            // start index is excluded: start=2, end=5 checks 5, 4 and 3.
            if (start < size && end < size) {
                for (index in end downTo start + 1) {
                    if (isOpen(getValue(index).state)) {
                        return index
                    }
                }
            }
            return null
        }

        /** Index of the last ended period in (start, end], or null when there is none. */
        private fun LinkedHashMap<Int, AdBreakPeriod>.findLastEndedIndex(start: Int, end: Int): Int? {
            if (start < size && end < size) {
                for (index in end downTo start + 1) {
                    if (isEnded(getValue(index).state)) {
                        return index
                    }
                }
            }
            return null
        }

        /** True when no period is open in (start, end], or when an ended period follows the last open one. */
        fun LinkedHashMap<Int, AdBreakPeriod>.isLastBreakClosed(start: Int, end: Int): Boolean {
            val lastOpenIndex = findLastOpenIndex(start, end)
            val lastEndedIndex = findLastEndedIndex(start, end)
            // No open period gives true. With open periods at 3 and an ended one at 4, the result
            // is true. With the ended one at 2, it is false.
            return lastOpenIndex == null || lastEndedIndex != null && lastEndedIndex > lastOpenIndex
        }

        /**
         * First index of the run of open periods sharing the break id of [periodIndex],
         * or [Int.MIN_VALUE] when it can't be found.
         */
        fun LinkedHashMap<Int, AdBreakPeriod>.findPreviousBreakEnd(periodIndex: Int): Int {
            if (periodIndex < size) {
                val breakId = getValue(periodIndex).id
                // keys.last() is the highest key only if entries were inserted in ascending key
                // order. Example: 0 ended, 1..3 open with id 7, periodIndex 3 gives {0}, so the
                // result is 1.
                val otherPeriods = filter {
                    it.key < periodIndex && (!isOpen(it.value.state) || it.value.id != breakId)
                }
                if (otherPeriods.isNotEmpty()) {
                    return otherPeriods.keys.last() + 1
                }
            }
            // This is also returned for periodIndex 0, and when every earlier period is open with
            // the same id.
            return Int.MIN_VALUE
        }

        /**
         * Index of the last open period in (start, end] that starts a break
         * (previous period closed or of another break), or null when there is none.
         */
        fun LinkedHashMap<Int, AdBreakPeriod>.findLastBreakStart(start: Int, end: Int): Int? {
            if (start < size && end < size) {
                for (index in end downTo start + 1) {
                    if (isOpen(getValue(index).state)) {
                        val previousIndex = index - 1
                        // previousIndex can equal start, so start is read but never returned.
                        if (!isOpen(getValue(previousIndex).state)
                            || getValue(previousIndex).id != getValue(index).id
                        ) {
                            return index
                        }
                    }
                }
            }
            return null
        }

        /**
         * This is true only when no later period is closed or of another id, that is, when the run
         * reaches the end of the map.
         */
        fun LinkedHashMap<Int, AdBreakPeriod>.isLastOpenPeriod(periodIndex: Int): Boolean =
                periodIndex < size
                        && isOpen(getValue(periodIndex).state)
                        && findNextBreakStart(periodIndex) == Int.MAX_VALUE

        fun LinkedHashMap<Int, AdBreakPeriod>.overlapsBreak(start: Int, end: Int): Boolean {
            if (findLastBreakStart(start, end) == null) {
                return false
            }
            // A break must start in (start, end], and either the run of start ends before end or
            // the run of end begins after start.
            return findNextBreakStart(start) < end || findPreviousBreakEnd(end) > start
        }

        /** True when [start] and [end] belong to the same run of open periods of one break. */
        fun LinkedHashMap<Int, AdBreakPeriod>.isSameBreak(start: Int, end: Int): Boolean =
                findNextBreakStart(start) >= end && findPreviousBreakEnd(end) <= start

        /**
         * Last index of the run of open periods sharing the break id of [periodIndex],
         * or [Int.MAX_VALUE] when it can't be found.
         */
        fun LinkedHashMap<Int, AdBreakPeriod>.findNextBreakStart(periodIndex: Int): Int {
            if (periodIndex < size) {
                val breakId = getValue(periodIndex).id
                val otherPeriods = filter {
                    it.key > periodIndex && (!isOpen(it.value.state) || it.value.id != breakId)
                }
                if (otherPeriods.isNotEmpty()) {
                    // Example: 2..4 open with id 7 and 5 ended, periodIndex 2 gives 5 - 1 = 4.
                    return otherPeriods.keys.first() - 1
                }
            }
            return Int.MAX_VALUE
        }

        /**
         * Walks back from [fromIndex] and sets [newState] on the periods in [oldState];
         * stops at the first other state when [stopOnOtherState] is set.
         */
        fun LinkedHashMap<Int, AdBreakPeriod>.replaceStates(
            fromIndex: Int,
            oldState: Int,
            newState: Int,
            stopOnOtherState: Boolean
        ) {
            if (fromIndex < size) {
                // When stopOnOtherState is false, every matching period down to 0 is replaced,
                // across other breaks.
                for (index in fromIndex downTo 0) {
                    if (getValue(index).state == oldState) {
                        getValue(index).state = newState
                    } else if (stopOnOtherState) {
                        return
                    }
                }
            }
        }

        fun LinkedHashMap<Int, AdBreakPeriod>.markStarted(periodIndex: Int) {
            if (periodIndex < size) {
                // The state is overwritten whatever it was, including ENDED.
                getValue(periodIndex).state = STATE_STARTED
            }
        }
    }

}
