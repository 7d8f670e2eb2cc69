/*
 * Draws a horizontal row of maxCount copies of one drawable, centred inside the padding, with the
 * dot at index page shown as selected. In cumulative mode every dot up to and including page is
 * selected instead. The drawable, its optional tint and the cumulative flag come from styled
 * attributes at construction. setMaxCount resizes and relayouts the view, while setPage only
 * redraws it. Each dot's selection is expressed through its drawable state and, when a tint is
 * present, through an SRC_IN colour filter.
 */
package com.welvelia.android.sfrsport.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.welvelia.android.sfrsport.AppStyles;
import com.welvelia.android.sfrsport.R;

public class DotStepperView extends View {

    private static final m.c.c LOG = m.c.d_2.i(DotStepperView.class);

    protected int maxCount = 0;
    protected int page = 0;
    protected boolean cumulative;

    private int reserved = 0;
    protected Drawable dot = null;
    protected ColorStateList tint = null;
    protected int dotStep;
    protected int dotWidth;
    private final Rect bounds = new Rect();

    public DotStepperView(Context context) {
        this(context, null);
    }

    public DotStepperView(Context context, AttributeSet attributes) {
        this(context, attributes, R.attr.sportDotStyleStepper);
    }

    public DotStepperView(Context context, AttributeSet attributes, int defStyle) {
        super(context, attributes, defStyle);
        TypedArray a =
                context.obtainStyledAttributes(
                        attributes, AppStyles.Styleables.DotStepperView, defStyle, 0);
        // Styleable index 2 is read as the cumulative flag, index 0 as the tint and index 1 as the
        // dot drawable; all reads happen before recycle().
        cumulative = a.getBoolean(2, false);

        tint = a.getColorStateList(0);
        applyDrawable(a.getDrawable(1));

        a.recycle();
    }

    private void updateSize() {
        // Width is maxCount steps minus one trailing gap; with dotWidth 20 the spacing is 9 and
        // the step is 29, so 3 dots need 87 - 9 = 78 pixels.
        setMinimumWidth((maxCount * dotStep) - (int) getSpacing());
        if (dot != null) setMinimumHeight(dot.getIntrinsicHeight());
        requestLayout();
        invalidate();
    }

    private void applyDrawable(Drawable drawable) {
        dot = drawable;
        if (drawable != null) {
            dotWidth = drawable.getIntrinsicWidth();
            float dp = getSpacing();
            // The step is one dot width plus the spacing, rounded to the nearest pixel by the +.5f
            // before truncation; for example, 20 + 0.5 + 9 truncates to 29.
            dotStep = (int) (dotWidth + .5f + dp);
        }
    }

    protected void drawDot(Canvas canvas, Rect bounds) {
        dot.setBounds(bounds);
        dot.draw(canvas);
    }

    /**
     * Spacing scales with the dot, at 45% of its intrinsic width, so it is 0 until a drawable is
     * applied.
     */
    protected float getSpacing() {
        return 0.45f * dotWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dot == null) return;
        Rect b = bounds;
        int paddingTop = getPaddingTop();
        // Vertical centring: the space left after padding and the minimum height is halved with
        // >>1 and added below the top padding.
        b.top = paddingTop + ((getHeight() - paddingTop - getPaddingBottom() - getSuggestedMinimumHeight()) >> 1);
        b.bottom = b.top + dot.getIntrinsicHeight();
        int left = getPaddingLeft();
        // The +1 rounds the halved leftover up, so an odd extra pixel goes to the left side; for
        // example, width 101 with min width 78 gives (102-78)>>1 = 12.
        left += (getWidth() + 1 - left - getPaddingRight() - getSuggestedMinimumWidth()) >> 1;
        boolean cumulative = this.cumulative;
        int step = this.dotStep;
        for (int i = 0, c = maxCount; i < c; i++) {
            // With page 1 and three dots, cumulative mode selects dots 0 and 1, otherwise only dot
            // 1.
            boolean selected = cumulative ? (i <= page) : (i == page);
            dot.setState(selected ? SELECTED_STATE_SET : EMPTY_STATE_SET);
            if (tint != null)
                dot.setColorFilter(
                        tint.getColorForState(selected ? SELECTED_STATE_SET : EMPTY_STATE_SET, tint.getDefaultColor()),
                        PorterDuff.Mode.SRC_IN);
            b.left = left;
            b.right = (left += dotWidth);
            drawDot(canvas, b);
            // The dot's width was already added, so only the gap remains to reach the next step.
            left += step - dotWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests exactly the minimum size that updateSize set, letting resolveSize clamp it to
        // the parent's constraints.
        setMeasuredDimension(
                resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Number of dots to draw.
     *
     * @param count Max dot count.
     */
    public void setMaxCount(int count) {
        // Skipping an unchanged count avoids a needless relayout.
        if (maxCount != count) {
            maxCount = count;
            updateSize();
        }
    }

    /**
     * Index of the current page.
     */
    public void setPage(int page) {
        // Page changes only redraw, since the measured size does not depend on page.
        if (this.page != page) {
            this.page = page;
            invalidate();
        }
    }

}
