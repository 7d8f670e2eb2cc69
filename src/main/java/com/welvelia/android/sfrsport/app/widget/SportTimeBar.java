/*
 * Media3 time bar that is enabled only when enabled was requested and it is not locked. setLocked
 * reapplies the last request. Because enabled starts false, unlocking before any setEnabled call
 * leaves the bar disabled.
 */
package com.welvelia.android.sfrsport.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.DefaultTimeBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@OptIn(markerClass = UnstableApi.class)
public class SportTimeBar extends DefaultTimeBar {

    private static final Logger logger = LoggerFactory.getLogger(SportTimeBar.class);
    private boolean locked = false;
    private boolean enabled = false;
    public SportTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled  = enabled;
        // Example: enabled true and locked true passes false to the base. Unlocking then passes
        // true.
        super.setEnabled(enabled && !locked);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        setEnabled(enabled);
    }
}
