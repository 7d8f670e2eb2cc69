/*
 * Inflates a layout holding a vertical progress bar, a primary and a secondary text field and an
 * image, and offers small operations over them for subclasses. updateProgress sets the bar and
 * writes the same number as primary text through showMessage, so the bar and its text stay in
 * step. The secondary field is shown or hidden either by an explicit flag or by whether
 * setSecondaryMsg received text. Subclasses reach the child views through the protected fields,
 * which are assigned once in the constructor.
 */
package com.dalrera.android.tv.player.gesture.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import media.player.ui.R;

public class MediaProgress extends FrameLayout {

    private static final Logger logger = LoggerFactory.getLogger(MediaProgress.class);

    /**
     * Looked up by id in the inflated layout; if an id were missing, findViewById would return
     * null and later calls on that field would fail.
     */
    protected final VerticalProgressBar progressBar;
    protected final TextView primaryMsg;
    protected final TextView secondaryMsg;
    protected final ImageView image;

    public MediaProgress(Context context) {
        this(context, null);
    }

    public MediaProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the layout's children directly to this FrameLayout, which
        // must happen before the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.player_ui_vertical_progress, this);

        progressBar = findViewById(R.id.media_progress_bar_vertical);
        primaryMsg = findViewById(R.id.media_progress_field);
        secondaryMsg = findViewById(R.id.media_progress_secondary_field);
        image = findViewById(R.id.media_progress_image);
    }

    /**
     * The primary text is replaced on every call; the flag only changes the secondary field's
     * visibility and leaves its text as it was.
     */
    public void showMessage(String value, boolean visible) {
        primaryMsg.setText(value);

        if (visible) {
            secondaryMsg.setVisibility(VISIBLE);
        } else {
            secondaryMsg.setVisibility(GONE);
        }
    }

    public void updateProgress(int progress, boolean visible) {
        progressBar.setProgress(progress);
        // The raw value becomes the text, so progress 7 shows "7" whatever the max is; it is not a
        // percentage.
        showMessage(Integer.toString(progress), visible);
    }

    public int getMax() {
        return progressBar.getMax();
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    /**
     * Casts the bar's drawable to LayerDrawable and recolors only its last layer; SRC_IN keeps
     * that layer's shape and fills it with the given color.
     */
    protected void setProgressColor(int color) {
        LayerDrawable drawable = (LayerDrawable) progressBar.getProgressDrawable();
        if(drawable.getNumberOfLayers() > 0) {
            Drawable progressDrawable = drawable.getDrawable(drawable.getNumberOfLayers() - 1);
            progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setSecondaryMsg(String msg) {
        // Null or empty text hides the field but keeps its previous text; any other text is set
        // and the field shown.
        if (TextUtils.isEmpty(msg)) {
            this.secondaryMsg.setVisibility(GONE);
        } else {
            this.secondaryMsg.setVisibility(VISIBLE);
            this.secondaryMsg.setText(msg);
        }
    }
}
