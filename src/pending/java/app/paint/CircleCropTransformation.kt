/*
 * Crops a bitmap to a circle whose diameter is the shorter input side, inside a square output. For
 * example, a 400×300 input gives a 300×300 bitmap with a circle of radius 150 drawn using
 * createCoverPaint.
 */
package app.paint

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.graphics.createBitmap
import coil3.size.i
import coil3.util.b
import kotlin.math.min

class CircleCropTransformation : ImageTransformation() {

    /**
     * The key has no parameters, so all instances compare equal.
     */
    override val cacheKey: String = CircleCropTransformation::class.qualifiedName.toString()

    override suspend fun transform(input: Bitmap, size: i): Bitmap {
        val diameter = min(input.width, input.height)

        val outputConfig = b.d(input)
        val output = createBitmap(diameter, diameter, outputConfig)

        val canvas = Canvas(output)
        val paint = createCoverPaint(input = input, width = diameter, height = diameter)
        val radius = diameter / 2f
        canvas.drawCircle(radius, radius, radius, paint)

        return output
    }
}
