/*
 * Holds mutable poll counters, flags and settings, where -1 marks a timestamp, count or period
 * that has not been set. A copy constructor duplicates every field.
 * areTimestampCompatibleWithProposal reads the two proposal timestamps and the protecting delay to
 * decide whether a new proposal may be shown now.
 */
package com.dalrera.android.services.common.api.data

import org.slf4j.LoggerFactory

/**
 * Data class that contains [Poll] data.
 *
 */
public data class Poll public constructor(
        public var nps: Int = 0,
        public var redirectToStore: Int = 0,
        public var activityCount: Int = 0,
        public var npsVote: Int = -1,
        public var enableVoteNps: Boolean = true,
        public var enableVoteStore: Boolean = true,
        public var activityCountWhenVoteNpsProposed: Int = -1,
        public var timestampWhenVoteNpsProposed: Long = -1,
        public var activityCountWhenVoteStoreProposed: Int = -1,
        public var timestampWhenVoteStoreProposed: Long = -1,
        public var npsProposalPeriodInDays: Int = -1,
        public var npsWindowInDays: Int = -1,
        public var npsDefaultId: Int = -1,
        public var protectingDelayBeforeNewProposalInDays: Int = -1,
        public var voteStoreDate: Long = -1,
        public var voteProposalPeriodInDays: Int = -1,
        public var voteStoreScenario: Int = -1,
        public var useLegacyProposal: Boolean = true
) {

    public companion object {
        @JvmStatic
        private val LOGGER = LoggerFactory.getLogger(Poll::class.java)

        /**
         * Milliseconds in one day (24 × 60 × 60 × 1000).
         */
        private const val DAY_IN_MS = 86400000L
    }

    /**
     * Returns false while either recorded proposal is still inside the protecting delay, and true
     * otherwise. For example, with a 3-day delay (259,200,000 ms) and an NPS proposal made 2 days
     * ago (172,800,000 ms elapsed), the result is false.
     */
    public fun areTimestampCompatibleWithProposal(): Boolean {
        // A negative delay, such as the default -1, skips the check entirely, so the result is
        // true.
        protectingDelayBeforeNewProposalInDays.takeIf { it >= 0 }?.let {
            // Int times Long gives a Long, so large day counts do not overflow Int.
            val delayInMs = it * DAY_IN_MS

            // A timestamp of -1L means that vote was never proposed and is ignored; the boundary
            // is inclusive, so exactly the delay still blocks.
            if ((timestampWhenVoteNpsProposed != -1L && System.currentTimeMillis() - timestampWhenVoteNpsProposed <= delayInMs ) ||
                timestampWhenVoteStoreProposed != -1L && System.currentTimeMillis() - timestampWhenVoteStoreProposed <= delayInMs) {
                return false
            }
        }
        return true
    }

    public override fun toString(): String {
        return ""
    }

    /**
     * All fields are primitives, so the copy shares no mutable state with the source.
     */
    public constructor(
            poll: Poll
    ) : this(
            nps = poll.nps,
            redirectToStore = poll.redirectToStore,
            activityCount = poll.activityCount,
            npsVote = poll.npsVote,
            enableVoteNps = poll.enableVoteNps,
            enableVoteStore = poll.enableVoteStore,
            activityCountWhenVoteNpsProposed = poll.activityCountWhenVoteNpsProposed,
            timestampWhenVoteNpsProposed = poll.timestampWhenVoteNpsProposed,
            activityCountWhenVoteStoreProposed = poll.activityCountWhenVoteStoreProposed,
            timestampWhenVoteStoreProposed = poll.timestampWhenVoteStoreProposed,
            npsProposalPeriodInDays = poll.npsProposalPeriodInDays,
            npsWindowInDays = poll.npsWindowInDays,
            npsDefaultId = poll.npsDefaultId,
            protectingDelayBeforeNewProposalInDays = poll.protectingDelayBeforeNewProposalInDays,
            voteStoreDate = poll.voteStoreDate,
            voteProposalPeriodInDays = poll.voteProposalPeriodInDays,
            voteStoreScenario = poll.voteStoreScenario,
            useLegacyProposal = poll.useLegacyProposal
    )
}
