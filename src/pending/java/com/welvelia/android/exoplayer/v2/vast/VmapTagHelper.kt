/*
 * Parses a VMAP XML response with a pull parser into ad breaks and error entries, then reports the
 * result as analytics events on a ReportSink. parseVmapTag drives it: parseVmapDocument walks the
 * event stream, passing each AdBreak start tag to parseAdBreak and each Error tag to parseError.
 * parseAdBreak in turn calls parseAdElement for each Ad child. reportVmap then sends a summary
 * event and, for each break, reportAdBreak's events. Each sub-parser reads up to its own end tag,
 * so the caller's loop resumes after that element, and breaks are ordered in seconds through
 * AdBreakComparator.
 */
package com.welvelia.android.exoplayer.v2.vast

import android.content.Context
import android.util.Xml
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import com.welvelia.android.exoplayer.v2.ResourceIds
import com.welvelia.android.exoplayer.v2.utils.RangeFormatter
import apiversion.ApiVersion
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object VmapTagHelper {

    private val LOG: Logger = LoggerFactory.getLogger(VmapTagHelper::class.java)

    /**
     * Resolves the environment and the API version each to a string resource and joins them with
     * no separator; both whens must cover every enum value.
     */
    private fun buildKpiPrefix(context: Context, config: AdLoaderConfig) : String {
        val envText = context.getString(
            when (config.environment) {
                Environment.PREPROD -> ResourceIds.Strings.envPreprod
                Environment.PROD -> ResourceIds.Strings.envProd
                Environment.LEGACY_PROD -> ResourceIds.Strings.envLegacyProd
            }
        )
        val apiText = context.getString(
            when (config.apiVersion) {
                ApiVersion.V1 -> ResourceIds.Strings.apiV1
                ApiVersion.V2 -> ResourceIds.Strings.apiV2
            }
        )
        return "$envText$apiText"
    }

    /**
     * Starts at an Ad start tag and stops at the matching end tag, keeping only the Duration
     * child; an empty or unparseable Duration leaves duration null.
     */
    private fun parseAdElement(parser: XmlPullParser): Ad2 {
        val parentName: String? = parser.name

        var duration: Int? = null

        try {
            // A missing attribute comes back null and fails this non-null assignment, so the catch
            // returns an Ad2 with empty id and sequence while the parser still sits on the Ad
            // start tag.
            val id: String = parser.getAttributeValue(null, "id")
            val sequence: String = parser.getAttributeValue(null, "sequence")

            var eventType: Int
            while (true) {
                eventType = parser.next()
                if (eventType == XmlPullParser.END_TAG && parser.name == parentName) {
                    break
                }

                if (parser.eventType == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "Duration" -> duration = parseDuration(
                            readText(
                                parser
                            )
                        )
                    }
                }
            }

            return Ad2(id, sequence, duration)
        } catch (e: Exception) {
            return Ad2("", "", null)
        }
    }

    /**
     * Collects the Ad children of one AdBreak up to the first AdBreak end tag; children spelled
     * "Ad" or "ad" both count and all other tags are passed over.
     */
    private fun parseAdBreak(parser: XmlPullParser): AdBreak {

        val ads: MutableList<Ad2> = ArrayList()

        // No catch surrounds this, so a missing timeOffset throws out to parseVmapTag and ends the
        // whole parse.
        val timeOffset: String = parser.getAttributeValue(null, "timeOffset")

        var eventType: Int
        var tagName: String?
        while (true) {
            eventType = parser.next()
            if (eventType == XmlPullParser.END_TAG && parser.name == "AdBreak") {
                break
            }

            tagName = parser.name
            if (eventType == XmlPullParser.START_TAG && (tagName == "Ad" || tagName == "ad")) {
                ads.add(parseAdElement(parser))
            }
        }

        return AdBreak(timeOffset, ads);
    }

    /**
     * Returns null when userError is absent or reading throws; internalError and errorDetails
     * default to empty strings.
     */
    private fun parseError(parser: XmlPullParser): ErrorDetails? {
        val parentName: String? = parser.name

        var userError: String? = null
        var internalError: String? = null
        var errorDetails: String? = null

        try {
            var eventType: Int
            var tagName: String?

            while (true) {
                eventType = parser.next()
                if (eventType == XmlPullParser.END_TAG && parser.name == parentName) {
                    break
                }

                if (parser.eventType == XmlPullParser.START_TAG) {
                    tagName = parser.name
                    if (tagName != null) {
                        when (tagName) {
                            "userError" -> {
                                userError = readText(parser)
                            }
                            "internalError" -> {
                                internalError = readText(parser)
                            }
                            "errorDetails" -> {
                                errorDetails = readText(parser)
                            }
                        }
                    }
                }
            }

            if (userError != null) {
                return ErrorDetails(userError, internalError ?: "", errorDetails ?: "");
            }
        } catch (ignored: Exception) {
        }

        return null
    }

    /**
     * Reads the current element's text and moves to its end tag with nextTag(); for an empty
     * element next() is already on that end tag, so "" is returned.
     */
    private fun readText(parser: XmlPullParser): String {
        var result = ""
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }
        return result
    }

    /**
     * Every event up to the end of the document is visited, so AdBreak and Error elements are
     * found at any depth not already consumed by a sub-parser.
     */
    private fun parseVmapDocument(responseString: String, parser: XmlPullParser): VmapData {
        val adBreaks: MutableList<AdBreak> = ArrayList()
        val errors: MutableList<ErrorDetails> = ArrayList()

        // The first next() normally lands on the root start tag; nextTag() then skips whitespace
        // to the root's first child tag, so the root itself is never dispatched.
        if(parser.next() != XmlPullParser.END_DOCUMENT) {
            parser.nextTag()

            var tagName : String?

            do {
                // When a sub-parser returns, the parser is on that element's end tag, and the
                // loop's next() moves past it.
                when(parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        tagName = parser.name
                        when(tagName) {
                            "AdBreak" -> adBreaks.add(parseAdBreak(parser))
                            "Error", "error" -> parseError(parser)?.let { errors.add(it) }
                        }
                    }
                }

            } while (parser.next() != XmlPullParser.END_DOCUMENT)
        }

        // sortedWith returns a new, stable-sorted list, so breaks with equal keys keep document
        // order.
        return VmapData(responseString, adBreaks.sortedWith(AdBreakComparator()), errors);
    }

    /**
     * Sends one summary event. It then sends each break to reportAdBreak; with no breaks it
     * reports only the first error, or a zero-count event when there are no errors either.
     */
    private fun reportVmap(
        context: Context,
        adLoaderConfig: AdLoaderConfig,
        reportSink: ReportSink,
        kpiPrefix: String,
        positionFilter: String?,
        vmapData: VmapData
    ) {

        // parseVmapTag's exception event builds this same type.
        val sina10AdLoadTypePrefix = context.getString(ResourceIds.Strings.adLoadTypeFormat, kpiPrefix + buildKpiPrefix(context, adLoaderConfig))

        val adBreaks = vmapData.adBreakers
        // Breaks not flagged preroll count as midrolls: 3 breaks with 1 preroll give format
        // arguments 1 and 2.
        val prerollCount = adBreaks.count { adBreak -> adBreak.preroll }

        if (adBreaks.isNotEmpty()) {

            // Keys are offsets, with "0" for every preroll, so breaks sharing an offset overwrite
            // each other and the last wins.
            val kvStore = HashMap<String, String>()
            adBreaks.forEach { adBreak ->
                val timeOffset = if (adBreak.preroll) "0" else adBreak.timeOffset
                // A null duration prints as "null": durations 15, null and 30 give "15+null+30".
                kvStore[timeOffset] = adBreak.ads.map { it.duration }.joinToString("+")
            }

            reportSink.addEvent(
                Event.newBuilder()
                    .type(sina10AdLoadTypePrefix)
                    .key(if (positionFilter.isNullOrEmpty()) context.getString(ResourceIds.Strings.defaultPositionKey) else positionFilter)
                    .value(context.getString(ResourceIds.Strings.adBreakCountFormat, prerollCount, adBreaks.size - prerollCount))
                    .kvStore(kvStore)
                    .build()
            )

            val prerollText = context.getString(ResourceIds.Strings.preroll)
            val midrollText = context.getString(ResourceIds.Strings.midroll)

            adBreaks.forEach { adBreak ->
                reportAdBreak(context, reportSink, kpiPrefix, positionFilter, if (adBreak.preroll) prerollText else midrollText, adBreak);
            }
        } else {
            // Reached only with no breaks, so both counts in the value below are 0.
            val errors = vmapData.errors;
            if (errors.isNotEmpty()) {

                // Later errors are dropped, and an empty user message falls back to the default
                // resource.
                val error = errors.first()
                val userError = error.user.ifEmpty {
                    context.getString(ResourceIds.Strings.defaultUserError)
                }

                val eventBuilder =  Event.newBuilder()
                    .type(sina10AdLoadTypePrefix)
                    .key(context.getString(ResourceIds.Strings.userErrorKeyFormat, userError))
                    .value(context.getString(ResourceIds.Strings.adBreakCountFormat, prerollCount, adBreaks.size - prerollCount))

                val errorDetails = error.details
                if(errorDetails.isNotEmpty()) {
                    eventBuilder.addToKvStore(context.getString(ResourceIds.Strings.kvErrorDetails), errorDetails);
                }

                val errorInternal = error.internal
                if(errorInternal.isNotEmpty()) {
                    eventBuilder.addToKvStore(context.getString(ResourceIds.Strings.kvInternalError), errorInternal);
                }

                reportSink.addEvent(eventBuilder.build())
            } else {
                reportSink.addEvent(
                    Event.newBuilder()
                        .type(sina10AdLoadTypePrefix)
                        .key(if (positionFilter.isNullOrEmpty()) context.getString(ResourceIds.Strings.defaultPositionKey) else positionFilter)
                        .value(context.getString(ResourceIds.Strings.adBreakCountFormat, 0, 0))
                        .build()
                )
            }
        }
    }

    /**
     * For one break, emits count, total-duration and break events sharing one kv store, then one
     * explicitly reported event per ad.
     */
    private fun reportAdBreak(
        context: Context,
        reportSink: ReportSink,
        kpiPrefix: String,
        positionFilter: String?,
        position: String,
        adBreak: AdBreak
    ) {
        val adCount = adBreak.ads.size
        val durationSum = adBreak.ads.fold(0.0) { total, ad -> total + (ad.duration ?: 0) }

        // The prefix marks that some ad had a null or zero duration, counted as 0: durations 10,
        // null and 20 give "missing_value:>" followed by formatDoubleRange(30.0, 5.0).
        val durationText =
            if (adBreak.ads.any { it.duration == null || it.duration == 0 }) {
                "missing_value:>${RangeFormatter.formatDoubleRange(durationSum, 5.0)}"
            } else {
                RangeFormatter.formatDoubleRange(durationSum, 5.0)
            }

        // Prerolls get no kv store; a midroll carries its raw timeOffset text, shared by the three
        // break-level events but not the per-ad ones.
        val kvStore = if (adBreak.preroll) {
            null
        } else {
            hashMapOf(context.getString(ResourceIds.Strings.kvTimeOffset) to adBreak.timeOffset)
        }

        reportSink.addEvent(
            Event.newBuilder()
                .type(
                    kpiPrefix +
                            context.getString(ResourceIds.Strings.adCountTypeSuffix)
                )
                .key(position)
                .value("$adCount")
                .kvStore(kvStore)
                .build()
        )

        reportSink.addEvent(
            Event.newBuilder()
                .type(
                    kpiPrefix +
                            context.getString(ResourceIds.Strings.adDurationTypeSuffix)
                )
                .key(position)
                .value(durationText)
                .kvStore(kvStore)
                .build()
        )

        // This type has no kpiPrefix, and only a null positionFilter falls back, so an empty one
        // is used as the key, unlike the summary event.
        reportSink.addEvent(
            Event.newBuilder()
                .type(
                    context.getString(ResourceIds.Strings.adBreakType)
                )
                .key(positionFilter ?: context.getString(ResourceIds.Strings.defaultAdBreakKey))
                .value(
                    context.getString(
                        ResourceIds.Strings.adBreakValueFormat,
                        position,
                        adCount
                    )
                )
                .kvStore(kvStore)
                .build()
        )

        adBreak.ads.forEach { ad ->
            reportSink.addEvent(
                Event.newBuilder()
                    .type(
                        kpiPrefix +
                                context.getString(ResourceIds.Strings.adItemDurationTypeSuffix)
                    )
                    .key(position)
                    .value(
                        context.getString(
                            ResourceIds.Strings.adItemDurationFormat,
                            ad.duration?.let { duration ->
                                if (duration < 5) {
                                    // Durations under 5 seconds go out as the raw Int, longer ones
                                    // through formatDoubleRange with 5.0, and a null one as "?".
                                    duration
                                } else {
                                    RangeFormatter.formatDoubleRange(duration.toDouble(), 5.0)
                                }
                            } ?: "?"
                        )
                    )
                    .setExplicitReport(true)
                    .build()
            )
        }
    }

    /**
     * Turns "HH:mm:ss" text into whole seconds, or null when unparseable: "00:01:30" gives 0*3600
     * + 1*60 + 30 = 90.
     */
    fun parseDuration(s: String): Int? {
        try {
            // DateFormat.parse may ignore trailing text, so "00:00:15.000" still yields 15.
            val dateFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

            val date: Date? = dateFormat.parse(s)
            if (date != null) {
                val cal = Calendar.getInstance()
                cal.timeInMillis = date.time
                return cal.get(Calendar.HOUR) * 3600 +
                        cal.get(Calendar.MINUTE) * 60 +
                        cal.get(Calendar.SECOND)
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    /**
     * If parsing throws, one exception event is sent and null returned; result is set before
     * reportVmap, so a throw while reporting still returns the parsed data.
     */
    fun parseVmapTag(
        context: Context,
        adLoaderConfig: AdLoaderConfig,
        kpiPrefix: String,
        positionFilter: String?,
        eventRepository: ReportSink,
        responseString: String
    ): VmapData? {
        var result: VmapData? = null

        System.currentTimeMillis()

        try {
            val parser: XmlPullParser = Xml.newPullParser()
            parser.setInput(StringReader(responseString))

            result = parseVmapDocument(responseString, parser)

            reportVmap(context, adLoaderConfig, eventRepository, kpiPrefix, positionFilter, result)
        } catch (e: Exception) {

            // Report exception
            eventRepository.addEvent(
                Event.newBuilder()
                    .type(
                        context.getString(
                            ResourceIds.Strings.adLoadTypeFormat,
                            kpiPrefix + buildKpiPrefix(context, adLoaderConfig)
                        )
                    )
                    .key(context.getString(ResourceIds.Strings.exceptionKeyFormat, e.javaClass.simpleName))
                    .value(
                        if (positionFilter.isNullOrEmpty()) {
                            // Here the position goes into the value and the exception class name
                            // into the key, the reverse of the summary event.
                            context.getString(ResourceIds.Strings.defaultPositionKey)
                        } else {
                            positionFilter
                        }
                    ).apply {
                        e.message?.let {
                            this.addToKvStore(
                                context.getString(ResourceIds.Strings.kvExceptionMessage),
                                it
                            )
                        }
                    }
                    .build()
            )
        }

        return result
    }

    /**
     * Orders breaks by start time in seconds, counting every preroll as 0 and parsing other
     * offsets with parseDuration.
     */
    class AdBreakComparator : Comparator<AdBreak> {

        override fun compare(first: AdBreak?, second: AdBreak?): Int {
            val o1 = first?.run {
                if (this.preroll) 0 else parseDuration(this.timeOffset)
            }

            val o2 = second?.run {
                if (this.preroll) 0 else parseDuration(this.timeOffset)
            }

            // compareValues puts null first, so a break whose offset does not parse sorts ahead of
            // prerolls: keys null, 0 and 300 keep that order.
            return compareValues(o1, o2)
        }
    }
}
