/*
 * Draws the input into a bitmap of a computed target size, clipped to a rectangle with per-corner
 * radii. computeTargetSize picks the dimensions, and transform then paints them with
 * createCoverPaint. When all four radii match, a single rounded rectangle is drawn; otherwise a
 * path is built from the individual radii.
 */
package app.paint

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import androidx.annotation.Px
import androidx.core.graphics.createBitmap
import coil3.size.a_2
import coil3.size.f
import coil3.size.i
import coil3.size.j
import coil3.util.b
import coil3.util.t_2
import kotlin.math.roundToInt

class RoundedCornersTransformation(
    @Px
    private val topLeftRadius: Float = 0f,
    @Px
    private val topRightRadius: Float = 0f,
    @Px
    private val bottomLeftRadius: Float = 0f,
    @Px
    private val bottomRightRadius: Float = 0f,
) : ImageTransformation() {

    /**
     * A single radius applies to all four corners.
     */
    constructor(
        @Px radius: Float,
    ) : this(
        topLeftRadius = radius,
        topRightRadius = radius,
        bottomLeftRadius = radius,
        bottomRightRadius = radius,
    )

    /**
     * Radii are checked when the object is built, so a negative value such as -1f throws
     * IllegalArgumentException before any drawing happens.
     */
    init {
        require(topLeftRadius >= 0.0f &&
            topRightRadius >= 0.0f &&
            bottomLeftRadius >= 0.0f &&
            bottomRightRadius >= 0.0f
        ) { "All radii must be >= 0." }
    }

    /**
     * All four radii are in the key, so RoundedCornersTransformation(8f) ends in -8.0,8.0,8.0,8.0
     * and equals any other instance with the same radii.
     */
    override val cacheKey: String = "${RoundedCornersTransformation::class.qualifiedName}" +
            "-$topLeftRadius,$topRightRadius,$bottomLeftRadius,$bottomRightRadius"

    /**
     * Returns the target width and height packed into a Long, which transform reads back through
     * t_2.f and t_2.g.
     */
    private fun computeTargetSize(bitmap: Bitmap, size: i): Long {
        if (j.d(size)) {
            return t_2.b(bitmap.width, bitmap.height)
        }

        val dstWidth = size.a()
        val dstHeight = size.b()
        // When both dimensions are a_2.a_3, their values are used directly and the aspect ratio is
        // not preserved.
        if (dstWidth is a_2.a_3 && dstHeight is a_2.a_3) {
            return t_2.b(dstWidth.h(), dstHeight.h())
        }

        // Scale the bitmap to fill the requested size, unknown dimensions left unbounded
        val scale = coil3.decode.j.d(
            bitmap.width,
            bitmap.height,
            size.f().let { if (it is a_2.a_3) it.h() else Int.MIN_VALUE },
            size.e().let { if (it is a_2.a_3) it.h() else Int.MIN_VALUE },
            f.FILL,
        )

        // Both sides are scaled by the same factor, so a 300×200 bitmap with scale 0.5 becomes
        // 150×100.
        return t_2.b(
            (bitmap.width * scale).roundToInt(),
            (bitmap.height * scale).roundToInt(),
        )
    }

    override suspend fun transform(input: Bitmap, size: i): Bitmap {
        val targetSize = computeTargetSize(bitmap = input, size = size)
        val width = t_2.f(targetSize)
        val height = t_2.g(targetSize)
        val config = b.d(input)
        val output = createBitmap(width, height, config)

        val canvas = Canvas(output)
        val paint = createCoverPaint(input = input, width = width, height = height)

        // With equal radii, drawRoundRect avoids building a Path.
        if (topLeftRadius == topRightRadius &&
            topRightRadius == bottomLeftRadius &&
            bottomLeftRadius == bottomRightRadius) {
            val radius = topLeftRadius
            canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
        } else {
            // The order of this array is top-left, top-right, bottom-right, bottom-left, which is
            // the order Path.addRoundRect expects. Each corner repeats its value for x and y,
            // which gives circular corners.
            val radiiPath = floatArrayOf(
                topLeftRadius, topLeftRadius, // Top-Left
                topRightRadius, topRightRadius, // Top-Right
                bottomRightRadius, bottomRightRadius, // Bottom-Right
                bottomLeftRadius, bottomLeftRadius, // Bottom-Left
            )
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val path = Path().apply {
                addRoundRect(rect, radiiPath, Path.Direction.CW)
            }
            canvas.drawPath(path, paint)
        }

        return output
    }
}
