/*
 * Draws a full-screen colored layer over an Activity's decor view with an oval hole around an
 * anchor view, and places a tips content layout beside the hole on the side with the most room.
 * Builder gathers the text, icon, layout, anchor, color, listener and flags, and build() runs the
 * init block. That block inflates the container and content, binds the content, and derives the
 * highlight oval and content margins from the anchor's on-screen rectangle. tryShow() checks two
 * persisted flags and the anchor's bounds before attaching the view, while a container tap fades
 * it out, notifies the listener and calls dismiss(), which stores the per-overlay flag, detaches
 * the view and frees the bitmap.
 */
package com.dalrera.android.services.core.sfr.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import app.common.KeyValueStoreRegistry
import resources.R
import com.dalrera.android.services.common.helper.StringHelper
import com.dalrera.android.services.common.ui.DisplayCompat
import com.dalrera.android.services.common.ui.UiUtils
import org.slf4j.LoggerFactory
import kotlin.math.min
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
class TipsOverlay(builder: Builder, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(builder.context, attrs, defStyleAttr) {

    interface OnOverlayDismissedListener {
        fun onOverlayDismissed()
    }

    companion object {
        private const val PADDING_RATIO = 0.1
        private const val ANIMATION_DURATION = 400L

        private const val PREFS_NAME = "dalrera-service-core-sfr-ui-tips"
        /**
         * Formatted with the value from computeOverlayId, so one stored flag exists per anchor id
         * and text pair.
         */
        private const val SHOWN_KEY_FORMAT = "tips_shown_%1\$s"
        /**
         * Shared by every overlay: once any overlay is shown, later launch-limited overlays are
         * refused until setLaunchShown(context, false) or resetShown clears it.
         */
        private const val LAUNCH_SHOWN_KEY = "tips_shown_since_app_launch"

        private const val ALPHA_PROPERTY = "alpha"
        private const val HIDDEN_ALPHA = 0f

        private val LOGGER = LoggerFactory.getLogger(TipsOverlay::class.java)

        /**
         * Reset shown status.
         */
        @WorkerThread
        fun resetShown(context: Context) {
            // Deleting the whole preference group clears every per-overlay flag and the launch
            // flag in one call.
            KeyValueStoreRegistry.getInstance(context).deletePreferences(PREFS_NAME, false)
        }

        /**
         * Set or reset launch specific status.
         */
        fun setLaunchShown(context: Context, shown: Boolean) {
            // Passing false lets a launch-limited overlay be shown again; tryShow passes no value
            // here but writes true itself on each successful show.
            KeyValueStoreRegistry.getInstance(context).putFlag(PREFS_NAME, LAUNCH_SHOWN_KEY, shown)
        }
    }

    private enum class Side {
        START, END, TOP, BOTTOM
    }

    /**
     * Builder class to create a [TipsOverlay] instance
     */
    open class Builder(val context: Context) {

        /**
         * Text displayed in defaut layout
         */
        var text: String? = null

        /**
         * [View] anchoring the overlay to highlight
         */
        var anchorView: View? = null

        /**
         * Presentation can be customized
         */
        @LayoutRes
        var layoutRes: Int = 0

        /**
         * Icon to display in default layout
         */
        @DrawableRes
        var iconRes: Int = 0

        /**
         * Optional listener called when the overlay is dimissed.
         */
        var listener: OnOverlayDismissedListener? = null

        /**
         * Overlay color; the themed default is used when 0
         */
        var backgroundColor: Int = 0

        /**
         * If set to false, each "show" action must follow a call to "resetShown()"
         */
        var persistentShown = true

        /**
         * If set to false, overlay can be shown again within application launch.
         */
        var launchLimited = true

        /**
         * When true, the overlay is shown even if the anchor is not fully visible on screen
         */
        var alwaysShow = false
            private set

        /**
         * See [text]
         */
        fun withText(text: String) = apply { this.text = text }

        /**
         * See [text]
         */
        fun withTextRes(@StringRes textRes: Int) = withText(context.resources.getString(textRes))

        /**
         * See [anchorView]
         */
        fun withAnchorView(view: View) = apply { this.anchorView = view }

        /**
         * MenuItem used as anchor
         */
        fun withMenuItem(menuItem: MenuItem) = apply { this.anchorView = menuItem.actionView }

        /**
         * See [listener]
         */
        fun withListener(listener: OnOverlayDismissedListener) = apply {
            this.listener = listener
        }

        /**
         * See [backgroundColor]
         */
        fun withBackgroundColor(@ColorRes backgroundColor: Int) = apply {
            // The resource is resolved to a color int right away, so backgroundColor holds a color
            // value and not a resource id.
            this.backgroundColor = ContextCompat.getColor(context, backgroundColor)
        }

        /**
         * See [persistentShown]
         */
        fun withoutPersistence() = apply {
            persistentShown = false
        }

        /**
         * See [launchLimited]
         */
        fun withoutLaunchLimit() = apply {
            launchLimited = false
        }

        /**
         * See [layoutRes]
         */
        fun withLayoutRes(@LayoutRes layoutRes: Int) = apply {
            this.layoutRes = layoutRes
        }

        /**
         * See [iconRes]
         */
        fun withIconRes(@DrawableRes iconRes: Int) : Builder {
            this.iconRes = iconRes
            return this
        }

        /**
         * Create a [TipsOverlay]
         */
        fun build(): TipsOverlay {
            return TipsOverlay(this)
        }

        /**
         * Fills the text and icon of the content layout, hiding them when not set
         */
        open fun bindTo(root: View) {
            // Views missing from the inflated layout are skipped, so a custom layout only gets
            // text or icon binding if it reuses these ids; subclasses may override to bind other
            // views.
            val textView: TextView? = root.findViewById(R.id.tips_overlay_text) as TextView?
            textView?.run {
                if (!StringHelper.isEmpty(this@Builder.text)) {
                    setText(this@Builder.text)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            val imageView: ImageView? = root.findViewById(R.id.tips_overlay_icon) as ImageView?
            imageView?.run {
                if (iconRes != 0) {
                    setImageResource(iconRes)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    private val context: Context = builder.context

    private var persistentShown = true
    private var launchLimited = true

    private var shown: Boolean = false
    private val container: ConstraintLayout
    private val contentView: View
    private val constraints: ConstraintSet = ConstraintSet()
    private val anchorView: View?
    private val overlayId: Int

    private val paint: Paint
    private var overlayBitmap: Bitmap? = null
    private val highlightRect = RectF()
    private val lastHighlightRect = RectF()
    private val anchorVisibleRect = Rect()
    private val anchorOffset = Point()
    private val anchorDrawingRect = Rect()

    private var overlayColor: Int = 0

    private var dismissing = false
    private var bottomInset = 0
    private var ignoreBounds = false

    private var listener: OnOverlayDismissedListener? = null

    private constructor(builder: Builder) : this(builder, null, 0)

    init {
        // Handle flags
        persistentShown = builder.persistentShown
        launchLimited = builder.launchLimited
        ignoreBounds = builder.alwaysShow

        setFitsSystemWindows(true)

        // Handle bottom inset to be able to show container above navigation bar if visible
        setOnApplyWindowInsetsListener { view, insets ->
            val windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
            // Only the bottom system-bar inset is kept and the insets are returned unchanged; it
            // becomes the default bottom margin in setupTipsConstraints, and margins computed
            // before the first inset dispatch use 0.
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            bottomInset = systemBarsInsets.bottom
            insets
        }

        // Create container layout
        container = LayoutInflater.from(context).inflate(R.layout.tips_overlay_container, this, false) as ConstraintLayout
        addView(container)

        container.setOnClickListener {
            animateDismiss()
            // Removing the listener after the first tap stops a second tap from starting another
            // fade-out and another dismiss.
            container.setOnClickListener(null)
        }

        // Create content layout
        contentView = LayoutInflater.from(context).inflate(if (builder.layoutRes != 0) builder.layoutRes else R.layout.tips_overlay_default_content, container, false)
        container.addView(contentView)
        // The id must be set before cloning so the ConstraintSet entries below refer to this view.
        contentView.id = R.id.tips_overlay_content
        // Cloning after the content is added captures its constraints; the four connections pin it
        // to every parent edge (0 is ConstraintSet's parent id), and the margins set later push it
        // into one region beside the highlight.
        constraints.clone(container)
        constraints.connect(R.id.tips_overlay_content, ConstraintSet.START, 0, ConstraintSet.START)
        constraints.connect(R.id.tips_overlay_content, ConstraintSet.END, 0, ConstraintSet.END)
        constraints.connect(R.id.tips_overlay_content, ConstraintSet.TOP, 0, ConstraintSet.TOP)
        constraints.connect(R.id.tips_overlay_content, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

        // A non-zero builder color wins; otherwise the themed overlayColor attribute is used, and
        // 0, fully transparent, when that attribute cannot be resolved.
        overlayColor = if (builder.backgroundColor != 0) builder.backgroundColor else UiUtils.resolveColorAttribute(context, com.dalrera.android.services.common.ui.R.attr.overlayColor)?.defaultColor ?: 0

        // Other config
        listener = builder.listener
        anchorView = builder.anchorView
        overlayId = computeOverlayId(builder)

        // Paint to be used when drawing overlay
        paint = Paint()
        setupPaint()

        // Build view. This will set the visibility of some children
        builder.bindTo(contentView)

        // Compute highlight area
        computeHighlightRect()
    }

    /**
     * Combines the anchor id and the text hash with the 31 multiplier, wrapping on Int overflow;
     * for example anchor id 5 and null text give (5 + 31) * 31 + 0 = 1116. Since it keys a
     * persisted flag, it only matches across launches while the anchor id and text stay the same.
     */
    private fun computeOverlayId(builder: Builder): Int {
        var result = (builder.anchorView?.id ?: 0) + 31
        result = result * 31 + (builder.text?.hashCode() ?: 0)
        return result
    }

    private fun computeHighlightRect() {
        // Clearing first means a null anchor leaves all three rectangles at zero instead of values
        // from an earlier call.
        anchorVisibleRect.set(0,0,0,0)
        anchorOffset.set(0, 0)
        anchorDrawingRect.set(0,0,0,0)
        anchorView?.let {
            // Fills the anchor's visible part and its offset in root-view coordinates, where the
            // offset can be negative when the anchor is partly off screen; the drawing rect gives
            // the full size, which tryShow compares against to detect clipping.
            it.getGlobalVisibleRect(anchorVisibleRect, anchorOffset)
            it.getDrawingRect(anchorDrawingRect)
        }
        val centerX = anchorVisibleRect.centerX()
        val centerY = anchorVisibleRect.centerY()
        // Padding equal to 10% of the mean of width and height; a 100 x 60 anchor gives (160 *
        // 0.1) / 2 = 8.
        val dia = (anchorVisibleRect.width() + anchorVisibleRect.height()) * PADDING_RATIO / 2.0

        // Dividing by sqrt(2) yields semi-axes whose ellipse passes through the corners of the
        // anchor enlarged by dia; for the 100 x 60 anchor centered at (200, 300) the rect is about
        // (123.6, 251.9, 276.4, 348.1).
        val left = (centerX - (anchorVisibleRect.width() + dia) / sqrt(2.0)).toFloat()
        val top = (centerY - (anchorVisibleRect.height() + dia) / sqrt(2.0)).toFloat()
        val right = (centerX + (anchorVisibleRect.width() + dia) / sqrt(2.0)).toFloat()
        val bottom = (centerY + (anchorVisibleRect.height() + dia) / sqrt(2.0)).toFloat()

        highlightRect.set(left, top, right, bottom)
        // Content margins depend on the highlight, so they are refreshed each time the highlight
        // is.
        setupTipsConstraints(highlightRect)
    }

    // Picks the side of the highlight offering the most room for the content
    private fun pickSide(rect: RectF, width: Int, height: Int): Side {
        // Room on each side is capped by the screen dimension, and only a strictly larger value
        // replaces the current pick, so ties keep the earlier side in TOP, START, END, BOTTOM
        // order. On a 1080 x 1920 screen with the rect above, TOP gives 251, START 123, END 804
        // and BOTTOM min(1080, 1572) = 1080, so BOTTOM wins.
        var result = Side.TOP
        var max = min(width, rect.top.toInt())

        var current = min(rect.left.toInt(), height)
        if (current > max) {
            max = current
            result = Side.START
        }

        current = min(width - rect.right.toInt(), height)
        if (current > max) {
            max = current
            result = Side.END
        }

        current = min(width, height - rect.bottom.toInt())
        if (current > max) {
            result = Side.BOTTOM
        }

        return result
    }

    private fun setupTipsConstraints(highlightRect: RectF) {
        val metrics = DisplayCompat.getRealMetricsForContext(context)
        val side = pickSide(highlightRect, metrics.widthPixels, metrics.heightPixels)
        var left = 0
        var right = 0
        var top = 0
        // The bottom inset is the default bottom margin, and it stays unless TOP replaces it.
        var bottom = bottomInset
        when (side) {
            Side.END -> left = highlightRect.right.toInt()
            Side.START -> right = metrics.widthPixels - highlightRect.left.toInt()
            // For TOP the bottom margin becomes the distance from the screen's bottom edge to the
            // oval's top, without the inset added.
            Side.TOP -> bottom = metrics.heightPixels - highlightRect.top.toInt()
            Side.BOTTOM ->  top = highlightRect.bottom.toInt()
        }
        constraints.setMargin(R.id.tips_overlay_content, ConstraintSet.START, left)
        constraints.setMargin(R.id.tips_overlay_content, ConstraintSet.END, right)
        constraints.setMargin(R.id.tips_overlay_content, ConstraintSet.TOP, top)
        constraints.setMargin(R.id.tips_overlay_content, ConstraintSet.BOTTOM, bottom)
        // Applying here re-lays out the container whenever the highlight is recomputed, including
        // from dispatchDraw.
        constraints.applyTo(container)
    }

    private fun animateDismiss() {
        // While dismissing, dispatchDraw stops recomputing the highlight, so the hole stays fixed
        // during the fade.
        dismissing = true
        val fadeOutAnimation = ObjectAnimator.ofFloat(this, ALPHA_PROPERTY, HIDDEN_ALPHA)
        fadeOutAnimation.setDuration(ANIMATION_DURATION)
                .addListener(object : AnimatorListenerAdapter() {

                    // The listener is cleared right after being called, and dismiss clears it too,
                    // so the notification happens at most once.
                    override fun onAnimationEnd(animation: Animator) {
                        listener?.run {
                            onOverlayDismissed()
                            listener = null
                        }
                        dismiss()
                    }
                })
        fadeOutAnimation.start()
    }

    /*
     * Setup the paint correctly to be used to tint the overlay bitmap
     */
    private fun setupPaint()  {
        // With MULTIPLY the result alpha is the source alpha times the destination alpha, so an
        // oval drawn with alpha 0 leaves a fully transparent hole in the overlay color.
        val mode = PorterDuffXfermode(android.graphics.PorterDuff.Mode.MULTIPLY)
        // As a color int 0xFFFFFF already has alpha 0; the next line sets it explicitly.
        paint.color = 0xFFFFFF
        paint.alpha = 0x00
        paint.xfermode = mode
        paint.isAntiAlias = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Create bitmap from canvas
        var bitmap = overlayBitmap
        var recreated = false
        // The bitmap is only recreated when the view size changes; while the view has no size and
        // no bitmap exists, only the children are drawn.
        if (width > 0 && height > 0 && (bitmap == null || bitmap.width != width || bitmap.height != height)) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            overlayBitmap = bitmap
            recreated = true
        }

        // Draw overlay in bitmap
        bitmap?.apply {
            // Compute inner rectangle
            if (!dismissing) {
                // Snapshotting before recomputing lets the comparison below detect anchor movement
                // such as scrolling and redraw only then.
                lastHighlightRect.set(highlightRect)
                computeHighlightRect()
            }

            // Only draw if needed
            if (recreated || lastHighlightRect != highlightRect) {
                val temp = Canvas(this)
                // Erasing before filling drops the previous hole, which otherwise would stay
                // transparent under the new overlay color.
                eraseColor(Color.TRANSPARENT);
                temp.drawColor(overlayColor)
                temp.drawOval(highlightRect, paint)
            }

            // Draw bitmap on screen
            canvas.drawBitmap(this, 0f, 0f, null)
        }

        // Add other views
        super.dispatchDraw(canvas)
    }

    /**
     * Reports the overlay's own flag, not whether the view and its ancestors are visible.
     */
    override fun isShown(): Boolean = shown

    /**
     * Dismiss the overlay. This method shall be called when a click action occurred to restore the layout.
     */
    fun dismiss() {
        // The flag is stored only for an overlay that was actually shown, so dismissing one that
        // was refused keeps it eligible.
        if (shown) {
            KeyValueStoreRegistry.getInstance(context).putFlag(PREFS_NAME, SHOWN_KEY_FORMAT.format(overlayId), true)
        }
        // The context must be an Activity, since both dismiss and tryShow cast it to reach the
        // decor view.
        shown = false
        ((context as Activity).window.decorView as ViewGroup).removeView(this)
        overlayBitmap?.let {
            if (!it.isRecycled) { it.recycle() }
        }
        // Nulling the recycled bitmap makes dispatchDraw create a fresh one if the overlay is
        // attached again.
        overlayBitmap = null
        listener = null
    }

    /**
     * Show the overlay. This method returns true when the overlay is actually shown.
     */
    fun tryShow(): Boolean {
        // Checks run in order: stored per-overlay flag, launch flag, then anchor bounds. Refusal
        // by a flag drops the listener for good, while refusal by bounds keeps it for a later
        // call.
        if (persistentShown && KeyValueStoreRegistry.getInstance(context).getBooleanWithDefault(PREFS_NAME, SHOWN_KEY_FORMAT.format(overlayId), false)) {
            listener = null
            return false
        }
        if (launchLimited && KeyValueStoreRegistry.getInstance(context).getBooleanWithDefault(PREFS_NAME, LAUNCH_SHOWN_KEY, false)) {
            listener = null
            return false
        }
        val metrics = DisplayCompat.getRealMetricsForContext(context)
        if (!ignoreBounds) {
            // A visible part smaller than the full drawing rect means the anchor is clipped; the
            // rectangles come from the latest computeHighlightRect, first run during init.
            if (anchorVisibleRect.width() < anchorDrawingRect.width() || anchorVisibleRect.height() < anchorDrawingRect.height()) {
                return false
            }
            // The offset plus the full anchor size must fit within the real display size, so an
            // anchor reaching past any screen edge is refused.
            if (anchorOffset.x < 0 || anchorOffset.x + anchorDrawingRect.width() > metrics.widthPixels) {
                return false
            }
            if (anchorOffset.y < 0 || anchorOffset.y + anchorDrawingRect.height() > metrics.heightPixels) {
                return false
            }
        }
        // A call while already shown returns false without adding the view twice.
        if (!shown) {
            shown = true
            (context as Activity).window.decorView.run {
                (this as ViewGroup).addView(this@TipsOverlay)
            }
            // Marks the launch as used so other launch-limited overlays are refused until the flag
            // is reset.
            KeyValueStoreRegistry.getInstance(context).putFlag(PREFS_NAME, LAUNCH_SHOWN_KEY, true)
            return true
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consuming every touch keeps the views beneath from receiving input while the overlay is
        // attached; the container's own click listener still handles taps on the container.
        return true // consume every touch on overlay
    }
}
