/*
 * Draws a standard ProgressBar turned on its side. Measuring swaps the width and height specs and
 * then swaps the result back. Size changes are passed on swapped as well, and drawing rotates the
 * canvas so the bar fills from bottom to top.
 */
package com.dalrera.android.tv.player.gesture.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar {

    public VerticalProgressBar(Context context) {
        super(context);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas c) {
        // After rotate(-90) and translate(-h, 0), a point (x, y) lands at (y, h - x), so the bar's
        // start at x = 0 is drawn at the bottom edge and its end at the top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The explicit invalidate schedules onDraw so the rotated drawing reflects the new value.
        super.setProgress(progress);
        invalidate();
    }
}
