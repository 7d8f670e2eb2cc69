/*
 * FrameLayout holding a ProgressBar and a TextView from the landscape layout, fixed to the range 0
 * to 100. setProgress from CircleProgress updates both the bar and the number. Constructors that
 * receive attributes read progress and background colors, falling back to app color resources, and
 * tint the matching layers of the bar's progress drawable.
 */
package com.welvelia.android.sfrsport.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvelia.android.sfrsport.AppResources.ColorRes2;
import com.welvelia.android.sfrsport.AppResources.LayoutRes;
import com.welvelia.android.sfrsport.AppResources.StyleableRes;
import com.welvelia.android.sfrsport.AppResources.ViewIdRes;
import com.welvelia.android.sfrsport.app.utils.DrawableUtils;

import java.util.Locale;

public class LandscapeCircleProgressBar extends FrameLayout implements CircleProgress {

    private final ProgressBar progressBar;

    private final TextView progressText;

    private int progressColor;
    private int backgroundColor;
    /**
     * No AttributeSet here, so applyStyle is skipped. The drawable keeps its own colors and both
     * color fields stay 0.
     */
    public LandscapeCircleProgressBar(Context context) {
        super(context);
        inflate(getContext(), LayoutRes.landscape_circle_progress_bar, this);
        progressBar = findViewById(ViewIdRes.progress_bar);
        progressBar.setProgress(0);
        // The range is fixed at 0 to 100, so callers pass percentages.
        progressBar.setMax(100);
        progressText = findViewById(ViewIdRes.progress_text);
    }

    public LandscapeCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), LayoutRes.landscape_circle_progress_bar, this);
        progressBar = findViewById(ViewIdRes.progress_bar);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressText = findViewById(ViewIdRes.progress_text);
        applyStyle(context, attrs);
    }

    public LandscapeCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), LayoutRes.landscape_circle_progress_bar, this);
        progressBar = findViewById(ViewIdRes.progress_bar);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressText = findViewById(ViewIdRes.progress_text);
        applyStyle(context, attrs);
    }

    private void applyStyle(Context context, AttributeSet attrs) {
        // Reads this view's styleable attributes. Values missing from attrs use the color-resource
        // defaults below.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.LandscapeCircleProgressBar);
        try {
            progressColor = a.getColor(
                    StyleableRes.LandscapeCircleProgressBar_progressColor,
                    getResources().getColor(ColorRes2.circle_progress_color));
            backgroundColor = a.getColor(
                    StyleableRes.LandscapeCircleProgressBar_backgroundColor,
                    getResources().getColor(ColorRes2.circle_progress_background_color));
        } finally {
            // In finally so the TypedArray is released even if reading a color throws.
            a.recycle();
        }

        // Apply theme color to progress drawable
        LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        progressDrawable.setDrawableByLayerId(
                android.R.id.progress,
                DrawableUtils.tint(progressDrawable.findDrawableByLayerId(android.R.id.progress), progressColor)
        );
        progressDrawable.setDrawableByLayerId(
                android.R.id.background,
                DrawableUtils.tint(progressDrawable.findDrawableByLayerId(android.R.id.background), backgroundColor)
        );
        // Setting the drawable again makes the bar use the replaced layers.
        progressBar.setProgressDrawable(progressDrawable);
    }

    @Override
    public void setProgress(int progression) {
        progressBar.setProgress(progression);
        // The text shows the raw value with the default locale's digits and no percent sign.
        // ProgressBar clamps to its range, so 150 fills the bar while the text reads "150".
        progressText.setText(String.format(Locale.getDefault(), "%d", progression));
    }
}
