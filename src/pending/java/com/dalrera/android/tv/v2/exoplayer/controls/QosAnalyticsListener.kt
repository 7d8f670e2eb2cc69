/*
 * Forwards Media3 playback analytics (video size, codecs, dropped frames, loaded media ranges and
 * first-frame rendering) to a QsPanelController. Every callback fetches the controller from a soft
 * reference and skips the update once it has been cleared, so events are lost rather than causing
 * a failure.
 */
package com.dalrera.android.tv.v2.exoplayer.controls

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import org.slf4j.LoggerFactory
import java.lang.ref.SoftReference

class QosAnalyticsListener
constructor(
    exoPlayerQS: QsPanelController
) : AnalyticsListener {

    companion object {
        private val logger = LoggerFactory.getLogger(QosAnalyticsListener::class.java)
    }

    /**
     * [QsPanelController] provider held as a soft reference.
     */
    private val qosProviderRef = SoftReference(exoPlayerQS)

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        qosProviderRef.get()?.setVideoSize(videoSize.width, videoSize.height)
    }

    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        // format.codecs is nullable in Media3 and is passed through unchanged, so the controller
        // may receive null when the format declares no codecs.
        qosProviderRef.get()?.setVideoCodec(format.codecs)
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        qosProviderRef.get()?.setDroppedFrames(droppedFrames, elapsedMs)
    }

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        // Loads not tied to a media time report C.TIME_UNSET as their start; these are skipped so
        // that only real time ranges reach setPosition.
        if (mediaLoadData.mediaStartTimeMs != C.TIME_UNSET) {
            qosProviderRef.get()?.setPosition(mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs)
        }
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        // Each first rendered frame calls resetPosition, after any ranges that onLoadCompleted
        // passed earlier.
        qosProviderRef.get()?.resetPosition()
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        qosProviderRef.get()?.setAudioCodec(format.codecs)
    }
}
