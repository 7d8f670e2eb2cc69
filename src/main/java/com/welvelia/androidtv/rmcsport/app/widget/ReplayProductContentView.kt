/*
 * Shows one replay item as a card: a Glide-loaded poster, a title, an optional subtitle, a
 * duration label and a remaining-availability label. bindTile and bindMovie fill the same child
 * views from two model types. Both use formatDuration for the duration text and the same two-day
 * rule for availability. updateFocusStyle should run after binding, because it sets the visibility
 * of the duration and availability labels from whatever text binding left in them. clearImage
 * releases the Glide request on the poster.
 */
package com.welvelia.androidtv.rmcsport.app.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalrera.android.sport.common.utils.AvailabilityUtils
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.ProductDetails
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ui.PlaceholderImages

/**
 * Widget view that represent a replay product
 *
 * @constructor Constructor programmatically
 */
@StabilityInferred(parameters = 0)
class ReplayProductContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView
    private val availabilityView: TextView
    private val durationView: TextView
    private val titleView: TextView
    private val subtitleView: TextView
    private val progressBar: ProgressBar
    /**
     * Glide manager tied to this view; it serves both bind methods and clearImage.
     */
    private val requestManager: RequestManager
    private val backgroundView: View

    init {
        inflate(context, R.layout.view_replay_product_content, this)
        imageView = findViewById(R.id.replay_product_poster)
        availabilityView = findViewById(R.id.replay_product_availability)
        durationView = findViewById(R.id.replay_product_duration)
        titleView = findViewById(R.id.replay_product_title)
        subtitleView = findViewById(R.id.replay_product_subtitle)
        requestManager = Glide.with(this)
        backgroundView = findViewById(R.id.focus_view)
        progressBar = findViewById(R.id.progress_bar)
    }

    /**
     * Get the duration formated in string or null if duration is invalid
     */
    private fun formatDuration(seconds: Long?): String? {
        // Null, zero and negative durations return null, and both bind methods then leave
        // durationView's text as it was.
        if (seconds == null || seconds < 1) {
            // no duration set
            return null
        }

        val builder = StringBuilder()
        // The total is split into whole minutes and leftover seconds. 45 gives the seconds string
        // with 45, 120 the minute string with 2, 125 the zero string with 2 and 5, and 130 the
        // minute-second string with 2 and 10.
        if (seconds < 60) {
            builder.append(context.getString(R.string.product_duration_seconds, seconds))
        } else if (seconds % 60L == 0L) {
            builder.append(context.getString(R.string.product_duration_minute, seconds / 60L))
        } else if (seconds % 60L < 10L) {
            builder.append(context.getString(R.string.product_duration_minute_second_zero, seconds / 60L, seconds % 60L))
        } else {
            builder.append(context.getString(R.string.product_duration_minute_second, seconds / 60L, seconds % 60L))
        }
        return builder.toString()
    }

    /**
     * Bind a stacked tile into this view
     *
     * @param tile The [MobileTile] to display
     */
    fun bindTile(tile: MobileTile) {
        // titleView
        titleView.text = tile.title

        // visual
        val imageUrl = tile.getThumbnailImage(context)?.url ?: tile.getBackgroundImage(context)?.url
        // The thumbnail is preferred, with the background image as fallback. The same placeholder
        // resource is shown while loading and on load error.
        val placeHolderRes = PlaceholderImages.getPlaceholderRes(7)
        requestManager
            .load(imageUrl ?: "")
            .apply(RequestOptions.placeholderOf(placeHolderRes).error(placeHolderRes))
            .into(imageView)

        // subtitle
        tile.subtitle?.let {
            // A non-null but empty subtitle hides the view, the same as a null one.
            if (it.isNotEmpty()) {
                subtitleView.text = tile.subtitle
                subtitleView.visibility = VISIBLE
            } else {
                subtitleView.visibility = GONE
            }
        } ?: run {
            subtitleView.visibility = GONE
        }

        // tile.duration is taken as seconds here, while bindMovie converts from minutes.
        formatDuration(tile.duration?.toLong())?.apply {
            durationView.text = this
        }

        // A null or non-positive endDate leaves availabilityView untouched, and so does an end
        // more than two days away.
        tile.endDate?.let {
            if (it > 0) {
                val timeLeft = it - System.currentTimeMillis()
                // 172800000 ms is 48 h. There is no lower bound, so an endDate already past gives
                // a negative timeLeft that still reaches getRemainingTimeText. For example, an end
                // 36 h ahead gives timeLeft 129600000, which passes.
                if (timeLeft <= 172800000) {
                    // If we have less than 2 days display the availability text
                    val availabilityText = AvailabilityUtils.getRemainingTimeText(context, timeLeft)
                    if (!TextUtils.isEmpty(availabilityText)) {
                        // The visibility set here only lasts until the next updateFocusStyle call,
                        // which hides availability while the card is focused.
                        availabilityView.text = availabilityText
                        availabilityView.visibility = VISIBLE
                    } else {
                        availabilityView.visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * Bind a movie into this view
     *
     * @param movie The [ProductDetails.Movie] to display
     */
    fun bindMovie(movie: ProductDetails.Movie) {
        // titleView
        titleView.text = movie.title

        // visual
        val imageUrl = movie.landscapeImage?.url
        val placeHolderRes = PlaceholderImages.getPlaceholderRes(7)
        requestManager.load(imageUrl).apply(RequestOptions.placeholderOf(placeHolderRes).error(placeHolderRes)).into(imageView)

        // subtitle
        movie.subTitle?.let {
            if (it.isNotEmpty()) {
                subtitleView.text = movie.subTitle
                subtitleView.visibility = VISIBLE
            } else {
                subtitleView.visibility = GONE
            }
        } ?: run {
            subtitleView.visibility = GONE
        }

        // durationInMn is converted to seconds first. 90 minutes becomes 5400 seconds, which
        // divides evenly by 60 and yields the minute string with 90.
        formatDuration(movie.durationInMn?.toLong()?.times(60L))?.apply {
            durationView.text = this
        }

        // Same two-day rule as bindTile; endDateMs is compared against System.currentTimeMillis.
        movie.endDateMs?.let {
            if (it > 0) {
                val timeLeft = it - System.currentTimeMillis()
                if (timeLeft <= 172800000) {
                    // If we have less than 2 days display the availability text
                    val availabilityText = AvailabilityUtils.getRemainingTimeText(context, timeLeft)
                    if (!TextUtils.isEmpty(availabilityText)) {
                        availabilityView.text = availabilityText
                        availabilityView.visibility = VISIBLE
                    } else {
                        availabilityView.visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * Will free image resources
     */
    fun clearImage() {
        // Cancels any pending Glide load into the poster and clears the image it shows.
        requestManager.clear(imageView)
    }

    /**
     * Update focus style
     *
     * @param focus true to display the view with "a focused image state" and false for a "not focused image state"
     */
    fun updateFocusStyle(focus: Boolean) {
        // The focused state uses a drawable resource and the unfocused state a color resource;
        // ContextCompat.getDrawable accepts either.
        backgroundView.background = ContextCompat.getDrawable(context, if (focus) R.drawable.card_focused_background else R.color.card_unfocused_background)

        // subtitle
        subtitleView.setTextColor(
            ContextCompat
                .getColor(
                    context,
                    if (focus) R.color.rearview_white else R.color.rearview_white_40
                )
        )

        // Duration and availability never show together. Duration appears only when focused and
        // availability only when unfocused, and each only if binding set non-empty text.
        if (focus && durationView.text.toString().isNotEmpty()) {
            durationView.visibility = VISIBLE
        } else {
            durationView.visibility = GONE
        }

        if (!focus && availabilityView.text.toString().isNotEmpty()) {
            availabilityView.visibility = VISIBLE
        } else {
            availabilityView.visibility = GONE
        }
    }

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(ReplayProductContentView::class.java)
    }
}
