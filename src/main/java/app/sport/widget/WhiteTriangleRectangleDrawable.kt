/*
 * Fills its bounds with a white rectangle that is turned so that one long edge runs along the
 * diagonal from the bottom-left to the top-right corner. setBounds works out the angle and length,
 * and draw applies them.
 */
package app.sport.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import org.slf4j.LoggerFactory
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.sin

class WhiteTriangleRectangleDrawable : Drawable() {
    private val paint: Paint = Paint()

    private var left: Float = 0.0f

    private var bottom: Float = 0.0f

    private var width: Float = 0.0f

    private var slantLength: Float = 0.0f

    private var rotation: Float = 0.0f

    init {
        paint.setARGB(255, 255, 255, 255)
        paint.isAntiAlias = true
    }

    /**
     * @see Drawable.draw
     */
    override fun draw(canvas: Canvas) {

        val r = rotation
        val centerX = left
        val centerY = bottom

        // Saving the canvas and restoring it in finally keeps the rotation from affecting later
        // drawing on the same canvas.
        val saveCount = canvas.save()
        canvas.rotate(r, centerX, centerY)

        try {
            canvas.drawRect(left, bottom - slantLength, left + width, bottom, paint)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * @see Drawable.getOpacity
     */
    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.OPAQUE", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int {
        // -1 is PixelFormat.OPAQUE.
        return -1
    }

    /**
     * @see Drawable.setAlpha
     */
    override fun setAlpha(alpha: Int) {
    }

    /**
     * @see Drawable.setBounds
     */
    override fun setBounds(l: Int, t: Int, r: Int, b: Int) {
        super.setBounds(l, t, r, b)

        left = l.toFloat()
        bottom = b.toFloat()
        val w = (r - l).toDouble()
        width = w.toFloat()
        // a is the diagonal's angle from the vertical, and w / sin(a) is the diagonal's length.
        // For example, with w 3 and height 4, a is about 36.87 degrees, sin(a) is 0.6 and the
        // length is 5. With zero height, the division gives infinity, a becomes 90 degrees and the
        // length equals w.
        val a = atan(w / (b - t))
        rotation = (180 * a / PI).toFloat()
        slantLength = (w / sin(a)).toFloat()
    }

    /**
     * @see Drawable.setColorFilter
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(WhiteTriangleRectangleDrawable::class.java)
    }
}
