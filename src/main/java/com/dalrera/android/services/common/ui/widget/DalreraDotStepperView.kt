package com.dalrera.android.services.common.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.dalrera.android.services.common.ui.ResourceIds
import com.dalrera.android.services.common.ui.UiUtils
import org.slf4j.LoggerFactory

/**
 * A dot stepper is like a stepper but it uses dot.
 */
@StabilityInferred(parameters = 0)
open class DalreraDotStepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ResourceIds.Attr.dotStepperViewStyle
) : View(context, attrs, defStyleAttr) {

    /**
     * Logger shared by every instance of the view.
     */
    companion object {

        private val LOGGER = LoggerFactory.getLogger(DalreraDotStepperView::class.java)
    }

    /**
     * Max dots to display.
     */
    protected var pageCount = 0

    /**
     * Current item of the [pageCount] to display.
     */
    protected var activePage = 0

    /**
     * [Drawable] that represents a step marker.
     */
    protected var markerDrawable: Drawable? = null

    /**
     * The width of the [markerDrawable].
     */
    protected var markerWidth = 0

    /**
     * The width of the [markerDrawable] and the spacing to the next marker.
     */
    protected var stepWidth = 0

    /**
     * Internal rect to store bounds of the [markerDrawable].
     */
    private val markerBounds = Rect()

    /**
     * If true every step up to the active page is drawn as selected, otherwise only the active page.
     * This is used to track completed steps.
     */
    @Suppress("PropertyName")
    protected var includePrevious = false

    /**
     * [ColorStateList] to style the [markerDrawable].
     * If null the color is not applied.
     */
    protected var markerColorStateList: ColorStateList? = null

    /**
     * Spacing between two markers.
     */
    @Suppress("PropertyName")
    protected open val spacing: Float get() = markerWidth * 0.45f

    init {

        // Attributes resolve from the layout, then the defStyleAttr theme style; the TypedArray
        // must be recycled before init ends.
        val attributes = context.obtainStyledAttributes(
            attrs,
            ResourceIds.Styleable.DotStepperView,
            defStyleAttr,
            0
        )

        includePrevious =
            attributes.getBoolean(ResourceIds.Styleable.includePreviousIndex, false)

        markerColorStateList = attributes.getColorStateList(ResourceIds.Styleable.markerColorIndex)

        // Fallback when no marker color is set: the enabled entry comes first, so it also becomes
        // defaultColor, which the unselected (empty-state) lookup falls back to.
        if (markerColorStateList == null) {
            val states = arrayOf(
                View.ENABLED_STATE_SET,
                View.SELECTED_STATE_SET,
            )

            // Missing theme attributes fall back to gray for markers and black for the selected
            // marker.
            markerColorStateList = ColorStateList(
                states,
                intArrayOf(
                    UiUtils.resolveColorAttribute(context, ResourceIds.Attr.markerColor)?.defaultColor ?: Color.GRAY,
                    UiUtils.resolveColorAttribute(context, ResourceIds.Attr.markerSelectedColor)?.defaultColor ?: Color.BLACK
                )
            )
        }

        val markerDrawable: Drawable? = attributes.getDrawable(ResourceIds.Styleable.markerDrawableIndex)
        // Uses the styled drawable first, then the default dot; if both are null, markerWidth and
        // stepWidth stay 0 and onDraw draws nothing.
        applyMarkerDrawable((markerDrawable ?: ContextCompat.getDrawable(context, ResourceIds.Drawables.dotMarker)))

        attributes.recycle()
    }

    private fun applyMarkerDrawable(markerDrawable: Drawable?) {
        this.markerDrawable = markerDrawable
        if (markerDrawable != null) {
            markerWidth = markerDrawable.intrinsicWidth
            // The 0.5 rounds the fractional spacing: markerWidth 20 gives spacing 9.0 and
            // stepWidth 29; markerWidth 10 gives 4.5 and 15.
            stepWidth = (markerWidth + 0.5f + spacing).toInt()
        }
    }

    /**
     * Draw the [markerDrawable].
     *
     * @param canvas Needed for drawing.
     * @param clipBounds The clipping rectangle.
     */
    protected fun drawMarker(canvas: Canvas?, clipBounds: Rect?) {
        if (null != canvas) {
            // Throws if clipBounds is null while a marker drawable is set.
            markerDrawable?.bounds = clipBounds!!
            markerDrawable?.draw(canvas)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        markerDrawable?.let { drawable ->

            val left: Int

            // Centers the row vertically in the padded area: height 40, no padding, minimum height
            // 20 gives top 10.
            markerBounds.top = paddingTop + ((height - paddingTop - paddingBottom - suggestedMinimumHeight) shr 1)
            markerBounds.bottom = markerBounds.top + drawable.intrinsicHeight

            /**
             * ((width + 1 - paddingLeft - paddingRight - suggestedMinimumWidth) shr 1)
             * is the translation to starting point to first marker.
             */
            left = paddingLeft + ((width + 1 - paddingLeft - paddingRight - suggestedMinimumWidth) shr 1)
            // The +1 before the halving rounds the horizontal offset up, so 5 free pixels give an
            // offset of 3.
            var markerStartLeft = left

            // A pageCount of zero draws nothing.
            for (i in 0 until pageCount) {

                // With includePrevious every step up to the active page is selected.
                val selected = if (includePrevious) {
                    i <= activePage
                } else {
                    i == activePage
                }

                // The state is set on the shared drawable before every marker so stateful
                // drawables reflect that marker's selection.
                drawable.state = if (selected) {
                    View.SELECTED_STATE_SET
                } else {
                    View.EMPTY_STATE_SET
                }

                // Let's only change the ColorFilter if a ColorStateList is not null.
                markerColorStateList?.let { colors ->
                    val color = if (selected) {
                        colors.getColorForState(View.SELECTED_STATE_SET, colors.defaultColor)
                    } else {
                        colors.getColorForState(View.EMPTY_STATE_SET, colors.defaultColor)
                    }

                    // Here we use SRC_IN because we want to keep the alpha of the original drawable as
                    // some of them might be partially transparent. We just want to change the color.
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }

                markerBounds.left = markerStartLeft
                // Each marker is markerWidth wide; the gap up to the next one comes from
                // stepWidth.
                markerBounds.right = markerStartLeft + markerWidth

                drawMarker(canvas, markerBounds)

                markerStartLeft += stepWidth
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // We pass the suggestedMinimumWidth here as the desired size not measured size.
        val width = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = resolveSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * Update layout to reflect changes in number of items and dot drawable as they determine
     * the size of this view.
     */
    private fun updateLayoutSize() {
        // The trailing gap is dropped: 3 pages with stepWidth 29 and spacing 9 give 87 - 9 = 78.
        val minWidth = pageCount * stepWidth - spacing.toInt()

        minimumWidth = minWidth
        markerDrawable?.let { minimumHeight = it.intrinsicHeight }

        // Size depends on the count, so layout is requested before the redraw.
        requestLayout()
        invalidate()
    }

    /**
     * Sets the number of steps (dots) to display.
     *
     * @param count The number of steps.
     */
    fun setMaxCount(count: Int) {
        // An unchanged count triggers no relayout.
        if (pageCount != count) {
            pageCount = count
            updateLayoutSize()
        }
    }

    /**
     * Sets the current step that is active/completed or between those.
     * Depends on [includePrevious].
     *
     * @param page The page index to select.
     */
    fun setPage(page: Int) {
        // The page does not affect size, so only a redraw is needed; a page past the count selects
        // no marker, or every marker with includePrevious.
        if (activePage != page) {
            activePage = page
            invalidate()
        }
    }
}
