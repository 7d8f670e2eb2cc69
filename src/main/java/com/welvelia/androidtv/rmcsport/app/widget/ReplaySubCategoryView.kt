/*
 * Shows one replay sub-category as a card with a title and a cross-faded background image loaded
 * through Glide. bindTile stores the tile, sets the title, starts the image load and then restyles
 * for the current focus. setStyleDependingOnFocus can also be called on its own when focus
 * changes, and clearImage releases the image request.
 */
package com.welvelia.androidtv.rmcsport.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalrera.android.sport.gaia.model.MobileTile
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ui.PlaceholderImages

/**
 * Widget view that represent a sub category of video categories
 *
 * @constructor Constructor programmatically
 */
@StabilityInferred(parameters = 0)
class ReplaySubCategoryView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context!!, attrs, defStyleAttr) {

    /**
     * Created in the property initializer, before the init block inflates the layout;
     * Glide.with(this) ties requests to this view.
     */
    private val requestManager: RequestManager = Glide.with(this)
    private val titleView: TextView
    private val imageView: ImageView
    private val focusView: View
    private val progressBar: ProgressBar
    /**
     * Last bound tile; it is written only in bindTile.
     */
    private var tile: MobileTile? = null

    init {
        inflate(context, R.layout.item_replay_video_sub_category, this)
        titleView = findViewById(R.id.sub_category_title)
        imageView = findViewById(R.id.sub_category_image)
        focusView = findViewById(R.id.focus_view)
        progressBar = findViewById(R.id.progress_bar)
    }

    fun bindTile(tile: MobileTile) {
        this.tile = tile
        titleView.text = tile.title
        // A height query of 180 is appended to the background URL. When there is no background
        // image, the safe call keeps imageUrl null instead of producing the bare suffix.
        val imageUrl = tile.getBackgroundImage(context)?.url?.plus("?h=180")
        requestManager
            .load(imageUrl)
            .placeholder(PlaceholderImages.getPlaceholderResFor(tile, 6))
            .also {
                // The request starts here, with the cross-fade transition, into imageView.
                it.transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
            }

        // Restyling from hasFocus() keeps a rebound view consistent with its present focus.
        setStyleDependingOnFocus(hasFocus())
    }

    /**
     * Will free image resources
     */
    fun clearImage() {
        // Cancels any pending load into imageView and clears it.
        requestManager.clear(imageView)
    }

    fun setStyleDependingOnFocus(focus: Boolean) {
        // The background switches between the focused and unfocused sub-category colors, and the
        // title between rearview_white and rearview_white_40.
        focusView.setBackgroundResource(if (focus) R.color.sub_category_focused_background else R.color.sub_category_unfocused_background)
        titleView.setTextColor(
            ContextCompat.getColor(
                context, if (focus) R.color.rearview_white else R.color.rearview_white_40
            )
        )
    }

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(ReplaySubCategoryView::class.java)
    }
}
