/*
 * Draws recent long values as a bar chart with a fixed number of equal-width columns, fed by a
 * ring buffer. Once the buffer is full, addValue overwrites the oldest slot, and a stroked cursor
 * marks the column written last. onDraw splits each bar into an upper and a lower rectangle and
 * picks one of three scalings: per-band thresholds from setValueThresholds, a fixed range from
 * setRange, or the current min and max of the values. Drawing needs onMeasure to have run first,
 * because it sets the bounds.
 */
package com.dalrera.android.tv.v2.exoplayer.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Histogram extends View {
    private static final Logger LOG = LoggerFactory.getLogger(Histogram.class);

    /**
     * These defaults apply when the layout leaves out the matching Histogram attribute.
     */
    private float strokeWidth = 4;
    private int fillColor = Color.DKGRAY;
    private int secondaryFillColor = Color.DKGRAY;
    private int strokeColor = Color.DKGRAY;
    private long rangeStart;
    private long rangeEnd;

    /**
     * Drawing area, set in onMeasure and inset by half the stroke width.
     */
    private RectF bounds;
    private Paint strokePaint;
    private Paint fillPaint;
    private Paint secondaryFillPaint;

    /**
     * Ring buffer of at most maxNumColumns values. Once it is full, index order no longer matches
     * arrival order.
     */
    private List<Long> values = new ArrayList<>();
    private List<PlaybackSample> valueThresholds = new ArrayList<>();
    /**
     * Paired by index with valueThresholds; null until setValueThresholds runs.
     */
    private List<Paint> upperFillPaints;
    private List<Paint> lowerFillPaints;

    /**
     * Points one past the slot written last, so the cursor column is writeIndex - 1.
     */
    private int writeIndex = 0;
    /**
     * Serves as both the buffer capacity and the number of columns the width is split into, so
     * bars keep a fixed width before the buffer fills.
     */
    private int maxNumColumns = 10;
    private boolean hasRange = false;

    private RectF barRect = new RectF();
    private RectF barLowerRect = new RectF();
    private RectF cursorRect = new RectF();

    public Histogram(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        bounds = new RectF();

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.Histogram,
                0, 0);

        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        try {
            strokeWidth = a.getDimension(R.styleable.Histogram_strokeWidth, strokeWidth);
            fillColor = a.getInt(R.styleable.Histogram_fillColor, fillColor);
            secondaryFillColor = a.getInt(R.styleable.Histogram_secondaryFillColor, secondaryFillColor);
            strokeColor = a.getInt(R.styleable.Histogram_strokeColor, strokeColor);
        } finally {
            a.recycle();
        }

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);

        secondaryFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryFillPaint.setColor(secondaryFillColor);
        secondaryFillPaint.setStyle(Paint.Style.FILL);
        secondaryFillPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Example with maxNumColumns 3: adding 5, 6 and 7 appends them and leaves writeIndex at 3.
     * Adding 8 finds the buffer full, wraps writeIndex to 0 and overwrites that slot, giving [8,
     * 6, 7] with writeIndex 1. Exceptions are swallowed.
     */
    public void addValue(long value) {
        try {
            if (values != null) {

                if (values.size() >= maxNumColumns) {
                    if (writeIndex >= maxNumColumns) {
                        writeIndex = 0;
                    }

                    values.set(writeIndex, value);

                } else {
                    values.add(value);
                }

                writeIndex++;
                invalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears the values and rebuilds the three paints from the stored colors and stroke width. The
     * range and thresholds are kept.
     */
    public void reset() {
        if (values != null) {
            values.clear();
        }
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);

        secondaryFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryFillPaint.setColor(secondaryFillColor);
        secondaryFillPaint.setStyle(Paint.Style.FILL);
        secondaryFillPaint.setStrokeWidth(strokeWidth);

        writeIndex = 0;
        invalidate();
    }

    /**
     * Fixes the scale to valueMin..valueMax and clamps values into it. hasRange is never set back
     * to false, and no redraw is requested here.
     */
    public void setRange(long valueMin, long valueMax) {
        rangeStart = valueMin;
        rangeEnd = valueMax;
        hasRange = true;
    }

    public List<Long> getValues() {
        return values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // The whole area is painted with the fill color first, so it shows even when there are
            // no values.
            canvas.drawRect(bounds, fillPaint);

            if (values != null && values.size() > 0) {

                int numColumns = maxNumColumns;

                float canvasWidth = bounds.right - bounds.left;
                float canvasHeight = bounds.bottom - bounds.top;

                // Example: a 200 px area with 10 columns gives 20 px per column, whatever the
                // number of values.
                float stepSize = canvasWidth / numColumns;

                float min;
                float max;
                if (hasRange) {
                    min = rangeStart;
                    max = rangeEnd;

                } else {
                    min = Collections.min(values);
                    max = Collections.max(values);
                }

                float diff = max - min;

                for (int i = 0; i < values.size(); i++) {
                    long value = values.get(i);
                    if (hasRange && value < rangeStart) {
                        value = rangeStart;
                    }

                    if (hasRange && value > rangeEnd) {
                        value = rangeEnd;
                    }

                    // A non-empty threshold list replaces the range or min-max scaling. Each
                    // PlaybackSample's timestamp and duration act as the low and high bound of one
                    // band.
                    if (valueThresholds != null && valueThresholds.size() > 0) {

                        // Clamps the value into the span from the first band's low bound to the
                        // last band's high bound, so the list must be in ascending order for this
                        // span to cover every band.
                        if (value < valueThresholds.get(0).timestamp) {
                            value = valueThresholds.get(0).timestamp;
                        }

                        if (value > valueThresholds.get(valueThresholds.size()-1).duration) {
                            value = valueThresholds.get(valueThresholds.size()-1).duration;
                        }

                        // The first band that contains the value wins. Bounds are inclusive, so a
                        // value on a shared boundary goes to the earlier band.
                        for (int j = 0; j < valueThresholds.size(); j++) {
                            PlaybackSample p = valueThresholds.get(j);

                            if (value >= p.timestamp && value <= p.duration) {
                                Paint fillPaint = upperFillPaints.get(j);
                                Paint secondaryFillPaint = lowerFillPaints.get(j);

                                // Example: band 100..200 and value 150 give 0.5, inverted to 0.5,
                                // so the upper part takes half the height. The inversion is needed
                                // because y grows downward; it keeps the lower rectangle in
                                // proportion to the value.
                                float pValue = (float) (value - p.timestamp) / (float) (p.duration - p.timestamp);
                                pValue = 1 - pValue;
                                float height = pValue * canvasHeight;
                                barRect.set(bounds.left + (i * stepSize),
                                        bounds.top,
                                        bounds.left + (i + 1) * stepSize,
                                        bounds.top + height);

                                canvas.drawRect(barRect, fillPaint);

                                barLowerRect.set(bounds.left + (i * stepSize),
                                        bounds.top + height,
                                        bounds.left + (i + 1) * stepSize,
                                        bounds.bottom);

                                canvas.drawRect(barLowerRect, secondaryFillPaint);
                                break;
                            }
                        }
                    } else {

                        // Example: min 0, max 100 and value 25 give 0.25, inverted to 0.75, so the
                        // upper rectangle covers 75% of the height and the lower one the bottom
                        // 25%.
                        float percent = (value - min) / diff;
                        percent = 1 - percent;

                        float height = percent * canvasHeight;

                        barRect.set(bounds.left + (i * stepSize),
                                bounds.top,
                                bounds.left + (i + 1) * stepSize,
                                bounds.top + height);

                        canvas.drawRect(barRect, fillPaint);

                        barLowerRect.set(bounds.left + (i * stepSize),
                                bounds.top + height,
                                bounds.left + (i + 1) * stepSize,
                                bounds.bottom);

                        canvas.drawRect(barLowerRect, secondaryFillPaint);
                    }
                }

                // Outlines the column written last, using the stroke paint.
                cursorRect.set(bounds.left + ((writeIndex - 1) * stepSize),
                        bounds.top,
                        bounds.left + ((writeIndex) * stepSize),
                        bounds.bottom);
                canvas.drawRect(cursorRect, strokePaint);
            }
        } catch (Exception e) {
        }
    }

    /**
     * getDefaultSize takes the spec size for EXACTLY or AT_MOST and the suggested minimum for
     * UNSPECIFIED. The bounds are inset by half the stroke so the outline is not clipped: stroke 4
     * and width 100 give left 2 and right 98.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int desiredHeight = getSuggestedMinimumHeight();
        final int desiredWidth = getSuggestedMinimumWidth();

        final int height = getDefaultSize(desiredHeight, heightMeasureSpec);
        final int width = getDefaultSize(desiredWidth, widthMeasureSpec);

        setMeasuredDimension(width, height);
        bounds.set(0f + (strokeWidth / 2), 0f + (strokeWidth / 2), width - (strokeWidth / 2), height - (strokeWidth / 2));
    }

    /**
     * Takes effect on the next draw, since no invalidate is issued here.
     */
    public void setMaxNumColumns(int maxNumColumns) {
        this.maxNumColumns = maxNumColumns;
    }

    /**
     * Builds one upper and one lower paint per band, from its primaryColor and secondaryColor. The
     * list is kept by reference. A null list leaves both paint lists empty, and onDraw then falls
     * back to range or min-max scaling.
     */
    public void setValueThresholds(List<PlaybackSample> valueThresholds) {
        this.valueThresholds = valueThresholds;
        upperFillPaints = new ArrayList<>();
        lowerFillPaints = new ArrayList<>();

        if (valueThresholds != null) {
            for (int i = 0; i < valueThresholds.size(); i++) {
                PlaybackSample p = valueThresholds.get(i);

                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setColor(p.primaryColor);
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setStrokeWidth(strokeWidth);
                upperFillPaints.add(fillPaint);

                fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setColor(p.secondaryColor);
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setStrokeWidth(strokeWidth);
                lowerFillPaints.add(fillPaint);
            }
        }
    }
}
