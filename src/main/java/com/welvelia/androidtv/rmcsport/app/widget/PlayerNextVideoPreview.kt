/*
 * Shows a next-video card: bind sets the title and subtitle, starts a Glide image load with a
 * placeholder and puts a circular progress ring into the progress image. setProgress then redraws
 * that ring's sweep. The ring drawable is created lazily on the first bind or setProgress call,
 * and the same instance is reused afterwards.
 */
package com.welvelia.androidtv.rmcsport.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvelia.androidtv.rmcsport.R
import kotlin.jvm.JvmOverloads
import org.slf4j.LoggerFactory
import ui.PlaceholderImages

class PlayerNextVideoPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        @Suppress("PrivatePropertyName", "unused")
        private val LOG = LoggerFactory.getLogger(PlayerNextVideoPreview::class.java)

        /**
         * Builds a ring with a transparent background, a white stroke and a stroke width of 10,
         * with colors resolved through the given view's resources.
         */
        private fun createProgressDrawable(context: Context, playerNextVideoPreview: PlayerNextVideoPreview): CircularProgressDrawable {
            return CircularProgressDrawable(context).apply {
                setBackgroundColor(ResourcesCompat.getColor(playerNextVideoPreview.resources, android.R.color.transparent, null))
                strokeWidth = 10f
                setColorSchemeColors(ResourcesCompat.getColor(playerNextVideoPreview.resources, android.R.color.white, null))
            }
        }
    }

    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var imageView: ImageView? = null
    private var progressImage: ImageView? = null

    private val circularProgressDrawable: CircularProgressDrawable by lazy { createProgressDrawable(context, this) }

    init {
        inflate(context, R.layout.view_player_next_video_preview, this)

        titleView = findViewById(R.id.next_video_title)
        subtitleView = findViewById(R.id.next_video_subtitle)
        imageView = findViewById(R.id.next_video_image)
        progressImage = findViewById(R.id.next_video_progress)
    }

    fun bind(imageUrl: String?, title: String?, subtitle: String?) {
        titleView?.text = title

        subtitleView?.text = subtitle

        imageView?.let {
            Glide.with(context)
                .load(imageUrl?: "")
                .apply(
                    RequestOptions
                        .placeholderOf(PlaceholderImages.getPlaceholderRes(6))
                )
                .into(it)
        }

        progressImage?.setImageDrawable(circularProgressDrawable)
    }

    /**
     * Maps progress over a span of 15000 to a sweep that starts a quarter turn back. 0 draws
     * nothing, 7500 trims from -0.25 to 0.25 (half the ring), and 15000 gives a full ring.
     */
    fun setProgress(progress: Float) {
        val interval = 15000f
        circularProgressDrawable.setStartEndTrim(-0.25f, -0.25f + (progress / interval))
    }
}
