/*
 * Wraps a SeekBar and a non-interactive ProgressBar that receive the same max, secondary progress
 * and progress, showing one of them depending on whether seeking is allowed, plus a
 * current-position label and a live label. Secondary progress holds the available extent, and user
 * drags are capped to getSecureMediaDurationForSeeking. During a touch the listener gets
 * onStartTracking, then onProgressChanged2 for each move, then onSeekCompleted. The live label is
 * placed at the secondary progress, and its position is converted back into liveStartPosition,
 * which decides whether a released drag snaps to the available end and whether the label turns
 * red. Both labels are repositioned after each layout pass through a posted runnable.
 */
package com.dalrera.android.tv.player.gesture.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import media.player.ui.R;

public class MediaSeekBar extends RelativeLayout {

    private static final Logger logger = LoggerFactory.getLogger(MediaSeekBar.class);
    /**
     * Subtracted from max once secondary progress has reached max, so seeking stops short of the
     * end; max 60000 gives a limit of 59000.
     */
    private static final int SEEK_MARGIN_MS = 1000;
    private SeekListener seekListener;
    private SeekBar seekBar;
    private ProgressBar progressBar;
    private TextView liveIndicator;
    private TextView currentIndicator;
    /**
     * Progress value at the live label's left edge, computed in layoutLiveIndicator; while it is
     * 0, isAtLiveEdge is false and no snapping happens.
     */
    private long liveStartPosition = 0L;
    /**
     * Progress when the current touch began, passed with every onProgressChanged2 so the listener
     * can relate the drag to its start.
     */
    private int trackingStartPosition = 0;
    private boolean seekable;
    private boolean liveIndicatorVisible = false;
    private boolean tracking = false;

    public MediaSeekBar(Context context) {
        this(context, null);
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.player_ui_media_seekbar, this);
        seekBar = findViewById(R.id.media_seekbar);
        progressBar = findViewById(R.id.media_progress_bar);
        currentIndicator = findViewById(R.id.media_seekbar_progress_current_indicator);

        // Starts with the SeekBar visible and the ProgressBar hidden.
        setSeekable(true);

        // Applies only on API level 21 exactly; other versions leave the thumb as the layout
        // defines it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.DST_IN);
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls arrive with fromUser false and are ignored, so
                // position updates from outside never reach the listener.
                if (fromUser) {
                    // With secondary 30000 and max 60000, a drag to 45000 is set back to 30000
                    // before the listener sees it; that setProgress re-enters with fromUser false,
                    // so it does not recurse.
                    if (progress > getSecureMediaDurationForSeeking()) {
                        progress = (int) getSecureMediaDurationForSeeking();
                        seekBar.setProgress(progress);
                    }

                    if (seekListener != null) {
                        seekListener.onProgressChanged2(progress, trackingStartPosition);
                    }
                    updateLiveIndicator();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                // Recorded before notifying so later onProgressChanged2 calls can report it.
                trackingStartPosition = seekBar.getProgress();
                if (seekListener != null) {
                    seekListener.onStartTracking(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();

                // Checked while tracking is still true, because isAtLiveEdge requires it;
                // releasing at or beyond liveStartPosition jumps to the seekable limit.
                if (isAtLiveEdge()) {
                    progress = (int) getSecureMediaDurationForSeeking();
                    seekBar.setProgress(progress);
                }

                tracking = false;
                if (seekListener != null) {
                    long mediaDuration = getSecureMediaDurationForSeeking();
                    // Caps once more against the limit, so a progress of 59500 with a limit of
                    // 59000 is reported as 59000.
                    seekListener.onSeekCompleted(Math.min(progress, mediaDuration));
                }
                // Runs after tracking is cleared, so the rule that keeps the label up during a
                // drag no longer applies.
                updateLiveIndicator();
            }
        });

        liveIndicator = findViewById(R.id.media_seekbar_live_indicator);
    }

    /**
     * Padding and position math follow whichever bar is currently shown.
     */
    private View getProgressView() {
        if (this.seekable) {
            return seekBar;
        } else {
            return progressBar;
        }
    }

    /**
     * By operator precedence the last group reads (progress below a positive secondary) or
     * (dragging while the label is already visible); the middle term hides the label once
     * secondary is positive and has reached max. With max 100, secondary 80 and progress 50 it
     * shows; with secondary 100 it hides.
     */
    private boolean shouldShowLiveIndicator() {
        return liveIndicatorVisible &&
                !(seekBar.getSecondaryProgress() > 0 && seekBar.getSecondaryProgress() >= seekBar.getMax()) &&
                (seekBar.getProgress() < seekBar.getSecondaryProgress() && seekBar.getSecondaryProgress() > 0 || tracking && liveIndicator.getVisibility() == VISIBLE);
    }

    private boolean isAtLiveEdge() {
        return tracking && seekBar.getProgress() >= liveStartPosition && liveStartPosition > 0;
    }

    public int getMaxMs() {
        return seekBar.getMax();
    }

    /**
     * Reports the shown bar's padding instead of this layout's own, which getProgressExactCenterX
     * and layoutCurrentIndicator rely on.
     */
    @Override
    public int getPaddingLeft() {
        return getProgressView().getPaddingLeft();
    }

    @Override
    public int getPaddingRight() {
        return getProgressView().getPaddingRight();
    }

    private void updateLiveIndicator() {
        if (shouldShowLiveIndicator()) {
            updateLiveIndicatorVisibility(true);

            int color = ContextCompat.getColor(getContext(), isAtLiveEdge() ? R.color.core_ui_color_red : R.color.core_ui_color_white);
            liveIndicator.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            updateLiveIndicatorVisibility(false);
        }
    }

    public long getProgress() {
        return seekBar.getProgress();
    }

    /**
     * With width 1000, padding 20 on each side and progress 30000 of 60000: padded width 960,
     * ratio 0.5, result 20 + 480 = 500. A max of 0 makes the float division yield NaN or infinity
     * rather than throw.
     */
    public long getProgressExactCenterX() {
        final int paddedWidth = getWidth() - getProgressView().getPaddingLeft() - getProgressView().getPaddingRight();
        final float percent = ((float) getProgress()) / getMaxMs();
        return getPaddingLeft() + (int) (paddedWidth * percent);
    }

    /**
     * Returns secondary progress while it is below max, otherwise max minus the margin, floored at
     * 0; max 500 with secondary 500 gives -500, returned as 0.
     */
    public long getSecureMediaDurationForSeeking() {
        long mediaDuration = seekBar.getSecondaryProgress() < seekBar.getMax() ? seekBar.getSecondaryProgress() : seekBar.getMax() - SEEK_MARGIN_MS;
        return mediaDuration < 0 ? 0 : mediaDuration;
    }

    public boolean isTracking() {
        return tracking;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Deferred with post so positions use the finished layout and the setLayoutParams calls
        // below do not run inside this layout pass.
        currentIndicator.post(new Runnable() {
            @Override
            public void run() {
                layoutLiveIndicator();
                layoutCurrentIndicator();
            }
        });
    }

    private void layoutCurrentIndicator() {
        final int indicatorWidth = currentIndicator.getWidth();
        // A zero width means the views have not been measured yet, so positioning is skipped.
        if (indicatorWidth > 0 && getWidth() > 0) {
            int centeredX = (int) getProgressExactCenterX() - indicatorWidth / 2;
            int minX = getPaddingLeft();
            int maxX = getWidth() - getPaddingRight() - indicatorWidth;
            // Clamps the centered position into the padded area; with minX 20 and maxX 900, 5
            // becomes 20 and 950 becomes 900.
            final int newLeftMargin = centeredX <= minX ? minX : centeredX > maxX ? maxX : centeredX;
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) currentIndicator.getLayoutParams();
            // Updating only on change stops a loop: setting params triggers another layout, which
            // posts again but then finds the margin unchanged.
            if (layoutParams.leftMargin != newLeftMargin) {
                layoutParams.leftMargin = newLeftMargin;
                currentIndicator.setLayoutParams(layoutParams);
                currentIndicator.requestLayout();
            }
        }
    }

    private void layoutLiveIndicator() {
        if (shouldShowLiveIndicator()) {
            liveIndicator.setVisibility(VISIBLE);

            LayoutParams layoutParams = (LayoutParams) liveIndicator.getLayoutParams();
            long seekBarPaddingLeft = seekBar.getPaddingLeft();
            long seekBarTrueWidth = seekBar.getMeasuredWidth() - seekBarPaddingLeft - seekBar.getPaddingRight();
            long seekBarMaxMargin = seekBarPaddingLeft + seekBarTrueWidth - liveIndicator.getMeasuredWidth();
            // With left padding 16, true width 968, secondary 45000 and max 60000: 16 +
            // 968*45000/60000 = 742, capped so the label stays inside the track. Multiplying in
            // long before dividing keeps precision.
            long moveTo = Math.min(seekBarPaddingLeft + seekBarTrueWidth * seekBar.getSecondaryProgress() / seekBar.getMax(), seekBarMaxMargin);

            if (moveTo != layoutParams.leftMargin) {
                layoutParams.leftMargin = (int) moveTo;
                liveIndicator.setLayoutParams(layoutParams);
                // Maps the margin back to a progress value: (742 - 16) * 60000 / 968 = 45000. When
                // the cap applied, the result falls below secondary progress.
                liveStartPosition = seekBar.getMax() * (layoutParams.leftMargin - seekBarPaddingLeft) / seekBarTrueWidth;
            }
        } else {
            // INVISIBLE keeps the label's space in the layout.
            liveIndicator.setVisibility(INVISIBLE);
        }
    }

    public void setCurrentIndicatorVisible(boolean visible) {
        currentIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            // Repositions at once rather than waiting for the next layout pass.
            layoutCurrentIndicator();
        }
    }

    public void setCurrentIndicatorText(String text) {
        // Empty text only clears the label and skips repositioning.
        if (TextUtils.isEmpty(text)) {
            currentIndicator.setText("");
        } else {
            currentIndicator.setText(text);
            if (currentIndicator.getVisibility() == VISIBLE) {
                layoutCurrentIndicator();
            }
        }
    }

    /**
     * Calls layoutLiveIndicator directly, so the label's color is not refreshed here.
     */
    public void setLiveIndicatorVisible(boolean visible) {
        liveIndicatorVisible = visible;
        layoutLiveIndicator();
    }

    /**
     * When true, layoutLiveIndicator checks shouldShowLiveIndicator again itself.
     */
    private void updateLiveIndicatorVisibility(boolean visible) {
        if (!visible) {
            liveIndicator.setVisibility(INVISIBLE);
        } else {
            layoutLiveIndicator();
        }
    }

    public void setMax(int maximum) {
        // Both bars get the same max so switching with setSeekable shows the same state.
        seekBar.setMax(maximum);
        progressBar.setMax(maximum);
        updateLiveIndicator();
    }

    public void setMaxAvailable(int maxAvailable) {
        // Setting 0 first makes ProgressBar see a changed value, so it refreshes even when the
        // same extent is repeated.
        seekBar.setSecondaryProgress(0);
        seekBar.setSecondaryProgress(maxAvailable);
        progressBar.setSecondaryProgress(maxAvailable);
        updateLiveIndicator();
    }

    public void setOnSeekBarChangeListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    /**
     * Does not refresh the live label; that happens on the next setMax, setMaxAvailable, drag or
     * layout pass.
     */
    public void setProgress(int position) {
        seekBar.setProgress(position);
        progressBar.setProgress(position);
    }

    /**
     * The hidden bar is INVISIBLE rather than GONE, so it keeps its space and the layout does not
     * shift.
     */
    public void setSeekable(boolean seekable) {
        this.seekable = seekable;

        if (seekable) {
            seekBar.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            seekBar.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public interface SeekListener {
        void onSeekCompleted(final long position);

        void onProgressChanged2(final long currentPosition, final long startSeekPosition);

        void onStartTracking(final long currentPosition);
    }
}
