/*
 * Turns MediaProgress into a text-only seek readout by hiding the bar and image. showSeek puts the
 * current position in the primary field and the final position in parentheses in the secondary
 * field, e.g. "01:10" and "(05:00)".
 */
package com.dalrera.android.tv.player.gesture.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SeekProgress extends MediaProgress {

    public SeekProgress(Context context) {
        this(context, null);
    }

    public SeekProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Override style
        progressBar.setVisibility(GONE);
        image.setVisibility(GONE);
    }

    public void showSeek(String currentPosition, String finalPosition) {
        showMessage(currentPosition, true);
        final String format = "(%s)";
        // The formatted string is never empty, so setSecondaryMsg shows the field; a null position
        // would show as "(null)".
        setSecondaryMsg(String.format(format, finalPosition));
    }
}
