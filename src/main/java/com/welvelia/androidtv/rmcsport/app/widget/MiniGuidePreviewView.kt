/*
 * Shows a channel preview in one of two stacked copies of the same layout, so ViewSwitchAnimator
 * can swap between them. bindChannel stores the channel and has Glide load its white image into
 * one shared BitmapTarget. When that load finishes, fails or is cleared, the target finds
 * whichever copy is currently shown and lets its ViewHolder show the bitmap or, without one, the
 * channel title. applyLayout swaps or settles the two copies and blanks the shown one until the
 * next bitmap arrives.
 */
package com.welvelia.androidtv.rmcsport.app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.extension.getWhiteImageUrl
import com.dalrera.android.tv.live.model.Channel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.welvelia.androidtv.liveplayer.ui.widget.ViewSwitchAnimator
import com.welvelia.androidtv.rmcsport.R
import kotlin.jvm.JvmOverloads
import org.slf4j.LoggerFactory

class MiniGuidePreviewView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    /**
     * Holds one copy's three child views; being inner, it reads the outer channel when bindBitmap
     * runs, so it reflects the channel bound last.
     */
    private inner class ViewHolder(view: View) {
        private val imageView: ImageView = view.findViewById(R.id.preview_image)
        private val liveBadge: ImageView = view.findViewById(R.id.preview_live_badge)
        private val titleView: TextView = view.findViewById(R.id.preview_title)

        fun getImageView(): ImageView {
            return imageView
        }

        fun getTitleView(): TextView {
            return titleView
        }

        fun bindBitmap(bitmap: Bitmap?) {
            if (bitmap != null) {
                imageView.visibility = View.VISIBLE
                imageView.setImageBitmap(bitmap)
                titleView.visibility = GONE
                // The badge rule is the same in both branches: it is shown when no channel is
                // bound or when its isAccessEnabled is false.
                liveBadge.visibility = if (channel == null || !channel!!.isAccessEnabled) View.VISIBLE else GONE
            } else {
                imageView.visibility = GONE
                imageView.setImageBitmap(null)
                titleView.visibility = View.VISIBLE
                titleView.text = channel?.title
                liveBadge.visibility = if (channel == null || !channel!!.isAccessEnabled) View.VISIBLE else GONE
            }
        }
    }

    /**
     * One target serves both copies: each callback resolves the currently shown copy through
     * getOrShowVisible and reads its ViewHolder from the tag set in addPreviewView, so a result
     * lands on whichever copy is visible when it arrives.
     */
    private inner class BitmapTarget(view: View) : CustomViewTarget<View, Bitmap>(view) {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            val shownView = ViewSwitchAnimator.getOrShowVisible(firstView, secondView)
            val viewHolder = shownView.getTag(R.id.preview_view_holder) as ViewHolder
            viewHolder.bindBitmap(null)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val shownView = ViewSwitchAnimator.getOrShowVisible(firstView, secondView)
            val viewHolder = shownView.getTag(R.id.preview_view_holder) as ViewHolder
            viewHolder.bindBitmap(resource)
        }

        /**
         * Runs when Glide clears the target, as clearImage and bindChannel do, and reverts the
         * shown copy to the channel title.
         */
        override fun onResourceCleared(placeholder: Drawable?) {
            val shownView = ViewSwitchAnimator.getOrShowVisible(firstView, secondView)
            val viewHolder = shownView.getTag(R.id.preview_view_holder) as ViewHolder
            viewHolder.bindBitmap(null)
        }
    }

    companion object {
        @Suppress("PrivatePropertyName", "unused")
        private val LOG = LoggerFactory.getLogger(MiniGuidePreviewView::class.java)
        private const val GONE = View.GONE
    }

    private var firstView: View
    private var secondView: View

    private var channel: Channel? = null

    private var imageTarget: BitmapTarget

    init {

        // Inflated without attaching so that addPreviewView can tag, hide and add each copy
        // itself.
        firstView = LayoutInflater.from(context).inflate(R.layout.view_mini_guide_preview, this, false)
        addPreviewView(firstView)

        secondView = LayoutInflater.from(context).inflate(R.layout.view_mini_guide_preview, this, false)
        addPreviewView(secondView)

        ViewSwitchAnimator.showOnly(firstView, secondView)

        imageTarget = BitmapTarget(this)
    }

    private fun addPreviewView(view: View) {

        val previewViewHolder = ViewHolder(view)
        view.setTag(R.id.preview_view_holder, previewViewHolder)
        view.visibility = GONE
        // Both copies come from the same layout, so each gets a fresh id to stay distinct inside
        // the RelativeLayout.
        view.id = View.generateViewId()

        addView(view)
    }

    fun clearImage() {
        Glide.with(this).clear(imageTarget)
    }

    /**
     * Layouts 2 and 3 run the up or down fade swap over duration; any other value switches without
     * animation. The shown copy then gets an empty image and a hidden title, so the preview stays
     * blank until the next bitmap arrives.
     */
    fun applyLayout(layout: Int, duration: Int, animated: Boolean) {
        when(layout) {
            2 -> {
                ViewSwitchAnimator.swapUpFade(firstView, secondView, duration)
            }
            3 -> {
                ViewSwitchAnimator.swapDownFade(firstView, secondView, duration)
            }
            else -> {

                // Keep only the visible view shown

                val visibleView = ViewSwitchAnimator.getOrShowVisible(firstView, secondView)
                ViewSwitchAnimator.showOnly(ViewSwitchAnimator.getHiddenView(firstView, secondView), visibleView)
            }
        }

        val visibleView = ViewSwitchAnimator.getOrShowVisible(firstView, secondView)
        val viewHolder = visibleView.getTag(R.id.preview_view_holder) as ViewHolder
        viewHolder.getImageView().visibility = View.VISIBLE
        viewHolder.getImageView().setImageResource(0)
        viewHolder.getTitleView().visibility = GONE
    }

    fun bindChannel(channel: Channel) {

        // Clearing first cancels any pending load on the shared target before the channel changes,
        // so an older request does not deliver into the new channel's preview.
        Glide.with(this).clear(imageTarget)

        this.channel = channel

        Glide.with(this)
                .asBitmap()
                .load(channel.getWhiteImageUrl())
                .apply(RequestOptions())
                .into<BitmapTarget>(imageTarget)
    }
}
