/*
 * Shows a rating as an image with a matching content description. setRating keeps only values
 * above 1 and resolves them through the Int lookups, which map 2 to 5 to drawable and string
 * resources.
 */
package app.extensions

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.res6.ResourceIds

@StringRes
fun Int.getRatingStringRes() : Int {
    // Any value other than 2 to 5 falls back to the rating 2 resource. For example, setRating with
    // 7 gets the rating 2 string.
    return when(this)
    {
        2 -> ResourceIds.Strings.rating2
        3 -> ResourceIds.Strings.rating3
        4 -> ResourceIds.Strings.rating4
        5 -> ResourceIds.Strings.rating5
        else -> ResourceIds.Strings.rating2
    }
}

@DrawableRes
fun Int.getRatingDrawableRes() : Int {
    return when(this)
    {
        2 -> ResourceIds.Drawables.rating2
        3 -> ResourceIds.Drawables.rating3
        4 -> ResourceIds.Drawables.rating4
        5 -> ResourceIds.Drawables.rating5
        else -> ResourceIds.Drawables.rating2
    }
}

/**
 * This uses the same mapping as getRatingDrawableRes but picks the alternative drawable set, which
 * setRating uses when alternative is true.
 */
@DrawableRes
fun Int.getRatingAltDrawableRes() : Int {
    return when(this)
    {
        2 -> ResourceIds.Drawables.ratingAlt2
        3 -> ResourceIds.Drawables.ratingAlt3
        4 -> ResourceIds.Drawables.ratingAlt4
        5 -> ResourceIds.Drawables.ratingAlt5
        else -> ResourceIds.Drawables.ratingAlt2
    }
}

/**
 * For example, index 1 or null sets the view to GONE, so it takes no layout space. Index 4 shows
 * the rating 4 image and description and makes the view visible again.
 */
fun ImageView.setRating(index: Int?, alternative: Boolean = false) {
    // Only values above 1 are shown; anything else hides the view
    val realIndex = if(index != null && index > 1) index else null
    if (realIndex != null) {
        setImageResource(if (alternative) realIndex.getRatingAltDrawableRes() else realIndex.getRatingDrawableRes())
        contentDescription = context.getString(realIndex.getRatingStringRes())
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}
