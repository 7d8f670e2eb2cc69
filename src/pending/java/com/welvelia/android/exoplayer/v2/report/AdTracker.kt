/*
 * Turns ad SDK callbacks (AdEvent and AdErrorEvent) into report events sent to the sink returned
 * by getEventRepository. The events cover break latency, content-pause latency, ad start, ad
 * count, break progress, buffering and errors. Both listener methods update a shared set of
 * per-break fields (counts, watched duration, buffering timer and flags); flushReport reads them
 * to build the end-of-break summary, and resetState clears them. The host sets per-content state
 * with setContext and may call setLatency, setAdBreaks and markContentPause.
 * CONTENT_PAUSE_REQUESTED opens a break, while CONTENT_RESUME_REQUESTED or endAdBreak close it.
 */
package com.welvelia.android.exoplayer.v2.report

import android.content.Context
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.welvelia.android.exoplayer.v2.R
import com.welvelia.android.exoplayer.v2.utils.RangeFormatter
import com.welvelia.android.exoplayer.v2.vast.AdBreak
import kotlin.math.floor
import org.slf4j.LoggerFactory

/**
 * Ad event traking / report management
 */
internal class AdTracker(private val context: Context,
                         private val getAdBreakLatencyTimeOutMs: (contentId: String) -> Long?,
                         private val getEventRepository: () -> ReportSink) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    companion object {
        /**
         * Both keys are looked up in adEvent.adData for AD_BREAK_FETCH_ERROR and LOG events, and
         * the message key is also reused as the kv store key for the message.
         */
        private const val KEY_ERROR_CODE = "errorCode"
        private const val KEY_ERROR_MESSAGE = "errorMessage"
        private val LOG = LoggerFactory.getLogger(AdTracker::class.java)
    }

    /**
     * Wall-clock time of the last CONTENT_PAUSE_REQUESTED; 0 means no break has started, so
     * getAdBreakElapsedMs then counts only latencyMs.
     */
    private var adBreakStartMs = 0L
    /**
     * Set when content resumes after a break, so a positive value makes later latency reports
     * count as resumed, that is mid-roll; endAdBreak clears it.
     */
    private var contentResumeMs = 0L
    /**
     * Extra milliseconds from setLatency, added to both the break latency (unless resumed) and the
     * content-pause latency.
     */
    private var latencyMs = 0L
    /**
     * Stops latency from being reported twice for one break; CONTENT_PAUSE_REQUESTED and
     * endAdBreak clear it, and reportAdBreakLatency sets it.
     */
    private var breakReported = false
    /**
     * Set by markContentPause; 0 means unset, so only latencyMs is counted.
     */
    private var contentPauseStartMs = 0L
    private var totalAds = 0
    private var completedAds = 0
    /**
     * Part of the current ad's duration reached at the last quartile event, derived from
     * Ad.duration; cleared on COMPLETED and added to watchedDuration when a break is flushed
     * partway through an ad.
     */
    private var progressStepMs = 0L
    /**
     * True once AD_PROGRESS has been seen for the current ad. It decides whether COMPLETED counts
     * the ad and whether errors are reported as start failures.
     */
    private var progressReported = false
    /**
     * The pod's maxDuration; it is the denominator for the progress quartile, and endAdBreak only
     * flushes while it is positive.
     */
    private var maxDuration = 0.0
    private var bufferingMs = 0L
    /**
     * Sum of durations of ads that completed with progress, plus any partial step at flush time.
     */
    private var watchedDuration = 0.0
    /**
     * -1 means no buffering interval is open; startBuffering and stopBuffering use it as a
     * sentinel.
     */
    private var bufferStartMs = -1L
    /**
     * An empty label means no break is active, and flushReport then emits nothing.
     */
    private var adBreakLabel = ""
    private var timeOffset: Double? = null
    private var currentAdId : String? = ""
    /**
     * False between CONTENT_PAUSE_REQUESTED and the end of the break; it selects which branch of
     * flushReport and reportAdBreakLatency runs.
     */
    private var isIdle = true
    private var contentId : String? = null
    private var adBreaks : List<AdBreak> = emptyList()
    /**
     * Prepended to every event type except the null-ad diagnostic and the click event.
     */
    private var kpiPrefix = ""
    /**
     * For example, a break that started 1200 ms ago with latencyMs 300 gives 1500 when not resumed
     * and 1200 when resumed.
     */
    private fun getAdBreakElapsedMs(asResumed : Boolean) : Long {
        val adBreakTime = if(adBreakStartMs > 0L) System.currentTimeMillis() - adBreakStartMs else 0L
        return adBreakTime + if(!asResumed) latencyMs else 0L
    }

    /**
     * For example, 20 of 60 seconds is 33.3 percent, floor(1.33) + 1 = 2, giving "2nd quartile".
     * Zero or negative progress returns "0" before the percent is checked. With totalSeconds 0 and
     * positive progress, the double division gives infinity, so the result is "complete".
     */
    private fun quartileLabel(currentSeconds: Double, totalSeconds: Double): String {
        val percent    = (currentSeconds / totalSeconds) * 100
        val quartile   = floor(percent / 25).toInt() + 1

        return when {
            currentSeconds <= 0 -> "0"
            percent > 98 -> "complete"
            quartile == 1 -> "1st quartile"
            quartile == 2 -> "2nd quartile"
            quartile == 3 -> "3th quartile"
            quartile == 4 -> "4th quartile"
            else -> "unknown"
        }
    }

    private fun getContentPauseElapsedMs() :Long {
        val contentTime = if(contentPauseStartMs >0L) (System.currentTimeMillis() - contentPauseStartMs) else 0L
        return  contentTime +latencyMs
    }

    /**
     * Called on CONTENT_PAUSE_REQUESTED. A pod time offset of exactly 0.0 labels the break as
     * pre-roll and anything else as mid-roll. Counts and watched duration are cleared for the new
     * break.
     */
    private fun startAdBreak(info: AdEvent) {
        progressReported = false
        isIdle = false
        this.adBreakLabel = if (info.ad.adPodInfo.timeOffset == 0.0) {
            context.getString(R.string.ad_break_pre_roll)
        } else {
            context.getString(R.string.ad_break_mid_roll)
        }
        this.timeOffset = info.ad.adPodInfo.timeOffset
        this.totalAds = info.ad.adPodInfo.totalAds
        this.maxDuration = info.ad.adPodInfo.maxDuration
        this.completedAds = 0
        this.watchedDuration  = 0.0
    }

    /**
     * Emits the end-of-break summary, then always calls resetState. Nothing is sent unless a label
     * and a positive ad count exist. CONTENT_RESUME_REQUESTED sets isIdle before calling this, so
     * only endAdBreak reaches the not-idle branch.
     */
    private fun flushReport() {
        if (adBreakLabel.isNotEmpty() && totalAds > 0) {
            if (!isIdle) {
                // ad break ended without any ad progress
                if(!progressReported) {
                    // No AD_PROGRESS was seen for the last ad, so it is reported as not started.
                    getEventRepository()
                            .addEvent(
                                    Event.newBuilder()
                                            .type(kpiPrefix + context.getString(R.string.kpi_ad_start))
                                            .key(context.getString(R.string.kpi_ok))
                                            .value(context.getString(R.string.kpi_ad_not_started))
                                            .build()
                            )
                }

                // The id is sent only when an ad was started or in progress and has not completed,
                // since COMPLETED and resetState null it.
                currentAdId?.takeIf { id -> id.isNotEmpty() }?.let { id ->
                    getEventRepository()
                            .addEvent(
                                    Event.newBuilder()
                                            .type(kpiPrefix + context.getString(R.string.kpi_ad_id))
                                            .key(adBreakLabel)
                                            .addToKvStore(context.getString(R.string.kpi_kv_ad_id), id)
                                            .setExplicitReport(true)
                                            .build()
                            )
                }

                // Completed count over total, e.g. 2 of 3, using the kpi_ad_count_value format.
                getEventRepository().addEvent(Event.newBuilder()
                            .type(kpiPrefix + context.getString(R.string.kpi_ad_count))
                            .key(adBreakLabel)
                            .value(
                                    context.getString(
                                    R.string.kpi_ad_count_value,
                                    completedAds.toString(),
                                    totalAds.toString()
                                )
                            )
                            .build()
                    )

                // `&&` binds tighter than `||`: a 0.0 offset matches the first break flagged as
                // pre-roll, and otherwise the first break with an equal time offset is chosen.
                val currentAdBreak = adBreaks.firstOrNull { timeOffset == 0.0 && it.isPreRoll || it.timeOffset == timeOffset }
                currentAdBreak?.let { adBreak ->

                    if (adBreak.ads.any { it.duration == null || it.duration == 0 }) {
                        // progress can't be measured without every ad duration
                        getEventRepository().addEvent(Event.newBuilder()
                                .type(kpiPrefix + context.getString(R.string.kpi_ad_break_progress))
                                .key(adBreakLabel)
                                .value(context.getString(R.string.kpi_ad_break_progress_no_duration, contentId))
                                .addToKvStore(context.getString(R.string.kpi_kv_duration), "${watchedDuration.toInt()}/${maxDuration.toInt()}")
                                .build()
                        )
                    } else {
                        // Counts the part of the interrupted ad reached at its last quartile event
                        // before computing the quartile label.
                        if(progressStepMs > 0) {
                            watchedDuration += progressStepMs
                        }

                        getEventRepository().addEvent(Event.newBuilder()
                                .type(kpiPrefix + context.getString(R.string.kpi_ad_break_progress))
                                .key(adBreakLabel)
                                .value(quartileLabel(watchedDuration, maxDuration))
                                .addToKvStore(context.getString(R.string.kpi_kv_duration), "${watchedDuration.toInt()}/${maxDuration.toInt()}")
                                .build()
                        )
                    }
                } ?: getEventRepository().addEvent(Event.newBuilder()
                        .type(kpiPrefix + context.getString(R.string.kpi_ad_break_progress))
                        .key(adBreakLabel)
                        .value(context.getString(R.string.kpi_ad_break_progress_no_break, contentId))
                        .addToKvStore(context.getString(R.string.kpi_kv_duration),
                                context.getString(R.string.kpi_duration_value, watchedDuration.toInt(),
                                        maxDuration.toInt()))
                        .build()
                    )
            } else if (completedAds == totalAds) {
                // Reached only when idle and every ad in the pod completed, so a count and a
                // "complete" progress event are sent.
                getEventRepository()
                        .addEvent(
                            Event.newBuilder()
                                    .type(kpiPrefix + context.getString(R.string.kpi_ad_count))
                                    .key(adBreakLabel)
                                    .value(
                                            context.getString(
                                                R.string.kpi_ad_count_value,
                                                completedAds.toString(),
                                                totalAds.toString()
                                        )
                                    )
                                    .build()
                        )

                getEventRepository()
                        .addEvent(
                            Event.newBuilder()
                                    .type(kpiPrefix + context.getString(R.string.kpi_ad_break_progress))
                                    .key(adBreakLabel)
                                    .value(context.getString(R.string.kpi_ad_break_progress_complete))
                                    .build()
                        )
            }
            // Buffering is bucketed as an upper bound. Up to 10 s it counts whole seconds, so 2500
            // ms gives "<3". Above 10 s it counts tens of seconds, so 25000 ms gives floor(2.5) +
            // 1 = "<3" as well.
            getEventRepository().addEvent(Event.newBuilder()
                    .type(kpiPrefix + context.getString(R.string.kpi_ad_buffering))
                    .key(adBreakLabel)
                    .value(
                            if(bufferingMs > 10 * 1000L)
                                "<" + (floor(bufferingMs / 10.0/1000.0).toInt() + 1)
                            else
                                "<" +(floor(bufferingMs / 1000.0).toInt() + 1)
                    )
                    .build())

        }
        resetState()
    }

    /**
     * Clears per-ad and per-break counters. Label, time offset and latency timestamps are kept, so
     * a later flush or latency report can still use them.
     */
    private fun resetState() {
        totalAds = 0
        maxDuration = 0.0
        completedAds = 0
        watchedDuration = 0.0
        bufferStartMs = -1L
        bufferingMs = 0L
        currentAdId = null
        isIdle = true
        progressReported = false
    }

    /**
     * Does nothing unless the callback returns a threshold for the content id, with "" used when
     * the id is null. The threshold splits ok from timeout. The label here comes from asResumed,
     * not from adBreakLabel.
     */
    private fun reportAdBreakLatency(asResumed : Boolean) {

        getAdBreakLatencyTimeOutMs.invoke(contentId ?: "")?.let { ref ->
            val adBreakLabel = context.getString(if (asResumed) R.string.ad_break_mid_roll else R.string.ad_break_pre_roll)
            // In the resumed case latencyMs is left out, so only time since
            // CONTENT_PAUSE_REQUESTED counts.
            val adBreakLatency = getAdBreakElapsedMs(asResumed)
            // When called while idle (an error or content resume before any ad started), the
            // latency is sent with an ok key and the idle value instead of being compared with the
            // threshold.
            if(isIdle) {
                getEventRepository()
                        .addEvent(
                                Event.newBuilder()
                                        .type(kpiPrefix + context.getString(R.string.kpi_ad_break_latency) + adBreakLabel)
                                        .key(context.getString(R.string.kpi_ok))
                                        .value(context.getString(R.string.kpi_ad_break_latency_idle_value, RangeFormatter.formatLongRange(adBreakLatency, 100)))
                                        .addToKvStore(context.getString(R.string.kpi_kv_duration), adBreakLatency.toString())
                                        .build()
                        )

                breakReported =true
            }else{
                getEventRepository()
                        .addEvent(
                                Event.newBuilder()
                                        .type(kpiPrefix + context.getString(R.string.kpi_ad_break_latency) + adBreakLabel)
                                        .key(context.getString(if (adBreakLatency <= ref) R.string.kpi_ok else R.string.kpi_timeout))
                                        .value(context.getString(R.string.kpi_latency_value, RangeFormatter.formatLongRange(adBreakLatency, 100)))
                                        .addToKvStore(context.getString(R.string.kpi_kv_duration), adBreakLatency.toString())
                                        .build()
                        )
            }
            // Content-pause latency is only measured for non-resumed breaks, from markContentPause
            // plus latencyMs.
            if(!asResumed) {
                val contentPauseElapsedMs = getContentPauseElapsedMs()
                getEventRepository()
                        .addEvent(
                                Event.newBuilder()
                                        .type(kpiPrefix + context.getString(R.string.kpi_content_pause_latency))
                                        .key(context.getString(if (contentPauseElapsedMs <= ref) R.string.kpi_ok else R.string.kpi_timeout))
                                        .value(context.getString(R.string.kpi_latency_value, RangeFormatter.formatLongRange(contentPauseElapsedMs, 100)))
                                        .addToKvStore(context.getString(R.string.kpi_kv_duration), contentPauseElapsedMs.toString())
                                        .build()
                        )
            }
        }
        // Marks the break as reported even when no threshold exists, so later callers do not
        // retry.
        breakReported =true
    }

    /**
     * Opening an interval is ignored if one is already open, so repeated LOADED or AD_BUFFERING
     * events keep the earliest start.
     */
    private fun startBuffering() {
        if (bufferStartMs <0L) {
            bufferStartMs = System.currentTimeMillis()
        }
    }

    /**
     * Adds the open interval to bufferingMs and closes it. With no open interval, nothing changes.
     */
    private fun stopBuffering() {
        if (bufferStartMs > 0L) {
            bufferingMs += System.currentTimeMillis() - bufferStartMs
            bufferStartMs = -1L
        }
    }

    /**
     * Starts the content-pause latency clock; it should be called before the break's first ad
     * starts for the measurement to be meaningful.
     */
    fun markContentPause() {
        contentPauseStartMs = System.currentTimeMillis()
    }

    /**
     * Per-content reset: parsed breaks, extra latency and the pause clock are cleared. Callers
     * must call setAdBreaks again after this, or progress falls back to the no-break value.
     */
    fun setContext(contentId: String?, kpiPrefix: String) {
        this.contentId = contentId
        this.kpiPrefix = kpiPrefix
        adBreaks = emptyList()
        latencyMs = 0L
        contentPauseStartMs=0L
    }

    /**
     * Flushes only a break that is still running with a known max duration, then clears all break
     * state, including the label and latency timestamps, so the next break starts fresh.
     */
    fun endAdBreak() {
        if(maxDuration > 0 && !isIdle) {
            flushReport()
        }
        resetState()
        adBreakLabel = ""
        timeOffset = null
        adBreakStartMs = 0L
        contentResumeMs = 0L
        breakReported = false
    }

    fun setAdBreaks(parsedAdBreaks: List<AdBreak>) {
        adBreaks = parsedAdBreaks
    }

    /**
     * Defaults to 0, which removes any extra latency set earlier.
     */
    fun setLatency(latency: Long = 0L) {
        latencyMs = latency
    }

    /**
     * AdErrorEvent.AdErrorListener implementation
     */

    override fun onAdError(adErrorEvent: AdErrorEvent) {
        // The key is built from the lowercased error type, the numeric code and the code name; a
        // non-empty message is attached as verbose kv data.
        getEventRepository()
                .addEvent(
                        Event.newBuilder()
                                .type(kpiPrefix + context.getString(R.string.kpi_ad_error))
                                .key(context.getString(R.string.kpi_ad_error_key,
                                        adErrorEvent.error.errorType.toString().lowercase(),
                                        adErrorEvent.error.errorCode.errorNumber.toString(),
                                        adErrorEvent.error.errorCode.name)
                                )
                                .apply {
                                    adErrorEvent.error.message!!.takeIf { it.isNotEmpty() }?.let { message ->
                                        addVerboseToKvStore(context.getString(R.string.kpi_kv_error_message), message)
                                    }
                                }
                                .build()
                )
        // Closes any open buffering interval before reporting. If latency was not yet reported, it
        // is reported as resumed when content has resumed before.
        stopBuffering()
        if(!breakReported){
            reportAdBreakLatency(contentResumeMs > 0L)
        }

        // general reset
        resetState()
    }

    /**
     * AdEvent.AdEventListener implementation
     */

    override fun onAdEvent(adEvent: AdEvent) {
        // A null ad is recorded as a diagnostic event, but handling continues and the branches
        // below use safe calls.
        if (adEvent.ad == null) {
            getEventRepository()
                    .addEvent(
                            Event.newBuilder()
                                    .type("dalrera-player")
                                    .key("ima_event_ad_is_null")
                                    .build()
                    )
        }

        when (adEvent.type) {
            // Buffering timing starts at load and runs until STARTED. The loaded event is sent
            // only for the first ad of a pod, and a pod index of 0 names it as pre-roll.
            AdEvent.AdEventType.LOADED -> {
                progressReported = false
                startBuffering()
                val adInfo = adEvent.ad?.adPodInfo
                if (adInfo != null) {
                    val isFirstAd = adInfo.adPosition == 1
                    if (isFirstAd) {
                        // Print break type on debug purpose
                        val adType = if (adInfo.podIndex == 0) {
                            context.getString(R.string.ad_break_pre_roll)
                        } else {
                            context.getString(R.string.ad_break_mid_roll)
                        }
                        getEventRepository()
                                .addEvent(
                                        Event.newBuilder()
                                                .type(kpiPrefix + context.getString(R.string.kpi_ad_loaded))
                                                .key(context.getString(R.string.kpi_ad_loaded_key, adType))
                                                .value("ads_break_video_count:" + adInfo.totalAds)
                                                .build()
                                )
                    }
                }
            }

            // Sent as a user action with the creative ad id as value, without the KPI prefix.
            AdEvent.AdEventType.CLICKED -> {
                getEventRepository()
                        .addEvent(
                                Event.newBuilder()
                                        .typeUserAction()
                                        .key(context.getString(R.string.kpi_ad_clicked))
                                        .value(adEvent.ad?.creativeAdId)
                                        .build()
                        )
            }

            // Ends the load-to-start buffering interval. The creative ad id is preferred, with
            // adId used when it is empty or null.
            AdEvent.AdEventType.STARTED -> {
                stopBuffering()

                currentAdId = adEvent.ad?.creativeAdId?.takeIf { it.isNotEmpty() } ?: adEvent.ad?.adId

                getEventRepository()
                        .addEvent(
                                Event.newBuilder()
                                        .type(kpiPrefix + context.getString(R.string.kpi_ad_started))
                                        .key(context.getString(R.string.kpi_ad_media_size, adEvent.ad?.vastMediaWidth.toString(), adEvent.ad?.vastMediaHeight.toString()))
                                        .addToKvStore(context.getString(R.string.kpi_kv_ad_position),
                                                context.getString(  R.string.kpi_ad_position_value,
                                                        adEvent.ad?.adPodInfo?.adPosition.toString(),
                                                        adEvent.ad?.adPodInfo?.totalAds.toString()
                                                )
                                        )
                                        .setExplicitReport(true)
                                        .build()
                        )

                // first ad of the break: a pod index of 0 is the pre roll
                if (completedAds == 0) {
                    // Break latency is measured once, at the first ad; podIndex 0 counts as not
                    // resumed, so content-pause latency is also sent.
                    reportAdBreakLatency(adEvent.ad?.adPodInfo?.podIndex != 0)
                }
            }

            // An ad counts as completed only if AD_PROGRESS was seen for it, so ads that never
            // played are excluded from the count and duration.
            AdEvent.AdEventType.COMPLETED -> {
                currentAdId = null
                if (progressReported) {
                    completedAds++
                    watchedDuration += adEvent.ad?.duration ?:0.0
                }
                progressStepMs = 0L
            }

            AdEvent.AdEventType.FIRST_QUARTILE -> {
                // Quartile events overwrite the step with the reached share of Ad.duration,
                // truncated by toLong, e.g. 30 / 4 = 7.5 becomes 7.
                adEvent.ad?.let { progressStepMs =  (it.duration / 4.0).toLong() }
            }

            AdEvent.AdEventType.MIDPOINT ->{
                adEvent.ad?.let { progressStepMs =  (it.duration / 2.0).toLong() }
            }

            AdEvent.AdEventType.THIRD_QUARTILE ->{
                adEvent.ad?.let { progressStepMs =  (it.duration * 3.0 / 4.0).toLong() }
            }

            // Opens the break: pod data is stored, the break clock starts and the latency guard is
            // cleared.
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                startAdBreak(adEvent)
                adBreakStartMs = System.currentTimeMillis()
                breakReported = false
            }

            AdEvent.AdEventType.AD_BUFFERING -> {
                startBuffering()
            }

            // The first progress event of an ad sends one ad-start ok event and enables the
            // COMPLETED counting.
            AdEvent.AdEventType.AD_PROGRESS -> {
                currentAdId = adEvent.ad?.creativeAdId?.takeIf { it.isNotEmpty() } ?: adEvent.ad?.adId

                if (!progressReported) {
                    progressReported = true
                    getEventRepository()
                            .addEvent(Event.newBuilder()
                                    .type(kpiPrefix + context.getString(R.string.kpi_ad_start))
                                    .key(context.getString(R.string.kpi_ok))
                                    .build()
                            )
                }
            }

            // Reports latency if no ad started, then sets isIdle so flushReport only sends the
            // all-completed summary and buffering. The resume time recorded afterwards makes later
            // latency reports count as resumed.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                if (!breakReported) {
                    val isResuming = contentResumeMs > 0L
                    reportAdBreakLatency(isResuming)
                }
                isIdle=true
                flushReport()
                contentResumeMs= System.currentTimeMillis()
            }

            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                // The value is the error code when it is non-empty, and the position kv reads pod
                // info through safe calls so a null ad still builds.
                getEventRepository().addEvent(
                        Event.newBuilder()
                                .type(kpiPrefix + context.getString(R.string.kpi_ad_error))
                                .key(context.getString(R.string.kpi_ad_event_error_key,
                                        adEvent.type.toString().lowercase()
                                    )
                                )
                                .value(
                                        ((adEvent.adData[KEY_ERROR_CODE] as String?)?.takeIf { it.isNotEmpty() })
                                                ?.also { context.getString(R.string.kpi_error_code_value, it) }
                                )
                                .addToKvStore(context.getString(R.string.kpi_kv_ad_position),
                                        context.getString(R.string.kpi_ad_position_value,
                                                adEvent.ad?.adPodInfo?.adPosition?.toString(),
                                                adEvent.ad?.adPodInfo?.totalAds?.toString()
                                        )
                                )
                                .apply {
                                    (adEvent.adData[KEY_ERROR_MESSAGE] as String?)?.takeIf { it.isNotEmpty() }?.let {
                                        addToKvStore(KEY_ERROR_MESSAGE, it)
                                    }
                                }
                                .build()
                )

                // general reset
                resetState()
            }

            // Only LOG events carrying a non-empty error code are reported; all others are
            // ignored.
            AdEvent.AdEventType.LOG -> {
                val errCode = (adEvent.adData[KEY_ERROR_CODE] as String?)?.takeIf { it.isNotEmpty() }
                if (errCode != null ) {
                    stopBuffering()
                    val errMessage =context.getString( R.string.kpi_ad_event_error_key,  adEvent.type.toString().lowercase() + ":" + errCode)

                    getEventRepository()
                            .addEvent(Event.newBuilder()
                                    .apply {
                                        // Before any progress the error is reported as an ad-start
                                        // failure with the message as value; after progress it is
                                        // an ad error keyed by the message.
                                        if (!progressReported) {
                                            type(kpiPrefix + context.getString(R.string.kpi_ad_start))
                                            key(context.getString(R.string.kpi_ad_start_error))
                                            value(errMessage)
                                        } else {
                                            type(kpiPrefix + context.getString(R.string.kpi_ad_error))
                                            key(errMessage)
                                        }
                                    }
                                    .addVerboseToKvStore(context.getString(R.string.kpi_kv_ad_position),
                                            context.getString(  R.string.kpi_ad_position_value,
                                                    adEvent.ad?.adPodInfo?.adPosition?.toString(),
                                                    adEvent.ad?.adPodInfo?.totalAds?.toString()
                                            )
                                    )
                                    .addVerboseToKvStore(context.getString(R.string.kpi_kv_media_size),
                                            context.getString(  R.string.kpi_ad_position_value,
                                                adEvent.ad?.vastMediaWidth?.toString(),
                                                adEvent.ad?.vastMediaHeight?.toString()
                                            )
                                    )
                                    .apply {
                                        (adEvent.adData[KEY_ERROR_MESSAGE] as String?)?.takeIf { it.isNotEmpty() }?.let {
                                            addToKvStore(KEY_ERROR_MESSAGE, it)
                                        }
                                    }
                                    .build()
                            )
                }
            }
            else -> Unit
        }
    }
}
