/*
 * Shows playback statistics, refreshed once per second from a QsPanelController: status,
 * resolution, bandwidth, a bitrate figure, frames, codecs, tracks, connection and IP addresses.
 * The constructor inflates the layout, binds every view, sets up three histograms with fixed
 * ranges and colour thresholds, and starts a self-rescheduling update task on the view's message
 * queue. That task shows the playback state whenever a player is set. It fills the other views
 * only while the running flag, switched by lifecycle callbacks, is true. A controller must be
 * given through setExoPlayerQS before start, onError or release, which use it without a null
 * check.
 */
package com.dalrera.android.tv.v2.exoplayer.qs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrera.android.tv.v2.exoplayer.controls.Histogram;
import com.dalrera.android.tv.v2.exoplayer.controls.NetworkInfoHelper;
import com.dalrera.android.tv.v2.exoplayer.controls.PlaybackSample;
import com.dalrera.android.tv.v2.exoplayer.controls.QsPanelController;
import com.dalrera.android.tv.v2.exoplayer.controls.R;
import com.dalrera.android.tv.v2.model.media.MultiLingualTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaQSPanelView extends LinearLayout {

    /**
     * Upper bound of the resolution histogram, which is fed the video height in pixels each tick.
     */
    static final long MAX_RESOLUTION = 2160l;
    /**
     * Column limit shared by all three histograms through setMaxNumColumns.
     */
    static final int MAX_COLUMNS = 60;
    /**
     * Upper bound of the bandwidth histogram in bits per second; it equals the end of the last
     * bandwidth threshold.
     */
    static final long MAX_BANDWIDTH = 16000000;
    static final int MAX_BUFFER_COLUMNS = 60;
    /**
     * Upper bound of the buffer-health histogram, matching the end of its last threshold.
     */
    static final long MAX_BUFFER_HEALTH = 60l;
    static final int HISTOGRAM_COLUMNS = 60;
    private static final Logger LOGGER = LoggerFactory.getLogger(MediaQSPanelView.class);

    /**
     * Delay between ticks of updateTask.
     */
    private static final int REFRESH_INTERVAL_MS = 1000;
    /**
     * Set in updateSource from the player's video codec; together with drmName it decides whether
     * the codec row is shown.
     */
    private String sourceName;
    /**
     * Set in updateSource from the player's audio codec.
     */
    private String drmName;
    /**
     * Source of every statistic; while it is null, updateTask only reschedules itself.
     */
    QsPanelController player;
    /**
     * Gates the detailed refresh in updateTask. start, onBuffering, onPlaying and onResumed set it
     * true; onPaused, onError and release set it false.
     */
    private boolean running = false;
    /**
     * Assigned in the three-argument constructor, and again by the shorter ones; used for string
     * resources and network lookups.
     */
    private Context context;

    private final TextView deviceInformationView;
    private final Histogram resolutionHistogram;
    private final TextView resolutionView;
    private final Histogram bandwidthHistogram;
    private final TextView bandwidthView;
    private final LinearLayout bufferHealthLayout;
    private final Histogram bufferHealthHistogram;
    private final TextView bufferHealthView;
    private final TextView statsView;
    private final TextView titleView;
    private final TextView deviceView;
    private final TextView versionView;
    private final TextView sourceView;
    private final LinearLayout sourceLayout;
    private final TextView streamInfoView;
    private final LinearLayout streamInfoLayout;
    private final TextView summaryView;
    private final TextView statusView;
    private final TextView bottomLabelView;

    // Refreshes the displayed playback statistics and reschedules itself.
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copy of this task so only one refresh chain survives. Both
            // the constructor and start post it, and without this each post would keep its own
            // once-per-second loop.
            MediaQSPanelView.this.removeCallbacks(MediaQSPanelView.this.updateTask);
            // Any exception inside ends this tick early, and views after the failing step keep
            // their previous text until the next tick.
            try {
                // With no player yet, the tick does nothing but reschedule.
                if(MediaQSPanelView.this.player != null) {
                    // The status refreshes even when not running, so the text set by start or
                    // onError is replaced by the playback state on the next tick.
                    MediaQSPanelView.this.statusView.setText(MediaQSPanelView.this.player.getPlaybackState());
                    MediaQSPanelView.this.player.setStatusLabel(MediaQSPanelView.this.player.getPlaybackState());

                    // Everything below refreshes only while running.
                    if(MediaQSPanelView.this.running) {
                        final String resolution = MediaQSPanelView.this.player.getVideoWidth() + "x" + MediaQSPanelView.this.player.getVideoHeight();

                        MediaQSPanelView.this.resolutionView.setText(resolution);
                        // Only the height goes to the histogram. For example, 1920x1080 shows
                        // "1920x1080" and adds 1080.
                        MediaQSPanelView.this.resolutionHistogram.addValue(MediaQSPanelView.this.player.getVideoHeight());

                        MediaQSPanelView.this.updateBandwidth();

                        MediaQSPanelView.this.updateBufferHealth();

                        // Connection description and IP addresses are looked up again on every
                        // tick.
                        MediaQSPanelView.this.deviceView.setText(NetworkInfoHelper.getConnectionDescription(MediaQSPanelView.this.context));

                        MediaQSPanelView.this.versionView.setText(MediaQSPanelView.this.context.getString(R.string.qs_ip_addresses_format,
                                NetworkInfoHelper.getLocalIpAddress(),
                                NetworkInfoHelper.getPublicIp(MediaQSPanelView.this.context)
                        ));

                        // Joins protocol, format, DRM scheme and DRM type with " / ". getDrmType()
                        // is dereferenced, so a null type throws here and ends the tick.
                        MediaQSPanelView.this.summaryView.setText(MediaQSPanelView.this.player.getStreamProtocol() + " / " +
                                MediaQSPanelView.this.player.getStreamFormat() + " / " +
                                MediaQSPanelView.this.player.getDrmScheme() + " / " +
                                MediaQSPanelView.this.player.getDrmType().toString()
                        );

                        // Reads back the label set on the controller at the top of this tick.
                        MediaQSPanelView.this.titleView.setText(MediaQSPanelView.this.player.getStatusLabel());

                        // Dropped and total frame counts are formatted through a string resource.
                        String stats = MediaQSPanelView.this.context.getString(R.string.qs_frames_format,
                                MediaQSPanelView.this.player.getDroppedFrames(),
                                MediaQSPanelView.this.player.getTotalFrames()
                        );

                        MediaQSPanelView.this.statsView.setText(stats);

                        updateSource();

                        updateStreamInfo();
                    }
                }
            } catch (Exception exp) {

            }

            // Rescheduled outside the try block, so the loop continues after exceptions and while
            // paused; only release stops it.
            MediaQSPanelView.this.postDelayed(MediaQSPanelView.this.updateTask, REFRESH_INTERVAL_MS);
        }
    };

    /**
     * The histogram gets bitrate / 1000 by integer division, while the label rounds the float
     * quotient. For example, 1500 adds 1 but shows "2 s".
     */
    private void updateBufferHealth() {
        long bitrate = MediaQSPanelView.this.player.getBitrate();

        MediaQSPanelView.this.bufferHealthHistogram.addValue(bitrate / 1000);

        String text = new StringBuilder().append(
                String.format(Locale.getDefault(), "%.0f", ((float) bitrate) / 1000)
        ).append(" s").toString();

        MediaQSPanelView.this.bufferHealthView.setText(text);
    }

    /**
     * Shows video and audio codecs in one formatted line. The row is hidden only when both are
     * null, so one known codec is enough to show it.
     */
    private void updateSource() {
        MediaQSPanelView.this.sourceName = this.player.getVideoCodec();

        MediaQSPanelView.this.drmName = this.player.getAudioCodec();

        String text = context.getString(R.string.qs_codecs_format, sourceName, drmName);

        sourceView.setText(text);

        sourceLayout.setVisibility(sourceName == null && drmName == null? View.GONE : View.VISIBLE);
    }

    /**
     * Adds the player's last bandwidth sample to the histogram and labels it in the largest unit
     * whose threshold it strictly exceeds.
     */
    private void updateBandwidth() {
        long bandwith = this.player.getLastSample();

        this.bandwidthHistogram.addValue(bandwith);

        String text = bandwith + " bps";

        // The comparisons are strict: 2500000 gives "2.50 Mbps", exactly 1000000 gives "1000.00
        // Kbps", and 1000 stays "1000 bps". The default locale decides the decimal separator.
        if(bandwith > 1000000) {
            text = String.format(Locale.getDefault(), "%.2f", ((float) bandwith) / 1000.0f / 1000.0f) + " Mbps";
        }else if(bandwith > 1000){
            text = String.format(Locale.getDefault(), "%.2f", ((float) bandwith) / 1000.0f) + " Kbps";
        }

        this.bandwidthView.setText(text);
    }

    /**
     * Builds a track description from the main and secondary tracks plus a media label. The row is
     * hidden only when both tracks are null.
     */
    private void updateStreamInfo() {
        MultiLingualTrack mainTrack = this.player.getMainMedia();

        MultiLingualTrack secondaryTrack = this.player.getSecondaryMedia();

        String mediaLabel = this.player.getMediaLabel();

        String text = NetworkInfoHelper.getMediaDescription(context, mainTrack, secondaryTrack, mediaLabel);

        this.streamInfoView.setText(text);

        this.streamInfoLayout.setVisibility(mainTrack == null && secondaryTrack == null? View.GONE : View.VISIBLE);
    }

    /**
     * Delegates through the two-argument constructor to the three-argument one, where all setup
     * happens; the later context assignments repeat that one.
     */
    public MediaQSPanelView(final Context context) {
        this(context, null);
        this.context = context;
    }

    public MediaQSPanelView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Inflates media_qs_panel_view into this layout, so every findViewById below depends on the
     * ids in that layout.
     */
    public MediaQSPanelView(final Context context, final AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.media_qs_panel_view, this);

        this.deviceInformationView = findViewById(R.id.qs_device_information);
        this.resolutionHistogram = findViewById(R.id.qs_resolution_histogram);
        this.resolutionView = findViewById(R.id.qs_resolution);

        // Runs after resolutionHistogram is bound, since it configures that view; the other two
        // histograms follow the same order.
        initResolutionHistogram();

        this.bandwidthHistogram = findViewById(R.id.qs_bandwidth_histogram);
        this.bandwidthView = findViewById(R.id.qs_bandwidth);
        initBandwidthHistogram();

        this.bufferHealthLayout = findViewById(R.id.qs_buffer_health_layout);
        this.bufferHealthHistogram = findViewById(R.id.qs_buffer_health_histogram);
        this.bufferHealthView = findViewById(R.id.qs_buffer_health);
        initBufferHealthHistogram();

        this.statsView = findViewById(R.id.qs_frames);
        this.statsView.setText("0");

        this.titleView = findViewById(R.id.qs_title);

        this.deviceView = findViewById(R.id.qs_connection);

        this.versionView = findViewById(R.id.qs_ip_addresses);

        this.sourceView = findViewById(R.id.qs_codecs);

        this.sourceLayout = findViewById(R.id.qs_codecs_layout);

        // Codec and track rows start hidden; updateSource and updateStreamInfo show them once a
        // codec or track is known.
        this.sourceLayout.setVisibility(GONE);

        this.streamInfoView = findViewById(R.id.qs_tracks);

        this.streamInfoLayout = findViewById(R.id.qs_tracks_layout);

        this.streamInfoLayout.setVisibility(GONE);

        this.summaryView = findViewById(R.id.qs_summary);
        this.statusView = this.findViewById(R.id.qs_status);
        this.bottomLabelView = this.findViewById(R.id.qs_bottom_label);

        // setDeviceInformation posts the text, so it appears after construction returns.
        this.setDeviceInformation(NetworkInfoHelper.getDeviceModel());

        // Starts the loop at construction. With no player it only reschedules until setExoPlayerQS
        // and start are called.
        this.startUpdates();
    }

    /**
     * Resets the buffer-health histogram to a 0–60 range with six colour bands. Each sample's
     * duration equals the next sample's timestamp, giving contiguous bands 0–1, 1–5, 5–10, 10–15,
     * 15–30 and 30–60.
     */
    private void initBufferHealthHistogram() {
        this.bufferHealthHistogram.reset();
        this.bufferHealthHistogram.setRange(0l, MAX_BUFFER_HEALTH);
        this.bufferHealthHistogram.setMaxNumColumns(MAX_COLUMNS);

        // From the third band on, each band's secondary colour repeats the primary colour of the
        // band below it.
        List<PlaybackSample> thresholds = new ArrayList<PlaybackSample>();

        PlaybackSample s1 = new PlaybackSample();
        PlaybackSample s2 = new PlaybackSample();
        PlaybackSample s3 = new PlaybackSample();
        PlaybackSample s4 = new PlaybackSample();
        PlaybackSample s5 = new PlaybackSample();
        PlaybackSample s6 = new PlaybackSample();

        s1.timestamp = 0l;
        s1.duration = 1l;
        s1.primaryColor = Color.rgb(0, 0, 0);
        s1.secondaryColor = Color.rgb(0, 0, 0);

        thresholds.add(s1);

        s2.timestamp = 1l;
        s2.duration = 5l;
        s2.primaryColor = Color.rgb(240, 127, 48);
        s2.secondaryColor = Color.rgb(204, 77, 50);

        thresholds.add(s2);

        s3.timestamp = 5l;
        s3.duration = 10l;
        s3.primaryColor = Color.rgb(254, 205, 81);
        s3.secondaryColor = Color.rgb(240, 127, 48);

        thresholds.add(s3);

        s4.timestamp = 10l;
        s4.duration = 15l;
        s4.primaryColor = Color.rgb(160, 204, 98);
        s4.secondaryColor = Color.rgb(254, 205, 81);

        thresholds.add(s4);

        s5.timestamp = 15l;
        s5.duration = 30l;
        s5.primaryColor = Color.rgb(98, 141, 203);
        s5.secondaryColor = Color.rgb(160, 204, 98);

        thresholds.add(s5);

        s6.timestamp = 30l;
        s6.duration = 60l;
        s6.primaryColor = Color.rgb(28, 78, 127);
        s6.secondaryColor = Color.rgb(98, 141, 203);

        thresholds.add(s6);

        this.bufferHealthHistogram.setValueThresholds(thresholds);
    }

    /**
     * Uses the same six colours as the buffer-health bands, over bits per second: 0–1, 1–1M,
     * 1M–2.5M, 2.5M–5M, 5M–10M and 10M–16M. The last band ends at MAX_BANDWIDTH.
     */
    private void initBandwidthHistogram() {

        this.bandwidthHistogram.reset();
        this.bandwidthHistogram.setRange(0l, MAX_BANDWIDTH);
        this.bandwidthHistogram.setMaxNumColumns(MAX_COLUMNS);

        List<PlaybackSample> thresholds = new ArrayList<PlaybackSample>();

        PlaybackSample s1 = new PlaybackSample();
        PlaybackSample s2 = new PlaybackSample();
        PlaybackSample s3 = new PlaybackSample();
        PlaybackSample s4 = new PlaybackSample();
        PlaybackSample s5 = new PlaybackSample();
        PlaybackSample s6 = new PlaybackSample();

        s1.timestamp = 0l;
        s1.duration = 1l;
        s1.primaryColor = Color.rgb(0, 0, 0);
        s1.secondaryColor = Color.rgb(0, 0, 0);

        thresholds.add(s1);

        s2.timestamp = 1l;
        s2.duration = 1000000l;
        s2.primaryColor = Color.rgb(240, 127, 48);
        s2.secondaryColor = Color.rgb(204, 77, 50);

        thresholds.add(s2);

        s3.timestamp = 1000000l;
        s3.duration = 2500000l;
        s3.primaryColor = Color.rgb(254, 205, 81);
        s3.secondaryColor = Color.rgb(240, 127, 48);

        thresholds.add(s3);

        s4.timestamp = 2500000l;
        s4.duration = 5000000l;
        s4.primaryColor = Color.rgb(160, 204, 98);
        s4.secondaryColor = Color.rgb(254, 205, 81);

        thresholds.add(s4);

        s5.timestamp = 5000000l;
        s5.duration = 10000000l;
        s5.primaryColor = Color.rgb(98, 141, 203);
        s5.secondaryColor = Color.rgb(160, 204, 98);

        thresholds.add(s5);

        s6.timestamp = 10000000l;
        s6.duration = 16000000l;
        s6.primaryColor = Color.rgb(28, 78, 127);
        s6.secondaryColor = Color.rgb(98, 141, 203);

        thresholds.add(s6);

        this.bandwidthHistogram.setValueThresholds(thresholds);
    }

    /**
     * Two bands only, 0–1 and 1–1080, inside the 0–2160 range; heights above 1080 lie beyond both
     * bands.
     */
    private void initResolutionHistogram() {

        this.resolutionHistogram.reset();
        this.resolutionHistogram.setRange(0l, MAX_RESOLUTION);
        this.resolutionHistogram.setMaxNumColumns(MAX_COLUMNS);

        List<PlaybackSample> thresholds = new ArrayList<PlaybackSample>();

        PlaybackSample s1 = new PlaybackSample();
        PlaybackSample s2 = new PlaybackSample();

        s1.timestamp = 0l;
        s1.duration = 1l;
        s1.primaryColor = Color.rgb(0, 0, 0);
        s1.secondaryColor = Color.rgb(0, 0, 0);

        thresholds.add(s1);

        s2.timestamp = 1l;
        s2.duration = 1080l;
        s2.primaryColor = Color.rgb(0, 0, 0);
        s2.secondaryColor = Color.rgb(160, 204, 98);

        thresholds.add(s2);

        this.resolutionHistogram.setValueThresholds(thresholds);
    }

    /**
     * No effect; running stays as it was.
     */
    public void onPrepared() {

    }

    /**
     * Marks the panel running, calls reset on all three histograms and posts an immediate tick.
     * That tick removes any pending delayed tick, so calling start while the loop runs does not
     * double it.
     */
    public void start() {
        this.running = true;
        this.initResolutionHistogram();
        this.initBandwidthHistogram();
        this.initBufferHealthHistogram();
        statusView.setText("init");
        // player is used without a null check, so setExoPlayerQS must come first.
        player.setStatusLabel("init");
        this.post(this.updateTask);
    }

    /**
     * No effect on running or on the loop.
     */
    public void onStop() {

    }

    /**
     * Buffering counts as running, so stats keep refreshing while the buffer fills.
     */
    public void onBuffering() {
        this.running = true;
    }

    /**
     * Stops the detailed refresh. The error text stays only until the next tick, which rewrites
     * the status from getPlaybackState.
     */
    public void onError(String error) {
        this.running = false;
        statusView.setText("ERROR " + error);
        player.setStatusLabel("ERROR " + error);
    }

    public void onPlaying() {
        this.running = true;
    }

    /**
     * Stops the periodic updates and marks the panel as released.
     */
    public void release(){
        this.running = false;
        // Removing the pending tick ends the loop; a later start or startUpdates posts it again.
        this.removeCallbacks(this.updateTask);
        statusView.setText("RELEASED");
        player.setStatusLabel("RELEASED");
    }

    /**
     * Posts a tick without touching running or the histograms; with running false, only the status
     * is refreshed.
     */
    public void startUpdates() {
        this.post(this.updateTask);
    }

    /**
     * Each of these three getters exposes the series that one histogram has been fed, one value
     * per tick.
     */
    public List<Long> getBandwithValues() {
        return this.bandwidthHistogram.getValues();
    }

    public List<Long> getBufferHealthValues() {
        return this.bufferHealthHistogram.getValues();
    }

    public List<Long> getResolutionValues() {
        return this.resolutionHistogram.getValues();
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setBottomLabelVisibility(int visibility) {
        this.bottomLabelView.setVisibility(visibility);
    }

    /**
     * Posts the change so the TextView is set from the view's message queue, which lets callers
     * use it off the UI thread; an exception during the set is caught and ignored.
     */
    public void setDeviceInformation(final String deviceInformation) {


        this.post(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaQSPanelView.this.deviceInformationView.setText(deviceInformation);
                } catch (Exception exp) {

                }
            }
        });
    }

    /**
     * Only stores the controller; it neither starts nor restarts the loop.
     */
    public void setExoPlayerQS(QsPanelController player) {
        this.player = player;
    }

    /**
     * Freezes everything but the status line; the loop keeps running.
     */
    public void onPaused() {
        this.running = false;
    }

    /**
     * The detailed refresh resumes on the next tick.
     */
    public void onResumed() {
        this.running = true;
    }

    /**
     * No effect.
     */
    public void onSeekCompleted() {
    }

}
