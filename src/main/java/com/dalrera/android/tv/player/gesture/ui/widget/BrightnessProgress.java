/*
 * A MediaProgress that only sets its look: every constructor ends in the three-argument one, which
 * sets the brightness icon and the bar color.
 */
package com.dalrera.android.tv.player.gesture.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.media.android.tv.player.gesture.ui.R;

/**
 * Brightness progress layout
 */
public class BrightnessProgress extends MediaProgress {

    public BrightnessProgress(Context context) {
        this(context, null);
    }

    public BrightnessProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrightnessProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Relies on the superclass constructor having already assigned the inherited image field.
        image.setImageResource(R.drawable.player_ui_ic_control_brightness);
        setProgressColor(ContextCompat.getColor(context, R.color.media_player_brightness_color_bar));
    }
}
