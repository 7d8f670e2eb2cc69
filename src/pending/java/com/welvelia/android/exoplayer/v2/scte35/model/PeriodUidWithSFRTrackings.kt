package com.welvelia.android.exoplayer.v2.scte35.model

import org.slf4j.LoggerFactory

/**
 * Store the SFRTracking informations of a reference to the a period Uid
 */
data class PeriodUidWithSFRTrackings(val periodUid: Any,
                                     val sfrTrackings: MutableList<SFRTracking> = ArrayList()
) {
    companion object {
        private val logger = LoggerFactory.getLogger(PeriodUidWithSFRTrackings::class.java)
    }

    /**
     * Search if there is an active start tracking
     * @return True if the there is an active start tracking
     */
    fun hasActiveStartTracking(): Boolean =
        sfrTrackings.isNotEmpty() && sfrTrackings.any {
            // Only a START tracking whose impression was already sent counts as active; an unsent
            // START does not.
            it.eventType == SFRTracking.Companion.EventType.START && it.impressionSent
        }

    /**
     * Reset tracking of event to allow it to be fires again
     * @param event The event to reset
     */
    fun resetEvent(event: SFRTracking.Companion.EventType) {
        // Clears the sent flag on all trackings of this event type, so the next sendAdImpressions
        // call fires them again.
        sfrTrackings.filter { it.eventType == event }.forEach {
            it.impressionSent = false
        }
    }

    /**
     * For the push associated with the given period UID, send the impressions
     * @param event The event to sendAdImpressions
     * @param sendAdImpression The callback to call for each tracking whose impression is not sent yet
     */
    fun sendAdImpressions(event: SFRTracking.Companion.EventType, sendAdImpression: (SFRTracking) -> Unit) {
        // filter builds a new list, so the callback may change sfrTrackings without breaking this
        // loop. The flag is set before the callback runs, so a callback that throws leaves that
        // tracking marked sent and it is not retried.
        sfrTrackings.filter { it.eventType == event && !it.impressionSent }.forEach {
            // Mark as sended
            it.impressionSent = true
            sendAdImpression(it)
        }
    }
}
