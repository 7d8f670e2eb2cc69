/*
 * Adapts an ImageView as an image target: the drawable property reads and writes the view's image,
 * and two targets count as equal when they wrap the same view.
 */
package coil3.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * A [GenericViewTarget] for [ImageView]s.
 */
open class ImageViewTarget(
    override val view: ImageView,
) : GenericViewTarget<ImageView>() {

    /**
     * Assigning null clears the view's image through setImageDrawable.
     */
    override var drawable: Drawable?
        get() = view.drawable
        set(value) = view.setImageDrawable(value)

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is ImageViewTarget &&
            view == other.view
    }

    /**
     * Hashes only the view, matching equals.
     */
    override fun hashCode() = view.hashCode()

    override fun toString() = "ImageViewTarget(view=$view)"
}
