/*
 * Draws a standard horizontal progress bar turned a quarter turn, so its fill grows from bottom to
 * top. Measuring and sizing swap width and height so the base class works with horizontal
 * dimensions while the view takes vertical space.
 */
package com.welvelia.android.sfrsport.app.widget.gesturecontrol

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Progress bar wrapper to display vertical progress.
 *
 */
class VerticalProgressBar: ProgressBar {

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        // Rotating the canvas turns the bar's horizontal drawing into a vertical one, and the
        // translate moves the rotated drawing back inside the view.
        canvas.rotate( -90.0F )
        canvas.translate( -canvas.height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The base class measures itself as if horizontal, so a slot that is 40 wide and 300 high
        // is measured as 300 by 40.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec) // Invert horizontal and vertical.
        // Swaps the result back, so the example reports 40 wide and 300 high.
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Gives the base class the horizontal size so its drawable bounds match the rotated
        // canvas.
        super.onSizeChanged(h, w, oldh, oldw) // Invert horizontal and vertical.
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Forces a redraw after each progress change.
        invalidate()
    }
}
