/*
 * Base for bitmap transformations identified only by cacheKey: equality, hash and string form all
 * derive from it, so any parameter that changes the output must be part of the key.
 */
package app.paint

import android.graphics.Bitmap
import coil3.size.Size

abstract class ImageTransformation {

    abstract val cacheKey: String

    abstract suspend fun transform(input: Bitmap, size: Size): Bitmap

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is ImageTransformation &&
            cacheKey == other.cacheKey
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    override fun toString(): String {
        return "${this::class.simpleName}(cacheKey=$cacheKey)"
    }
}
