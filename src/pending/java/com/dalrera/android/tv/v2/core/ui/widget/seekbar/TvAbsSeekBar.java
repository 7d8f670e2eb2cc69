package com.dalrera.android.tv.v2.core.ui.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dalrera.android.tv.v2.core.ui.R;

import m.c.c;
import m.c.d_2;

/**
 * Base class for a seek bar whose thumb can be moved by touch or with the D-pad, laid out either
 * vertically or horizontally.
 */
public abstract class TvAbsSeekBar extends TvProgressBar {

    private static final c LOG = d_2.i(TvAbsSeekBar.class);

    private static final int MAX_ALPHA = 255;

    /**
     * Scratch array reused by resolveColorAttr so a lookup allocates nothing. Its only element is
     * overwritten on every call.
     */
    private static final int[] ATTR_ARRAY = new int[1];

    private Drawable thumb;

    private int thumbOffset;
    private int keyProgressIncrement = 1;

    /**
     * On touch, this offset plus the scaled value from the position of the touch will form the
     * progress value. Usually 0.
     */
    float touchProgressOffset;

    /** Whether this is user seekable. */
    boolean touchEnabled = true;

    /** Whether this is vertical seek bar or not. */
    boolean vertical = true;

    private float disabledAlpha;

    public TvAbsSeekBar(Context context) {
        super(context);
    }

    public TvAbsSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvAbsSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.TvSeekBar, defStyle, 0);

        // Orientation value 1 means vertical. A missing attribute also gives vertical.
        vertical = (a.getInt(R.styleable.TvSeekBar_android_orientation, 1) == 1);

        Drawable thumb = a.getDrawable(R.styleable.TvSeekBar_android_thumb);
        Drawable d = DrawableCompat.wrap(thumb);
        // SRC_IN keeps the thumb's alpha shape but fills it with the activated color.
        DrawableCompat.setTintMode(d, PorterDuff.Mode.SRC_IN);
        DrawableCompat.setTint(d, resolveColorAttr(context, R.attr.colorControlActivated));
        // setThumb sets thumbOffset to half the thumb size. The attribute read next overrides it
        // and falls back to that computed value, so this call must come first.
        setThumb(thumb);

        int thumbOffset = a.getDimensionPixelOffset(R.styleable.TvSeekBar_android_thumbOffset, getThumbOffset());
        setThumbOffset(thumbOffset);
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.Theme, 0, 0);
        // With the 0.5 default, a disabled bar's progress drawable gets alpha 127.
        disabledAlpha = a.getFloat(R.styleable.Theme_android_disabledAlpha, 0.5f);
        a.recycle();
    }

    /**
     * Sets the thumb that will be drawn at the end of the progress meter within the SeekBar.
     *
     * <p>If the thumb is a valid drawable (i.e. not null), half its height (vertical) or half its
     * width (horizontal) will be used as the new thumb offset.
     *
     * @param thumb Drawable representing the thumb
     */
    public void setThumb(Drawable thumb) {
        // needUpdate is true only when a different thumb replaces an existing one. The first
        // assignment skips layout here and leaves it to onSizeChanged.
        boolean needUpdate;
        // This way, calling setThumb again with the same bitmap will result in
        // it recalcuating mThumbOffset (if for example it the bounds of the
        // drawable changed)
        if (this.thumb != null && thumb != this.thumb) {
            this.thumb.setCallback(null);
            needUpdate = true;
        } else {
            needUpdate = false;
        }
        if (thumb != null) {
            thumb.setCallback(this);
            // For example, a 24 px high thumb on a vertical bar gives an offset of 12.
            if (vertical)
                thumbOffset = thumb.getIntrinsicHeight() / 2;
            else
                thumbOffset = thumb.getIntrinsicWidth() / 2;
            // this.thumb still holds the old thumb here, so this size comparison must stay before
            // the assignment below.
            if (needUpdate
                    && (thumb.getIntrinsicWidth() != this.thumb.getIntrinsicWidth()
                        || thumb.getIntrinsicHeight() != this.thumb.getIntrinsicHeight())) {
                requestLayout();
            }
        }
        this.thumb = thumb;
        invalidate();
        if (needUpdate) {
            layoutThumb(getWidth(), getHeight());
            if (thumb != null && thumb.isStateful()) {
                int[] state = getDrawableState();
                thumb.setState(state);
            }
        }
    }

    private void layoutThumb(int w, int h) {
        final Drawable d = getCurrentDrawable();
        final Drawable thumb = this.thumb;

        // layoutThumb centers the narrower of track and thumb across the bar. With thumb 30 and
        // track 10, the track is inset 10 on each side. With thumb 10 and track 30, the thumb is
        // inset 10.
        if (vertical) {
            final int thumbWidth = thumb == null ? 0 : thumb.getIntrinsicWidth();
            // maxWidth caps the track even when the view is wider.
            final int trackWidth = Math.min(maxWidth, w - getPaddingLeft() - getPaddingRight());
            final int max = getMax();
            // A max of 0 gives scale 0 instead of dividing by zero.
            float scale = max > 0 ? getProgress() / (float) max : 0;

            if (thumbWidth > trackWidth) {
                if (thumb != null) {
                    setThumbPosition(w, h, thumb, scale, 0);
                }
                int gapForCenteringTrack = (thumbWidth - trackWidth) / 2;
                if (d != null) {
                    // Canvas will be translated by the padding, so 0,0 is where we start drawing
                    d.setBounds(
                            gapForCenteringTrack,
                            0,
                            w - getPaddingRight() - gapForCenteringTrack - getPaddingLeft(),
                            h - getPaddingBottom() - getPaddingTop());
                }
            } else {
                if (d != null) {
                    // Canvas will be translated by the padding, so 0,0 is where we start drawing
                    d.setBounds(0, 0, w - getPaddingRight() - getPaddingLeft(),
                            h - getPaddingBottom() - getPaddingTop());
                }
                int gap = (trackWidth - thumbWidth) / 2;
                if (thumb != null) {
                    setThumbPosition(w, h, thumb, scale, gap);
                }
            }
        } else {
            final int thumbHeight = thumb == null ? 0 : thumb.getIntrinsicHeight();
            final int trackHeight = Math.min(maxHeight, h - getPaddingTop() - getPaddingBottom());
            final int max = getMax();
            float scale = max > 0 ? getProgress() / (float) max : 0;
            if (thumbHeight > trackHeight) {
                if (thumb != null) {
                    setThumbPosition(w, h, thumb, scale, 0);
                }
                final int gapForCenteringTrack = (thumbHeight - trackHeight) / 2;
                if (d != null) {
                    // Canvas will be translated by the padding, so 0,0 is where we start drawing
                    d.setBounds(
                            0,
                            gapForCenteringTrack,
                            w - getPaddingRight() - getPaddingLeft(),
                            h - getPaddingBottom() - gapForCenteringTrack - getPaddingTop());
                }
            } else {
                if (d != null) {
                    // Canvas will be translated by the padding, so 0,0 is where we start drawing
                    d.setBounds(0, 0, w - getPaddingRight() - getPaddingLeft(),
                            h - getPaddingBottom() - getPaddingTop());
                }
                final int gap = (trackHeight - thumbHeight) / 2;
                if (thumb != null) {
                    setThumbPosition(w, h, thumb, scale, gap);
                }
            }
        }
    }

    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public static int resolveColorAttr(Context context, int attrId) {
        ATTR_ARRAY[0] = attrId;
        TypedArray a = context.obtainStyledAttributes(null, ATTR_ARRAY);
        try {
            // An attribute the theme does not resolve yields 0.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Positions the thumb along the track. When {@code gap} is {@link Integer#MIN_VALUE}, the
     * thumb keeps its current position across the track.
     */
    private void setThumbPosition(int w, int h, Drawable thumb, float scale, int gap) {
        int thumbWidth = thumb.getIntrinsicWidth();
        int thumbHeight = thumb.getIntrinsicHeight();
        final int available;
        // The usable length is the track minus the thumb plus twice the offset. With h 200, no
        // padding, thumb 24 and offset 12, that is 200.
        if (vertical)
            available = h - getPaddingTop() - getPaddingBottom() - thumbHeight + thumbOffset * 2;
        else
            available = w - getPaddingLeft() - getPaddingRight() - thumbWidth + thumbOffset * 2;
        int thumbPos = (int) (scale * available);
        // Vertical positions are inverted so that progress grows upward. With scale 0.25 and
        // available 200, thumbPos is 150.
        if (vertical)
            thumbPos = (int) ((1f - scale) * available);

        int top, bottom, left, right;
        if (vertical) {
            top = thumbPos;
            bottom = thumbPos + thumbHeight;
            // Integer.MIN_VALUE is a sentinel: keep the thumb's current cross-axis bounds and move
            // it only along the track.
            if (gap == Integer.MIN_VALUE) {
                Rect oldBounds = thumb.getBounds();
                left = oldBounds.left;
                right = oldBounds.right;
            } else {
                left = gap;
                right = left + thumbWidth;
            }
        } else {
            left = thumbPos;
            right = thumbPos + thumbWidth;
            if (gap == Integer.MIN_VALUE) {
                Rect oldBounds = thumb.getBounds();
                top = oldBounds.top;
                bottom = oldBounds.bottom;
            } else {
                top = gap;
                bottom = top + thumbHeight;
            }
        }
        // Hotspot bounds use the same translation as onDraw, so a background ripple follows the
        // drawn thumb.
        if (vertical) {
            final Drawable background = getBackground();
            if (background != null) {
                final int offsetX = getPaddingLeft();
                final int offsetY = getPaddingTop() - thumbOffset;
                DrawableCompat.setHotspotBounds(
                        background, left + offsetX, top + offsetY, right + offsetX, bottom + offsetY);
            }
        } else {
            final Drawable background = getBackground();
            if (background != null) {
                final int offsetX = getPaddingLeft() - thumbOffset;
                final int offsetY = getPaddingTop();
                DrawableCompat.setHotspotBounds(
                        background, left + offsetX, top + offsetY, right + offsetX, bottom + offsetY);
            }
        }
        thumb.setBounds(left, top, right, bottom);
    }

    /**
     * @param thumbOffset Offset by which the thumb is drawn outside the track along the progress
     *                    direction.
     * @see #getThumbOffset()
     */
    public void setThumbOffset(int thumbOffset) {
        this.thumbOffset = thumbOffset;
        invalidate();
    }

    /**
     * Sets the number by which key presses alter the progress. A negative value is taken as its
     * absolute value.
     *
     * @see #getKeyProgressIncrement()
     */
    public void setKeyProgressIncrement(int increment) {
        // Integer.MIN_VALUE stays negative, because its negation overflows back to itself.
        this.keyProgressIncrement = increment < 0 ? -increment : increment;
    }

    /**
     * Sets the maximum progress amount of this progress bar.
     *
     * @param max the maximum amount
     */
    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        // The zero check comes first, so the division below never divides by zero. If setMax runs
        // from the superclass constructor, the field initializer has not run yet and the field
        // reads 0.
        if (keyProgressIncrement == 0 || getMax() / keyProgressIncrement > 20) {
            // Caps key navigation at about 20 steps per range. Max 1000 with increment 1 becomes
            // increment 50. Max 10 stays at 1.
            setKeyProgressIncrement(Math.max(1, Math.round(getMax()/20f)));
        }
    }

    /**
     * @return The offset used to draw the thumb.
     */
    public int getThumbOffset() {
        return thumbOffset;
    }

    @Override
    void setPositionInternal(float position, boolean fromUser) {
        super.setPositionInternal(position, fromUser);
        if (thumb != null) {
            // position is used directly as the scale fraction, and the thumb keeps its cross-axis
            // bounds.
            setThumbPosition(getWidth(), getHeight(), thumb, position, Integer.MIN_VALUE);
            // Since we draw translated, the drawable's bounds that it signals for invalidation won't
            // be the actual bounds we want invalidated, so just invalidate this whole view.
            invalidate();
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Lets the thumb's invalidation requests redraw this view.
        return who == thumb || super.verifyDrawable(who);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (thumb != null) {
            canvas.save();
            // Translate the padding. For the x, we need to allow the thumb to
            // draw in its extra space
            if (vertical) {
                // Shifting back by thumbOffset along the progress axis lets the thumb extend past
                // the track ends by that offset.
                canvas.translate(getPaddingLeft(), getPaddingTop() - thumbOffset);
                thumb.draw(canvas);
                canvas.restore();
            } else {
                canvas.translate(getPaddingLeft() - thumbOffset, getPaddingTop());
                thumb.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        Drawable progressDrawable = getProgressDrawable();
        if (progressDrawable != null) {
            progressDrawable.setAlpha(isEnabled() ? MAX_ALPHA : (int) (MAX_ALPHA * disabledAlpha));
        }

        if (thumb != null && thumb.isStateful()) {
            int[] state = getDrawableState();
            thumb.setState(state);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getCurrentDrawable();

        int thumbHeight = thumb == null ? 0 : thumb.getIntrinsicHeight();
        int thumbWidth = thumb == null ? 0 : thumb.getIntrinsicWidth();
        int dw = 0;
        int dh = 0;
        if (d != null) {
            // Content size is the larger of the thumb and the drawable clamped to min/max.
            // Drawable 400, maxWidth 300 and thumb 24 give 300.
            dw = Math.max(thumbWidth, Math.max(minWidth, Math.min(maxWidth, d.getIntrinsicWidth())));
            dh = Math.max(thumbHeight, Math.max(minHeight, Math.min(maxHeight, d.getIntrinsicHeight())));
        }
        dw += getPaddingLeft() + getPaddingRight();
        dh += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(
                resolveSizeWithState(dw, widthMeasureSpec, 0),
                resolveSizeWithState(dh, heightMeasureSpec, 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Thumb and track bounds are recomputed on every size change, including the first layout.
        layoutThumb(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent handle touches while the bar is disabled or not
        // touch-enabled.
        if (!touchEnabled || !isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                onTouchStart();
                updateProgressFromTouch(event);
                break;

            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(event);
                // The parent is blocked only once the finger moves, so a plain tap does not stop
                // parent interception.
                disallowParentIntercept();
                break;

            case MotionEvent.ACTION_UP:
                updateProgressFromTouch(event);
                onTouchEnd();

                setPressed(false);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel does not update progress, so the last position from a move stays.
                onTouchEnd();

                setPressed(false);
                invalidate();
                break;
        }
        return true;
    }

    void onTouchStart() { }

    void onTouchEnd() { }

    /**
     * Maps a touch to progress. Vertical example: height 220, padding 10, y 60 gives scale 1 -
     * 50/200 = 0.75, which is 75 of a max of 100, plus touchProgressOffset.
     */
    private void updateProgressFromTouch(MotionEvent event) {
        float scale = 1.0f;
        float progress = 0.0f;
        if (vertical) {
            int height = getHeight();
            int available = height - getPaddingTop() - getPaddingBottom();
            int y = (int) event.getY();
            // Above the top padding, scale stays 1, giving max without the offset. Below the
            // bottom padding, it gives 0.
            if (y >= getPaddingTop()) {
                if (y > height - getPaddingBottom()) {
                    scale = 0.0f;
                } else {
                    scale = 1.0f - (float) (y - getPaddingTop()) / available;
                    progress = touchProgressOffset;
                }
            }
            progress += scale * getMax();
        } else {
            int width = getWidth();
            int available = width - getPaddingLeft() - getPaddingRight();
            int x = (int) event.getX();
            if (x < getPaddingLeft()) {
                scale = 0.0f;
            } else if (x <= width - getPaddingRight()) {
                scale = (float) (x - getPaddingLeft()) / available;
                progress = touchProgressOffset;
            }
            progress += scale * getMax();
        }
        // The cast truncates toward zero.
        setProgressInternal((int) progress, true);
    }

    /**
     * Returns the amount of progress changed via the arrow keys.
     *
     * @return The amount to progress change via the arrows keys.
     * @see #setKeyProgressIncrement(int)
     *
     */
    public int getKeyProgressIncrement() {
        return keyProgressIncrement;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isEnabled()) {
            int progress = getProgress();
            if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !vertical)
                    || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && vertical)) {
                // At a limit the key is not consumed, so super.onKeyDown can handle it, for
                // example to move focus.
                if (progress > 0) {
                    setProgressInternal(progress - keyProgressIncrement, true);
                    onKeyProgressChanged();
                    return true;
                }
            }  else if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !vertical)
                    || (keyCode == KeyEvent.KEYCODE_DPAD_UP && vertical)) {
                if (progress < getMax()) {
                    setProgressInternal(progress + keyProgressIncrement, true);
                    onKeyProgressChanged();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    void onKeyProgressChanged() { }
}
