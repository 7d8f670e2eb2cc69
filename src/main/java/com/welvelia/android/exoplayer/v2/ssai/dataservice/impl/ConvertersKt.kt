/*
 * Converts an eligibility response from the web service into database entities: one eligibility
 * row stamped with the user, the date string and the update time, plus one channel entity per
 * service entry holding its parsed time restrictions. Each malformed time slot is dropped from its
 * channel and reported as an event of the given type. The report goes through the sink returned by
 * getEventRepository, which is only invoked when such a slot turns up.
 */
package com.welvelia.android.exoplayer.v2.ssai.dataservice.impl

import android.content.Context
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import com.welvelia.android.exoplayer.v2.ResourceIds
import com.welvelia.android.exoplayer.v2.ssai.ws.model.SSAIEligibilityWsModel
import ssai.database.SSAIEligibilityEntity
import ssai.database.SSAIEligibilityWithChannels
import ssai.database.SSAIEligibleChannelEntity
import ssai.database.TimeRestrictionEntity
import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger("")

/**
 * True only when the whole string is exactly four digits, so "0630" passes while "630" or "06300"
 * fail.
 */
private fun String.isFourDigits(): Boolean =
    this.matches("^\\d{4}$".toRegex())

fun SSAIEligibilityWsModel.toEligibility(
    context: Context,
    userId: String,
    dateString: String,
    getEventRepository: () -> ReportSink,
    eventType: String,
    timestampOfUpdate: Long = System.currentTimeMillis()
): SSAIEligibilityWithChannels {
    val entity = SSAIEligibilityEntity(
        userId = userId,
        dateString = dateString,
        timestampOfUpdate = timestampOfUpdate,
        eligible = this.eligible,
        clientTest = this.clientTest
    )

    val channels = this.services.entries
        .map { (serviceId, serviceInfo) ->
            // Each time slot is expected as "HHMM:HHMM"; invalid ones are reported and skipped
            val slots = serviceInfo.timeSlots.mapNotNull { rawSlot ->
                val restriction = try {
                    // For example, "0630:0900" splits into ["0630", "0900"] and becomes a
                    // restriction from 0630 to 0900, whereas "06:30-09:00" splits into three parts
                    // and is rejected.
                    val parts = rawSlot.split(":")
                    if (parts.size == 2 && parts[0].isFourDigits() && parts[1].isFourDigits()) {
                        TimeRestrictionEntity(parts[0], parts[1])
                    } else {
                        // The event value embeds the lowercased raw slot, so a rejected entry can
                        // be traced back in the report.
                        getEventRepository().addEvent(
                            Event.newBuilder().type(eventType)
                                .key(context.getString(ResourceIds.string.ssai_time_slot_invalid_key))
                                .value(context.getString(ResourceIds.string.ssai_time_slot_value_format, rawSlot.lowercase()))
                                .build()
                        )
                        null
                    }
                } catch (e: NumberFormatException) {
                    getEventRepository().addEvent(
                        Event.newBuilder().type(eventType)
                            .key(context.getString(ResourceIds.string.ssai_time_slot_number_format_key))
                            .value(context.getString(ResourceIds.string.ssai_time_slot_value_format, rawSlot.lowercase()))
                            .build()
                    )
                    null
                }
                restriction
            }
            SSAIEligibleChannelEntity(
                serviceId = serviceId,
                liveRestrictions = slots
            )
        }

    return SSAIEligibilityWithChannels(entity, channels)
}
