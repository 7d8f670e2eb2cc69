package com.welvelia.android.exoplayer.v2.scte35

import android.app.Application
import androidx.media3.extractor.metadata.emsg.EventMessage
import com.welvelia.android.exoplayer.v2.scte35.model.SCTE35Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Scte35CueParsingTest {

    private fun event(scheme: String, data: String, id: Long = 12L) =
        EventMessage(scheme, "", 0L, id, data.toByteArray(Charsets.UTF_8))

    @Test
    fun binarySpliceInsertBecomesBreakStartCue() {
        // splice_insert: out of network, pts 0x07369C02E ticks, break 0x0052CCF5 ticks, one avail descriptor
        val xml = "<scte35:Signal><scte35:Binary>/DAvAAAAAAAA///wFAVIAACPf+/+c2nALv4AUsz1AAAAAAAKAAhDVUVJAAABNWLbowo=</scte35:Binary></scte35:Signal>"

        val cue = SCTE35Parser.parseEventMessage(event(SCTE35Parser.NAMESPACE_2014_BIN, xml), true)

        assertEquals(
            SCTE35Message.SCTE35CueMessage(12L, SCTE35Parser.NAMESPACE_2014_BIN, 0x22, 0x07369C02EL / 90, 0x0052CCF5L / 90, 0, 0),
            cue
        )
    }

    @Test
    fun xmlSegmentationDescriptorGivesEventIdAndIsoDuration() {
        val xml = "<scte35:SpliceInfoSection ptsAdjustment=\"0\">" +
            "<scte35:SegmentationDescriptor segmentationEventId=\"77\" segmentationTypeId=\"48\" segmentationDuration=\"PT1M30.5S\" segmentNum=\"1\" segmentsExpected=\"2\"/>" +
            "</scte35:SpliceInfoSection>"

        val cue = SCTE35Parser.parseEventMessage(event(SCTE35Parser.NAMESPACE_2014, xml), false) as SCTE35Message.SCTE35CueMessage

        assertEquals(77L, cue.id)
        assertEquals(48, cue.type)
        assertEquals(90_500L, cue.durationMs)
        assertEquals(2, cue.segmentsExpected)
    }

    @Test
    fun otherSchemeIsUnknownMessage() {
        val message = SCTE35Parser.parseEventMessage(event("urn:other", "x"), false)

        assertTrue(message is SCTE35Message.UnknownMessage)
    }
}
