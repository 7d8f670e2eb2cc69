/*
 * Wraps a width-by-height ARGB_8888 bitmap and a Canvas that draws filled and stroked rectangles,
 * ovals, rounded rectangles, lines and bitmaps onto it. Every shape call takes its Paint from
 * obtainPaint, which marks the surface dirty and reuses one cached Paint per color. The drawn
 * bitmap leaves through toBytes or writeImage as any Bitmap.CompressFormat, with PNG used for
 * unknown names. refresh() swaps in a blank bitmap and canvas, but only after something was drawn.
 */
package qrcode.render

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.Locale
import kotlin.math.roundToInt

open class QRCodeGraphics(@get:JvmName("getWidth") val width: Int, @get:JvmName("getHeight") val height: Int) {

    companion object {
        /**
         * Names of every CompressFormat constant on the running platform, computed once when the
         * class loads.
         */
        private val formatNames = Bitmap.CompressFormat.values().map { it.name }.toTypedArray()
        @JvmName("getFormatNames")
        fun getFormatNames(): Array<String> = formatNames
    }

    open fun getSupportedFormats(): Array<String> {
        return getFormatNames()
    }

    // Set whenever something is drawn, cleared by refresh()
    private var dirty = false

    open fun isDirty(): Boolean = dirty

    open val size: Array<Int>
        get() = arrayOf(width, height)

    protected fun createCanvas(image: Bitmap): Canvas {
        return Canvas(image)
    }

    /**
     * Created before canvas, which wraps it; refresh replaces both together.
     */
    private var bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    private var canvas = createCanvas(bitmap)
    /**
     * Holds one Paint per color whose style and stroke width are overwritten on each obtainPaint
     * call. A returned Paint therefore reflects only the most recent request for that color.
     */
    private val paintCache = mutableMapOf<Int, Paint>()

    open fun drawBackground(color: Int) {
        fillRect(0, 0, width, height, color)
    }

    fun fillOval(x: Int, y: Int, width: Int, height: Int, color: Int) {
        canvas.drawOval(toRectF(x, y, width, height), obtainPaint(color))
    }

    fun strokeOval(x: Int, y: Int, width: Int, height: Int, color: Int, thickness: Double) {
        canvas.drawOval(toRectF(x, y, width, height), obtainPaint(color, Paint.Style.STROKE, thickness))
    }

    /**
     * Converts width and height to right and bottom edges, e.g. (10, 20, 30, 40) gives Rect(10,
     * 20, 40, 60).
     */
    open fun fillRect(x: Int, y: Int, width: Int, height: Int, color: Int) {
        canvas.drawRect(Rect(x, y, width + x, height + y), obtainPaint(color))
    }

    open fun strokeRect(x: Int, y: Int, width: Int, height: Int, color: Int, thickness: Double) {
        // Insets by half the stroke so the centred stroke stays inside the box. With thickness 4,
        // box (0, 0, 100, 100) is drawn as Rect(2, 2, 98, 98).
        val inset = (thickness / 2).roundToInt()
        canvas.drawRect(Rect(x + inset, y + inset, x + width - inset, y + height - inset), obtainPaint(color, Paint.Style.STROKE, thickness))
    }

    open fun strokeLine(x: Int, y: Int, x1: Int, y1: Int, color: Int, thickness: Double) {
        canvas.drawLine(x.toFloat(), y.toFloat(), x1.toFloat(), y1.toFloat(), obtainPaint(color, Paint.Style.STROKE, thickness))
    }

    open fun drawImage(image: Bitmap, x: Int, y: Int) {
        // Marks dirty itself because this path draws without obtainPaint.
        dirty = true
        canvas.drawBitmap(image, x.toFloat(), y.toFloat(), null)
    }

    fun drawEncodedImage(array: ByteArray?, x: Int, y: Int) {
        // A null or empty array draws nothing and leaves dirty unchanged.
        if (array != null && array.isNotEmpty()) {
            val logoImap = BitmapFactory.decodeByteArray(array, 0, array.size)
            drawImage(logoImap, x, y)
        }
    }

    open fun fillRoundRect(x: Int, y: Int, width: Int, height: Int, arhWidth: Int, color: Int) {
        canvas.drawRoundRect(toRectF(x, y, width, height), arhWidth.toFloat(), arhWidth.toFloat(), obtainPaint(color))
    }

    open fun strokeRoundRect(x: Int, y: Int, width: Int, height: Int, arhWidth: Int, color: Int, thickness: Double) {
        val inset = (thickness / 2).roundToInt()
        // Shifts the origin by the inset and shrinks the size by twice it. With thickness 4, (0,
        // 0, 100, 50) becomes RectF(2, 2, 98, 48).
        canvas.drawRoundRect(toRectF(x + inset, y + inset, width - inset * 2, height - inset * 2), arhWidth.toFloat(), arhWidth.toFloat(), obtainPaint(color, Paint.Style.STROKE, thickness))
    }

    open fun toPngBytes(): ByteArray {
        return toBytes("PNG")
    }

    open fun toBytes(format: String): ByteArray {
        // The whole compressed image is buffered in memory before being returned.
        val stream = ByteArrayOutputStream()
        writeImage(stream, format)
        return stream.toByteArray()
    }


    /**
     * Returns whichever bitmap is current, so a reference taken before refresh keeps the earlier
     * drawing.
     */
    open val image: Any
        get() = bitmap

    /** [image] under the names callers use. */
    fun nativeImage(): Any = image

    fun t(): Any = image

    protected fun obtainPaint(color: Int, paintStyle: Paint.Style = Paint.Style.FILL, thickness: Double = 0.0): Paint {
        dirty = true
        var paint = paintCache[color]
        if (paint == null) {
            paint = Paint()
            paint.color = color
            paintCache[color] = paint
        }
        // Style changes only when it differs. Stroke width is always reassigned, and fills pass
        // 0.0.
        if (paint.style != paintStyle) {
            paint.style = paintStyle
        }
        paint.strokeWidth = thickness.toFloat()
        return paint
    }

    private fun toCompressFormat(format: String): Bitmap.CompressFormat {
        return try {
            // Upper-casing with Locale.ROOT lets "png" or "webp" match. Any name with no matching
            // constant throws and falls back to PNG.
            Bitmap.CompressFormat.valueOf(format.uppercase(Locale.ROOT))
        } catch (e: Throwable) {
            Bitmap.CompressFormat.PNG
        }
    }

    open fun writeImage(destination: OutputStream, format: String = "PNG", quality: Int = 100) {
        val bitmapFormat = toCompressFormat(format)
        // Quality is clamped, so 150 becomes 100 and -5 becomes 0.
        bitmap.compress(bitmapFormat, quality.coerceIn(0, 100), destination)
    }

    protected fun toRectF(x: Int, y: Int, width: Int, height: Int): RectF {
        return RectF(x.toFloat(), y.toFloat(), (x + width).toFloat(), (y + height).toFloat())
    }

    /**
     * Replaces the bitmap instead of erasing it and keeps paintCache. Calling it when nothing was
     * drawn keeps the current bitmap.
     */
    fun refresh() {
        if (dirty) {
            dirty = false
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            canvas = createCanvas(bitmap)
        }
    }
}

/** [QRCodeGraphics] under the name some callers use. */
typealias a_2 = QRCodeGraphics
