/*
 * Seek bar that keeps the requested enabled state apart from a lock. While locked it is always
 * disabled, and unlocking brings back the last requested state. It can also hide its thumb by
 * setting alpha to zero while keeping the drawable. Listeners are wrapped in a delegating wrapper
 * before reaching the base class.
 */
package com.welvelia.android.sfrsport.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.welvelia.android.sfrsport.AppResources.StyleRes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiveSeekBar extends AppCompatSeekBar {
    private static final Logger logger = LoggerFactory.getLogger(LiveSeekBar.class);

    private boolean locked;

    /**
     * Last state requested through setEnabled (at first the view's own), applied again once the bar
     * is unlocked.
     */
    private boolean enabled;

    private boolean thumbHidden;
    private Drawable thumb;

    public LiveSeekBar(Context context) {
        this(context, null);
    }

    public LiveSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, StyleRes.liveSeekBarStyle);
    }

    public LiveSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Seeds the remembered state from what the base constructor left, so a later unlock
        // restores it.
        enabled = isEnabled();
    }

    /**
     * Example: setEnabled(true) then setLocked(true) disables the bar. setLocked(false) then
     * enables it again, because enabled stayed true.
     */
    private void updateEnabledState() {
        if (locked) {
            super.setEnabled(false);
        } else {
            super.setEnabled(enabled);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateEnabledState();
    }

    public void setHideThumb(boolean hidden) {

        // Skipping repeated calls avoids extra mutate and alpha work.
        if (thumbHidden == hidden) {
            return;
        }

        thumbHidden = hidden;
        if (!hidden) {
            // mutate keeps the alpha change from affecting other drawables that share this
            // drawable's state. The thumb is installed again because setThumb passes null to the
            // base while hidden.
            thumb.mutate().setAlpha(255);
            super.setThumb(thumb);
        } else {
            thumb.mutate().setAlpha(0);
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        updateEnabledState();
    }

    @Override
    public void setOnSeekBarChangeListener(final OnSeekBarChangeListener l) {
        // null is passed through unwrapped, which clears the listener.
        super.setOnSeekBarChangeListener(l != null ? new SeekBarListenerWrapper(l) : null);
    }

    @Override
    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        // While hidden the drawable is only stored, and the base gets null. setHideThumb(false)
        // installs it later.
        super.setThumb(thumbHidden ? null : thumb);
    }

    /**
     * Forwards each callback unchanged to the wrapped listener.
     */
    private static class SeekBarListenerWrapper implements OnSeekBarChangeListener {
        private static final Logger logger = LoggerFactory.getLogger(SeekBarListenerWrapper.class);

        @NonNull
        private final OnSeekBarChangeListener delegate;
        public SeekBarListenerWrapper(@NonNull OnSeekBarChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            delegate.onProgressChanged(seekBar, progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            delegate.onStartTrackingTouch(seekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            delegate.onStopTrackingTouch(seekBar);
        }
    }
}
