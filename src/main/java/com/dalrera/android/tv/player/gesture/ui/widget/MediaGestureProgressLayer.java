/*
 * Overlay that shows one progress view at a time for volume, brightness or seek feedback, and
 * fades itself in and out. Each setter updates its view, makes the layer opaque at once and hides
 * the other two views. A touch mode of NONE schedules a delayed fade-out, which any later show or
 * cancelHide removes. The visible flag holds the target of the last alpha animation, so a request
 * for the state already reached starts no new animation.
 */
package com.dalrera.android.tv.player.gesture.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.media.android.tv.player.gesture.ui.GestureHandler;
import com.media.android.tv.player.gesture.ui.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Layer showing the volume, brightness and seek progress of gestures
 */

public class MediaGestureProgressLayer extends FrameLayout {

    public enum ProgressType {
        VOLUME,
        BRIGHTNESS,
        SEEK
    }

    /**
     * Delay before the fade-out starts; with FADE_DURATION_MS the layer is fully transparent about
     * 200 + 900 = 1100 ms after scheduleHide.
     */
    private static final long HIDE_DELAY_MS = 200L;

    /**
     * Fade animation duration
     */
    public static final long FADE_DURATION_MS = 900;

    public static final float ALPHA_VISIBLE = 1;
    public static final float ALPHA_HIDDEN = 0;

    /**
     * Progress bar
     */
    private final MediaProgress volumeProgress;
    private final MediaProgress brightnessProgress;
    private final SeekProgress seekProgress;
    private boolean visible;
    private boolean hidePending;

    /**
     * Fades out through animateAlpha, which first calls cancelHide; that clears hidePending and
     * removes any further copies of this runnable still posted by repeated scheduleHide calls.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animateAlpha(ALPHA_VISIBLE, ALPHA_HIDDEN, FADE_DURATION_MS);
        }
    };

    /**
     * Logger
     */
    private static final Logger logger = LoggerFactory.getLogger(MediaGestureProgressLayer.class);

    public MediaGestureProgressLayer(Context context) {
        this(context, null);
    }

    public MediaGestureProgressLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaGestureProgressLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.player_ui_gesture_layer, this);

        volumeProgress = findViewById(R.id.volume_progress);
        brightnessProgress = findViewById(R.id.brightness_progress);
        seekProgress = findViewById(R.id.seek_progress);
    }

    @Nullable
    private MediaProgress getProgressView(ProgressType type) {
        // Every ProgressType constant has a case, so the trailing null is not reached for any
        // current constant.
        switch (type) {
            case BRIGHTNESS: {
                return brightnessProgress;
            }
            case SEEK: {
                return seekProgress;
            }
            case VOLUME: {
                return volumeProgress;
            }
        }
        return null;
    }

    /**
     * Makes the whole layer opaque at once (duration 0); which child is shown is set separately by
     * showOnly.
     */
    private void showBrightnessOnly() {
        animateAlpha(ALPHA_HIDDEN, ALPHA_VISIBLE, 0);
    }

    private void showOnly(ProgressType type) {
        showBrightnessOnly();
        // show only the view we want and hide other
        for (ProgressType progressType : ProgressType.values()) {
            FrameLayout progressView = getProgressView(progressType);
            if (progressView != null) {
                progressView.setVisibility(progressType == type ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Cancels any pending hide first, so even a call that returns early still drops a scheduled
     * fade-out.
     */
    public void animateAlpha(float from, float to, long durationMs) {
        cancelHide();
        // Skips when the layer already has, or is fading to, the requested end state; only to
        // decides this, while from only sets the start alpha.
        if ((visible && (to == ALPHA_VISIBLE)) || (!visible && (to == ALPHA_HIDDEN))) {
            return;
        }
        visible = to == ALPHA_VISIBLE;

        Animation anim = new AlphaAnimation(from, to);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        anim.setDuration(durationMs);
        // Keeps the end alpha after the animation; without it the view would show at its normal
        // alpha again once the fade ends.
        anim.setFillAfter(true);
        startAnimation(anim);
    }

    public boolean isHidePending() {
        return hidePending;
    }

    public boolean isVisible() {
        return visible;
    }

    public void scheduleHide() {
        hidePending = true;
        postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    public void cancelHide() {
        removeCallbacks(hideRunnable);
        hidePending = false;
    }

    public void setSeekText(String title, String subtitle) {
        seekProgress.showSeek(title, subtitle);
        showOnly(ProgressType.SEEK);
    }

    public int getMaxVolume() {
        return volumeProgress.getMax();
    }

    public int getVolume() {
        return volumeProgress.getProgress();
    }

    public void setBrightness(int progress) {
        brightnessProgress.updateProgress(progress, false);
        showOnly(ProgressType.BRIGHTNESS);
    }

    public void setMaxBrightness(int maxProgress) {
        brightnessProgress.setMax(maxProgress);
    }

    public void setMaxVolume(int maxVolume) {
        volumeProgress.setMax(maxVolume);
    }

    /**
     * Only NONE, the end of a touch, starts a hide; every other mode leaves the layer as it is.
     */
    public void setTouchMode(final GestureHandler.TouchMode touchMode) {
        switch (touchMode) {
            case NONE: {
                scheduleHide();
                break;
            }
        }
    }

    public void setVolume(int progress) {
        volumeProgress.updateProgress(progress, false);
        showOnly(ProgressType.VOLUME);
    }
}
