/*
 * Turns media3 EventMessage objects into SCTE35Message results. parseEventMessage routes by
 * schemeIdUri: the three SCTE-35 schemes are decoded as UTF-8 XML and passed to
 * parseScte35CueMessage, the DASH callback scheme goes to DashEventCallbackParser when
 * dashCallbackEnabled is set, and anything else becomes an UnknownMessage. The XML path walks one
 * XmlPullParser through a chain of private parse helpers that share it. These helpers build a
 * SpliceInfoSection, either directly or from a Signal that may carry base64 binary for
 * BinarySpliceParser. One segmentation descriptor or splice insert is then picked to fill the cue.
 * Times given in 90 kHz ticks are divided by 90 into milliseconds, and the option flags are state
 * held by this singleton for every caller.
 */
package com.welvelia.android.exoplayer.v2.scte35

import android.text.TextUtils
import android.util.Base64
import android.util.Xml
import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.metadata.emsg.EventMessage
import com.welvelia.android.exoplayer.v2.scte35.model.BinarySpliceParser
import com.welvelia.android.exoplayer.v2.scte35.model.BreakDuration
import com.welvelia.android.exoplayer.v2.scte35.model.Program2
import com.welvelia.android.exoplayer.v2.scte35.model.SCTE35Message
import com.welvelia.android.exoplayer.v2.scte35.model.SegmentationDescriptor
import com.welvelia.android.exoplayer.v2.scte35.model.Signal
import com.welvelia.android.exoplayer.v2.scte35.model.SpliceDescriptor
import com.welvelia.android.exoplayer.v2.scte35.model.SpliceInfoSection
import com.welvelia.android.exoplayer.v2.scte35.model.SpliceInsert
import com.welvelia.android.exoplayer.v2.scte35.model.SpliceTime
import dashevent.DashEventCallbackParser
import java.io.StringReader
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.regex.Pattern
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

@UnstableApi
object SCTE35Parser {
    private val LOGGER: Logger = LoggerFactory.getLogger(SCTE35Parser::class.java)

    /**
     * Returned by getCharset and used by parseEventMessage to turn the raw messageData bytes into
     * the XML string.
     */
    private val DEFAULT_CHARSET: Charset = Charsets.UTF_8

    /**
     * Anchored ISO 8601 duration matcher; parseIsoDuration reads group 1 as the minus sign, 3
     * years, 5 months, 7 days, 10 hours, 12 minutes and 14 seconds, where the seconds group may
     * contain a decimal point.
     */
    private val DURATION_PATTERN =
        Pattern.compile("^(-)?P(([0-9]*)Y)?(([0-9]*)M)?(([0-9]*)D)?(T(([0-9]*)H)?(([0-9]*)M)?(([0-9.]*)S)?)?$")

    /**
     * parseEventMessage accepts all three schemes, but isSpliceInfoSectionStart accepts only the
     * 2013 and 2014 ones, so under the binary scheme a SpliceInfoSection is read only when it sits
     * inside a Signal.
     */
    const val NAMESPACE_2013 = "urn:scte:scte35:2013:xml"
    const val NAMESPACE_2014 = "urn:scte:scte35:2014:xml"
    const val NAMESPACE_2014_BIN = "urn:scte:scte35:2014:xml+bin"

    // XML Tag names
    private const val SPLICE_INFO_SECTION_TAG = "scte35:SpliceInfoSection"
    /**
     * Namespace processing is turned off in parseScte35CueMessage, so the parser reports qualified
     * names and these constants include the prefix; only Signal and Binary also match their bare
     * names.
     */
    private const val SIGNAL_TAG = "scte35:Signal"
    private const val SIGNAL_NAME = "Signal"
    private const val BINARY_TAG = "scte35:Binary"
    private const val BINARY_NAME = "Binary"
    private const val SEGMENTATION_DESCRIPTOR_TAG = "scte35:SegmentationDescriptor"
    private const val SPLICE_INSERT_TAG = "scte35:SpliceInsert"
    private const val SPLICE_TIME_TAG = "scte35:SpliceTime"
    private const val PROGRAM_TAG = "scte35:Program"
    private const val BREAK_DURATION_TAG = "scte35:BreakDuration"

    // XML Tag attributes names
    private const val SCTE35_POINT_ATTR = "scte35Point"
    private const val PROTOCOL_VERSION_ATTR = "protocolVersion"
    private const val PTS_ADJUSTMENT_ATTR = "ptsAdjustment"
    private const val TIER_ATTR = "tier"
    private const val SEGMENTATION_EVENT_ID_ATTR = "segmentationEventId"
    private const val SEGMENTATION_TYPE_ID_ATTR = "segmentationTypeId"
    private const val SEGMENTATION_DURATION_ATTR = "segmentationDuration"
    private const val SEGMENTATION_UPID_TYPE_ATTR = "segmentationUpidType"
    private const val SEGMENT_NUM_ATTR = "segmentNum"
    private const val SEGMENTS_EXPECTED_ATTR = "segmentsExpected"
    private const val SPLICE_EVENT_ID_ATTR = "spliceEventId"
    private const val SPLICE_EVENT_CANCEL_ATTR = "spliceEventCancelIndicator"
    private const val OUT_OF_NETWORK_ATTR = "outOfNetworkIndicator"
    private const val SPLICE_IMMEDIATE_ATTR = "spliceImmediateFlag"
    private const val UNIQUE_PROGRAM_ID_ATTR = "uniqueProgramId"
    private const val AVAIL_NUM_ATTR = "availNum"
    private const val AVAILS_EXPECTED_ATTR = "availsExpected"
    private const val PTS_TIME_ATTR = "ptsTime"
    private const val DURATION_ATTR = "duration"
    private const val AUTO_RETURN_ATTR = "autoReturn"

    // Parsing options
    private var validationEnabled = false
    private var cueParsingEnabled = false
    /**
     * Gates the DASH callback branch in parseEventMessage; while false, messages with that scheme
     * fall through to UnknownMessage.
     */
    private var dashCallbackEnabled = false

    /**
     * Get the charset used to decode the event message data.
     *
     * @return the charset.
     */
    fun getCharset(): Charset {
        // Always the UTF-8 constant; it does not depend on the event message.
        return DEFAULT_CHARSET
    }

    /**
     * Check if the Validation feature is activated.
     *
     * @return true if the Validation feature is activated.
     */
    fun isValidationEnabled(): Boolean {
        return validationEnabled
    }

    /**
     * Check if the Cue parsing feature is activated.
     *
     * @return the Cue parsing enabled state.
     */
    fun isCueParsingEnabled(): Boolean {
        return cueParsingEnabled
    }

    /**
     * Set the Cue parsing feature activated to true if parsing is needed.
     *
     * @param cueParsingEnabled the Cue parsing feature activation state.
     */
    fun setCueParsingEnabled(cueParsingEnabled: Boolean) {
        SCTE35Parser.cueParsingEnabled = cueParsingEnabled
    }

    /**
     * Set the Validation feature activated to true if validation is needed.
     *
     * @param validationEnabled the Validation feature activation state.
     */
    fun setValidationEnabled(validationEnabled: Boolean) {
        SCTE35Parser.validationEnabled = validationEnabled
    }

    /**
     * Parses and EventMessage to build a [SCTE35Message] from it.
     *
     * @param eventMessage the event message.
     * @return built [SCTE35Message] from [EventMessage].
     */
    @Throws(SCTE35Exception::class)
    fun parseEventMessage(eventMessage: EventMessage, preferBinaryParsing: Boolean): SCTE35Message {
        // Kept as the cue id unless a segmentation descriptor later supplies its own event id.
        val id = eventMessage.id

        val schemeIdUri = eventMessage.schemeIdUri

        // Scheme comparison ignores case, so "URN:SCTE:SCTE35:2013:XML" takes the same XML path as
        // the lower-case form.
        if (!schemeIdUri.equals(NAMESPACE_2013, ignoreCase = true)
            && !schemeIdUri.equals(NAMESPACE_2014, ignoreCase = true)
            && !schemeIdUri.equals(NAMESPACE_2014_BIN, ignoreCase = true)
        ) {
            if (dashCallbackEnabled && schemeIdUri.equals(
                    "urn:mpeg:dash:event:callback:2015",
                    ignoreCase = true
                )
            ) {
                return DashEventCallbackParser.parse(id, eventMessage)
            }
            // Unsupported schemes are returned as a value instead of being thrown, so callers must
            // check the message type.
            return SCTE35Message.UnknownMessage(id, schemeIdUri!!, "Unknown schemeIdUri")
        } else {
            try {
                // The whole payload is decoded at once; the XML parser then reads it from a
                // StringReader.
                val xmlScte35 = String(eventMessage.messageData, SCTE35Parser.getCharset())
                return parseScte35CueMessage(
                    id = id,
                    schemeIdUri = schemeIdUri!!,
                    scte35Xml = xmlScte35,
                    preferBinary = preferBinaryParsing
                )
            } catch (uee: UnsupportedEncodingException) {
                throw SCTE35Exception("parseEventMessage", "UnsupportedEncodingException ${uee.message}")
            }
        }
    }

    /**
     * Parses a SCTE35 Cue message to build a [SCTE35Message.SCTE35CueMessage]
     *
     * @param id            the id of the event.
     * @param schemeIdUri   the Uri that identifies the schema of the Message data.
     * @param scte35Xml     the SCTE35Cue string.
     * @param preferBinary  if there is both a SpliceInfoSection Xml and binary content
     * that could be parsed, which one should be preferred.
     * @return the built [SCTE35Message.SCTE35CueMessage]
     */
    @Throws(SCTE35Exception::class)
    fun parseScte35CueMessage(id: Long, schemeIdUri: String, scte35Xml: String, preferBinary: Boolean): SCTE35Message.SCTE35CueMessage {
        // Starts as the EventMessage id and is overwritten by segmentationEventId when the chosen
        // descriptor has one.
        var uId = id
        var spliceInfoSection: SpliceInfoSection? = null
        var signal: Signal? = null

        val parser: XmlPullParser = Xml.newPullParser()

        try {
            // Without namespace processing, tag names keep their "scte35:" prefix, which is what
            // the tag constants and the case-insensitive checks compare against.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(StringReader(scte35Xml))

            var eventType = parser.next()
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // The nested parse helpers advance this same parser, so when one of them returns
                // the parser is no longer on the start tag that was matched here.
                if (isSpliceInfoSectionStart(parser, schemeIdUri)) {
                    spliceInfoSection = parseSpliceInfoSection(parser)
                } else if (isSignalStart(parser)) {
                    signal = parseSignal(parser, preferBinary)
                }
                eventType = parser.next()
            }
        } catch (xppe: XmlPullParserException) {
            // Every failure inside the parse loop is rethrown as SCTE35Exception carrying this
            // method's name, so callers only need to handle one exception type.
            throw SCTE35Exception("parseScte35CueMessage", "XmlPullParserException ${xppe.message}")
        } catch (iae: IllegalArgumentException) {
            // NumberFormatException from toInt or toLong on a bad attribute, and a bad base64
            // payload, both end up here because they are IllegalArgumentException subclasses.
            throw SCTE35Exception("parseScte35CueMessage", "IllegalArgumentException ${iae.message}")
        } catch (e: Exception) {
            throw SCTE35Exception("parseScte35CueMessage", "Exception ${e.message}")
        }

        // A SpliceInfoSection found at the top level wins over one taken from a Signal.
        val spliceInfoSectionResult = spliceInfoSection ?: signal?.spliceInfoSection

        if (spliceInfoSectionResult != null) {
            // Only segmentation descriptors are collected; other SpliceDescriptor kinds in the
            // list are ignored by the rest of this method.
            val segmentationDescriptors = ArrayList<SegmentationDescriptor>()
            for (desc in spliceInfoSectionResult.spliceDescriptors) {
                if (desc is SegmentationDescriptor) {
                    segmentationDescriptors.add(desc)
                }
            }

            if (segmentationDescriptors.isNotEmpty()) {
                // With several Segmentation Descriptors, the last one of type 0x22 is preferred,
                // otherwise the first one of type 0x30, 0x34 or 0x36
                var preferredSegmentationDescriptor: SegmentationDescriptor? = null
                // Worked example: for types 0x30, 0x22, 0x34, 0x22 the first 0x30 is taken, the
                // next 0x22 replaces it, 0x34 is skipped because a choice exists, and the last
                // 0x22 wins. A lone descriptor is used whatever its type, and a null type never
                // matches.
                if (segmentationDescriptors.size > 1) {
                    for (desc in spliceInfoSectionResult.spliceDescriptors) {
                        if (desc is SegmentationDescriptor) {
                            val segmentationTypeId = desc.segmentationTypeId
                            if (segmentationTypeId == 0x22
                                || ((segmentationTypeId == 0x30 || segmentationTypeId == 0x34
                                        || segmentationTypeId == 0x36) && preferredSegmentationDescriptor == null)
                            ) {
                                preferredSegmentationDescriptor = desc
                            }
                        }

                    }
                }

                // When more than one descriptor exists but none has a listed type, the first in
                // document order is used.
                val segmentationDescriptor: SegmentationDescriptor =
                    if (preferredSegmentationDescriptor != null) preferredSegmentationDescriptor else segmentationDescriptors[0]

                // Override the eventId from the Segmentation descriptor
                val segmentationEventId = segmentationDescriptor.segmentationEventId
                // A missing event id leaves the EventMessage id in place.
                if (segmentationEventId != null) {
                    uId = segmentationEventId.toLong()
                }
                // Both terms are already in milliseconds, e.g. ptsAdjustment 100 plus a time
                // signal ptsTime of 10000 gives 10100; a section without a time signal contributes
                // only its adjustment.
                return SCTE35Message.SCTE35CueMessage(
                    id = uId,
                    schemeIdUri = schemeIdUri,
                    type = segmentationDescriptor.segmentationTypeId,
                    presentationTimeMs = spliceInfoSectionResult.ptsAdjustment + (spliceInfoSectionResult.timeSignal?.spliceTime?.ptsTime
                        ?: 0L),
                    durationMs = segmentationDescriptor.segmentationDuration,
                    segmentNum = segmentationDescriptor.segmentNum,
                    segmentsExpected = segmentationDescriptor.segmentsExpected
                )
            } else {
                // Used only when the section has no segmentation descriptor at all; the splice
                // insert then supplies time, duration and avail counts.
                val spliceInsert = spliceInfoSectionResult.spliceInsert
                if (spliceInsert != null) {
                    // 34 is 0x22, the same type id that is preferred among segmentation
                    // descriptors.
                    return SCTE35Message.SCTE35CueMessage(
                        id = uId,
                        schemeIdUri = schemeIdUri,
                        type = 34, // Start of CUE
                        presentationTimeMs = spliceInsert.spliceTime.ptsTime + spliceInfoSectionResult.ptsAdjustment,
                        durationMs = spliceInsert.breakDuration.duration,
                        segmentNum = spliceInsert.availNum,
                        segmentsExpected = spliceInsert.availsExpected
                    )
                }
            }
        }

        // Reached when no SpliceInfoSection was found, or the section has neither a segmentation
        // descriptor nor a splice insert.
        throw SCTE35Exception("SCTE35Parser", "Not possible to generate a SCTE35CueMessage from parsing")
    }

    /**
     * True only on a start tag named scte35:SpliceInfoSection, ignoring case, and only for the
     * 2013 or 2014 XML schemes.
     */
    private fun isSpliceInfoSectionStart(parser: XmlPullParser?, schemeIdUri: String?): Boolean {
        if (parser != null && parser.eventType == XmlPullParser.START_TAG) {
            val name = parser.name
            if (name != null && name.equals(SCTE35Parser.SPLICE_INFO_SECTION_TAG, ignoreCase = true)) {
                if (schemeIdUri != null && (schemeIdUri.equals(SCTE35Parser.NAMESPACE_2013, ignoreCase = true)
                            || schemeIdUri.equals(SCTE35Parser.NAMESPACE_2014, ignoreCase = true))
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The eventType check comes first, so name is only compared while the parser sits on a start
     * tag.
     */
    private fun isSignalStart(parser: XmlPullParser?): Boolean {
        if (parser != null && parser.eventType == XmlPullParser.START_TAG) {
            return (parser.name.equals(SCTE35Parser.SIGNAL_TAG, ignoreCase = true)
                    || parser.name.equals(SCTE35Parser.SIGNAL_NAME, ignoreCase = true))
        }
        return false
    }

    /**
     * Expects the parser on the SpliceInsert start tag: it reads that tag's attributes, then scans
     * forward for BreakDuration and Program, and the last occurrence of each wins.
     */
    private fun parseSpliceInsert(parser: XmlPullParser): SpliceInsert {
        var spliceEventId: Int? = null
        var break_duration = BreakDuration()
        var program: Program2? = null
        var splice_event_cancel_indicator: Boolean? = null
        var out_of_network_indicator: Boolean? = null
        var splice_immediate_flag: Boolean? = null
        var unique_program_id: Int? = null
        var avail_num: Int? = null
        var avails_expected: Int? = null

        val attrCount = parser.attributeCount

        // String.toBoolean yields true only for "true" in any case, so "1" gives false; integer
        // attributes throw NumberFormatException on non-numeric text.
        for (i in 0 until attrCount) {
            val name = parser.getAttributeName(i)
            val strValue = parser.getAttributeValue(i)

            if (name.equals(SPLICE_EVENT_ID_ATTR, true)) {
                spliceEventId = strValue.toInt()
            } else if (name.equals(SPLICE_EVENT_CANCEL_ATTR, true)) {
                splice_event_cancel_indicator = strValue.toBoolean()
            } else if (name.equals(OUT_OF_NETWORK_ATTR, true)) {
                out_of_network_indicator = strValue.toBoolean()
            } else if (name.equals(SPLICE_IMMEDIATE_ATTR, true)) {
                splice_immediate_flag = strValue.toBoolean()
            } else if (name.equals(UNIQUE_PROGRAM_ID_ATTR, true)) {
                unique_program_id = strValue.toInt()
            } else if (name.equals(AVAIL_NUM_ATTR, true)) {
                avail_num = strValue.toInt()
            } else if (name.equals(AVAILS_EXPECTED_ATTR, true)) {
                avails_expected = strValue.toInt()
            }
        }
        // The scan runs to END_DOCUMENT rather than to the SpliceInsert end tag, so every later
        // tag in the document passes through this loop.
        var eventType = parser.next()
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (isBreakDurationStart(parser)) {
                break_duration = parseBreakDuration(parser)
            } else if (isProgramStart(parser)) {
                program = SCTE35Parser.parseProgram(parser)
            }
            eventType = parser.next()
        }
        // Without a Program, or with a Program lacking SpliceTime, the default SpliceTime is used.
        val splice_time = program?.spliceTime ?: SpliceTime()

        return SpliceInsert(
            spliceEventId = spliceEventId,
            spliceEventCancelIndicator = splice_event_cancel_indicator,
            outOfNetworkIndicator = out_of_network_indicator,
            spliceTime = splice_time,
            spliceImmediateFlag = splice_immediate_flag,
            breakDuration = break_duration,
            uniqueProgramId = unique_program_id,
            availNum = avail_num,
            availsExpected = avails_expected
        )
    }

    private fun isSpliceTimeStart(parser: XmlPullParser?): Boolean {
        if (parser != null && parser.eventType == XmlPullParser.START_TAG) {
            return parser.name.equals(SPLICE_TIME_TAG, true)
        }
        return false
    }

    /**
     * Reads ptsTime from the current tag; e.g. ptsTime="900000" gives 10000 ms with
     * timeSpecifiedFlag true, while a tag without ptsTime gives 0 with the flag false.
     */
    private fun parseSpliceTime(parser: XmlPullParser): SpliceTime {
        var timeSpecified = false
        var ptsTime = 0L

        val attrCount = parser.attributeCount

        for (i in 0 until attrCount) {
            val name = parser.getAttributeName(i)
            val strValue = parser.getAttributeValue(i)

            if (name.equals(PTS_TIME_ATTR, true)) {
                // Integer division truncates, so 95 ticks become 1 ms.
                ptsTime = strValue.toLong()
                // The pts_time is given in 90 kHz units.
                // We convert the value to msec
                ptsTime /= 90
                timeSpecified = true
            }
            // Else do nothing
        }
        return SpliceTime(
            timeSpecifiedFlag = timeSpecified,
            ptsTime = ptsTime
        )
    }

    /**
     * Parses a DateString according to ISO 8601 format to retrieve the number of milliseconds.
     *
     * @param durationStr the readable ISO duration.
     * @return the duration in milliseconds.
     */
    private fun parseIsoDuration(durationStr: String): Long {
        // Accepts either an ISO 8601 duration or a bare tick count. For example "PT1M30.5S" sums
        // 60 and 30.5 seconds into 90500 ms, and "-PT1S" gives -1000.
        var seconds: Double
        val matcher = DURATION_PATTERN.matcher(durationStr)
        if (matcher.matches()) {
            // Group 1 holds the optional leading minus sign; it is applied once, to the final
            // total.
            val positive = TextUtils.isEmpty(matcher.group(1))
            seconds = 0.0

            var year = matcher.group(3)
            // Years and months are converted with fixed second counts rather than calendar
            // arithmetic, so a result does not depend on any start date.
            seconds += if (year != null) year.toDouble() * 31556908 else 0.0

            var month = matcher.group(5)
            seconds += if (month != null) month.toDouble() * 2629739 else 0.0

            var day = matcher.group(7)
            seconds += if (day != null) day.toDouble() * 86400 else 0.0

            var hour = matcher.group(10)
            seconds += if (hour != null) hour.toDouble() * 3600 else 0.0

            var minute = matcher.group(12)
            seconds += if (minute != null) minute.toDouble() * 60 else 0.0

            var second = matcher.group(14)
            seconds += if (second != null) second.toDouble() else 0.0

            // Fractions below a millisecond are dropped by the Long conversion, e.g. 1.0005 s
            // becomes 1000 ms.
            val millis = (seconds * 1000).toLong()
            return if (positive) millis else -millis
        } else {
            // Any string not matching the pattern goes here, e.g. "2700000" becomes 30000 ms;
            // non-numeric text throws NumberFormatException.
            val ts = durationStr.toLong()
            // Not an ISO duration: the value is given in 90 kHz units, converted to msec
            return ts / 90
        }
    }

    private fun isBreakDurationStart(parser: XmlPullParser?): Boolean {
        if (parser != null && parser.eventType == XmlPullParser.START_TAG) {
            return parser.name.equals(BREAK_DURATION_TAG, true)
        }
        return false
    }

    /**
     * Reads only the current tag's attributes and does not advance the parser.
     */
    private fun parseBreakDuration(parser: XmlPullParser): BreakDuration {
        var auto_return: Boolean? = null
        var duration = 0L

        val attrCount = parser.attributeCount

        for (i in 0 until attrCount) {
            val name = parser.getAttributeName(i)
            val strValue = parser.getAttributeValue(i)

            if (name.equals(AUTO_RETURN_ATTR, true)) {
                auto_return = strValue.toBoolean()
            } else if (name.equals(DURATION_ATTR, true)) {
                // The duration attribute is given in 90 kHz units, converted to msec like pts
                // times.
                duration = strValue.toLong() / 90
            }
        }
        // When attributes are missing, autoReturn stays null and the duration stays 0.
        return BreakDuration(auto_return, duration)
    }

    private fun isProgramStart(parser: XmlPullParser?): Boolean {
        if (parser != null && parser.eventType == XmlPullParser.START_TAG) {
            return parser.name.equals(PROGRAM_TAG, true)
        }
        return false
    }

    /**
     * Called with the parser on the Program start tag; it stops at the first END_TAG seen. For
     * Program containing a self-closing SpliceTime, that is SpliceTime's own end tag; for an empty
     * Program it is Program's end tag.
     */
    private fun parseProgram(parser: XmlPullParser): Program2 {
        var spliceTime = SpliceTime()
        var eventType: Int? = parser.next()

        while (eventType != XmlPullParser.END_TAG) {
            if (isSpliceTimeStart(parser)) {
                spliceTime = parseSpliceTime(parser)
            }
            // Else do nothing with other DataTypes. We are interested in
            // SpliceTime only
            eventType = parser.next()
        }
        return Program2(spliceTime = spliceTime)
    }

    /**
     * Scans the rest of the document for an XML SpliceInfoSection and a Binary element. Either may
     * be missing; when both are missing the Signal holds null.
     */
    private fun parseSignal(parser: XmlPullParser, preferBinary: Boolean): Signal {
        var spliceInfoSection: SpliceInfoSection? = null
        var spliceInfoSectionRaw: SpliceInfoSection? = null

        var eventType = parser.next()

        while (eventType != XmlPullParser.END_DOCUMENT) {
            // Here a SpliceInfoSection is parsed whatever the scheme, unlike the top-level check
            // in isSpliceInfoSectionStart.
            if (parser.eventType == XmlPullParser.START_TAG && parser.name	.equals(SCTE35Parser.SPLICE_INFO_SECTION_TAG, true)) {
                spliceInfoSection = parseSpliceInfoSection(parser)
            } else if (parser.eventType == XmlPullParser.START_TAG && (parser.name.equals(SCTE35Parser.BINARY_TAG, true)
                || parser.name.equals(SCTE35Parser.BINARY_NAME, true)) ) {
                // nextText reads the element's text; surrounding whitespace and control characters
                // are trimmed before base64 decoding, and the bytes go to BinarySpliceParser.
                val strContent = parser.nextText().trim { it <= ' ' }.toString()
                val binContent = Base64.decode(strContent, Base64.DEFAULT)
                spliceInfoSectionRaw = BinarySpliceParser.parse(binContent)
            }
            eventType = parser.next()
        }
        // When only one form was found, it is used whichever preference is set.
        if (preferBinary) {
            spliceInfoSection = spliceInfoSectionRaw ?: spliceInfoSection
        } else {
            spliceInfoSection = spliceInfoSection ?: spliceInfoSectionRaw
        }
        return Signal(spliceInfoSection)
    }

    /**
     * Expects the parser on a SpliceInfoSection start tag. It reads scte35Point, protocolVersion,
     * ptsAdjustment (ticks divided by 90, e.g. 900 becomes 10 ms) and tier, then collects child
     * elements.
     */
    private fun parseSpliceInfoSection(parser: XmlPullParser): SpliceInfoSection {
        var protocolVersion: Int? = null
        var ptsAdjustment: Long = 0
        var tier: Int? = null
        val spliceDescriptors = ArrayList<SpliceDescriptor>()
        var spliceInsert: SpliceInsert? = null
        var scte35Point: Long? = null
        val attrCount = parser.attributeCount

        for (i in 0 until attrCount) {
            val name = parser.getAttributeName(i)
            val strValue = parser.getAttributeValue(i)
            if (name.equals(SCTE35_POINT_ATTR, true)) {
                scte35Point = strValue.toLong()
            } else if (name.equals(PROTOCOL_VERSION_ATTR, true)) {
                protocolVersion = strValue.toInt()
            } else if (name.equals(PTS_ADJUSTMENT_ATTR, true)) {
                // The pts_adjustment is given in 90 kHz units, converted to msec
                ptsAdjustment = strValue.toLong() / 90
            } else if (name.equals(TIER_ATTR, true)) {
                tier = strValue.toInt()
            }
        }

        var eventType: Int? = parser.next()
        // Runs to END_DOCUMENT, and parseSpliceInsert and parseSegmentationDescriptor also read to
        // the document end before returning, so tags after the first such child are consumed
        // inside that helper.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name
                    .equals(SCTE35Parser.SEGMENTATION_DESCRIPTOR_TAG, true)
            ) {
                spliceDescriptors.add(parseSegmentationDescriptor(parser))
            } else if (isSpliceInsertStart(parser)) {
                spliceInsert = parseSpliceInsert(parser)
            }
            eventType = parser.next()
        }
        return SpliceInfoSection(
            protocolVersion = protocolVersion,
            ptsAdjustment = ptsAdjustment,
            tier = tier,
            spliceInsert = spliceInsert,
            spliceDescriptors = spliceDescriptors,
            scte35Point = scte35Point
        )
    }

    /**
     * Reads descriptor attributes from the current start tag, then takes the upid from text found
     * later in the document.
     */
    private fun parseSegmentationDescriptor(parser: XmlPullParser): SegmentationDescriptor {
        var segmentationEventId: Int? = null
        var segmentationTypeId: Int? = null
        var segmentationUpidType: Int? = null
        var segmentationDuration: Long = 0
        var segmentNum: Int? = null
        var segmentsExpected: Int? = null
        var segmentationUpid: String? = null
        var text: String? = null

        val attrCount = parser.attributeCount

        for (i in 0 until attrCount) {
            val name = parser.getAttributeName(i)
            val strValue = parser.getAttributeValue(i)
            if (name.equals(SEGMENTATION_EVENT_ID_ATTR, true)) {
                segmentationEventId = strValue.toInt()
            } else if (name.equals(SEGMENTATION_TYPE_ID_ATTR, true)) {
                segmentationTypeId = strValue.toInt()
            } else if (name.equals(SEGMENTATION_UPID_TYPE_ATTR, true)) {
                segmentationUpidType = strValue.toInt()
            } else if (name.equals(SEGMENTATION_DURATION_ATTR, true)) {
                // segmentationDuration may be ISO 8601 or a tick count, and both forms come back
                // in milliseconds; it stays 0 when absent.
                segmentationDuration = parseIsoDuration(strValue)
            } else if (name.equals(SEGMENT_NUM_ATTR, true)) {
                segmentNum = strValue.toInt()
            } else if (name.equals(SEGMENTS_EXPECTED_ATTR, true)) {
                segmentsExpected = strValue.toInt()
            }
        }
        // Keep the last non-empty text content as the segmentation upid
        var eventType: Int? = parser.next()
        // The loop runs to END_DOCUMENT, so text nodes after this descriptor's end tag are also
        // candidates for the upid.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            text = when (eventType) {
                XmlPullParser.TEXT -> {
                    // Whitespace-only text between tags trims to empty and is skipped, so
                    // indentation never replaces an earlier value.
                    segmentationUpid = parser.text.trim { it <= ' ' }.toString()
                    if (segmentationUpid.isEmpty()) {
                        text
                    } else {
                        segmentationUpid
                    }
                }
                else -> text
            }
            eventType = parser.next()
        }
        // The upid passed on is the last non-empty text, or null when none was found.
        return SegmentationDescriptor(
            segmentationEventId = segmentationEventId,
            segmentationDuration = segmentationDuration,
            segmentationUPIDtype = segmentationUpidType,
            segmentationTypeId = segmentationTypeId,
            segmentNum = segmentNum,
            segmentsExpected = segmentsExpected,
            segmentationUpid = text
        )
    }

    private fun isSpliceInsertStart(parser: XmlPullParser?): Boolean {
        if (parser != null && parser.eventType == XmlPullParser.START_TAG) {
            return parser.name.equals(SPLICE_INSERT_TAG, true)
        }
        return false
    }

    /**
     * The message is formatted "source: message", e.g. "parseScte35CueMessage:
     * XmlPullParserException ...".
     */
    class SCTE35Exception(source: String, message: String) : Exception("$source: $message")
}
