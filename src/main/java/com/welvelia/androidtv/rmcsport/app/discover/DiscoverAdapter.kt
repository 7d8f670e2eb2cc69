/*
 * Feeds a RecyclerView from one of two item lists, media contents or mobile tiles, and shows only
 * one of them at a time. Each submit call empties the other list, stores a copy of the new one and
 * redraws every row. Item count and binding both use mediaContents while it is non-empty and
 * mobileTiles otherwise. Each ItemViewHolder remembers the single item it shows. On focus changes
 * it uses that item to switch the overlay, idle icon, duration and text colours. On click it hands
 * the item and its whole list to the listener.
 */
package com.welvelia.androidtv.rmcsport.app.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.sport.common.model.RmcSportNonLinearMediaContent
import com.dalrera.android.sport.gaia.model.MobileTile
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.LoggerFactory
import ui.PlaceholderImages
import ui.TimeFormatter

/**
 * Adapter that creates the item view and loads the image url
 * @param listener OnItemClickListener
 *
 */
class DiscoverAdapter internal constructor(private val listener: OnItemClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only one of these two lists is meant to hold items at a time; each submit method clears the
     * other list.
     */
    private var mediaContents: ArrayList<RmcSportNonLinearMediaContent> = arrayListOf()
    private var mobileTiles: ArrayList<MobileTile> = arrayListOf()

    /**
     * Submit the media content list and refresh the UI
     * @param playlist List<RmcSportNonLinearMediaContent>
     */
    fun submitMediaContents(playlist: List<RmcSportNonLinearMediaContent>) {
        // Clearing the tiles first matters because count and binding fall back to mobileTiles
        // whenever mediaContents is empty. For example, 5 tiles followed by an empty playlist
        // gives a count of 0, not 5.
        mobileTiles.clear()
        // Storing a new ArrayList means later changes to the caller's list do not change what the
        // adapter shows.
        mediaContents = ArrayList(playlist)
        notifyDataSetChanged()
    }

    /**
     * Submit the mobile tile list and refresh the UI
     * @param mobileTiles List<MobileTile>
     */
    fun submitMobileTiles(mobileTiles: List<MobileTile>) {
        mediaContents.clear()
        this.mobileTiles = ArrayList(mobileTiles)
        notifyDataSetChanged()
    }

    /**
     * Media contents take priority. With 3 media contents and 0 tiles this returns 3, and with
     * both lists empty it returns 0.
     */
    override fun getItemCount(): Int {
        if (mediaContents.isNotEmpty()) {
            return mediaContents.size
        }
        return mobileTiles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This must make the same choice as getItemCount, so that position stays within the list
        // it indexes.
        if (mediaContents.size > 0) {
            (holder as ItemViewHolder).bindMediaContent(mediaContents[position])
        } else {
            (holder as ItemViewHolder).bindMobileTile(mobileTiles[position])
        }
    }

    /**
     * There is one view type, so every row inflates the same card layout, whatever its item kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.discover_content_item, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Each callback also receives the adapter's current list, so the receiver can see the item's
     * neighbours.
     */
    interface OnItemClickListener {
        /**
         * Called when item is clicked (MediaContent list use case)
         * @param mediaContent RmcSportNonLinearMediaContent
         * @param mediaContents ArrayList<RmcSportNonLinearMediaContent>
         */
        fun onMediaContentClick(mediaContent: RmcSportNonLinearMediaContent, mediaContents: ArrayList<RmcSportNonLinearMediaContent>)

        /**
         * Called when item is clicked (MobileTile list use case)
         * @param mobileTile MobileTile
         * @param mobileTiles ArrayList<MobileTile>
         */
        fun onMobileTileClick(mobileTile: MobileTile, mobileTiles: ArrayList<MobileTile>)
    }

    /**
     * View Holder to display an item of the list
     */
    private inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {
        val container: ViewGroup = itemView.findViewById(R.id.discover_card)
        val thumbnail: ImageView = itemView.findViewById(R.id.discover_image)
        val focusOverlay: View = itemView.findViewById(R.id.discover_focus_overlay)
        val idleIcon: View = itemView.findViewById(R.id.discover_idle_icon)
        val titleView: AppCompatTextView = itemView.findViewById(R.id.discover_title)
        val subtitleView: AppCompatTextView = itemView.findViewById(R.id.discover_subtitle)
        val durationView: AppCompatTextView = itemView.findViewById(R.id.discover_duration)

        /**
         * Focus and click are attached to the card container rather than the whole item view, so
         * the card decides the highlight and the tap target.
         */
        init {
            container.onFocusChangeListener = this
            container.setOnClickListener(this)
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            focusOverlay.visibility = if (hasFocus) View.VISIBLE else View.GONE
            focusOverlay.visibility = if (hasFocus) View.VISIBLE else View.GONE
            idleIcon.visibility = if (hasFocus) View.GONE else View.VISIBLE

            // For a tile, the duration appears only when focused and its duration is positive. For
            // a media content, it appears whenever the card is focused.
            mobileTile?.let {
                durationView.visibility = if (hasFocus && it.duration != null && it.duration!! > 0) View.VISIBLE else View.GONE
            } ?: run {
                durationView.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
            // A focused card shows both texts in the primary colour and an unfocused one in grey.
            titleView.setTextColor(ContextCompat.getColor(itemView.context, if (hasFocus) R.color.txt_primary else R.color.txt_grey))
            subtitleView.setTextColor(ContextCompat.getColor(itemView.context, if (hasFocus) R.color.txt_primary else R.color.txt_grey))
        }

        /**
         * mediaContent is tried first. The tile branch runs when no media content is bound, for
         * example after bindMobileTile has set it to null.
         */
        override fun onClick(v: View) {
            mediaContent?.let {
                listener?.onMediaContentClick(it, mediaContents)
            } ?: mobileTile?.let {
                listener?.onMobileTileClick(it, this@DiscoverAdapter.mobileTiles)
            }
        }

        /**
         * Exactly one of these two is non-null after a bind call. Focus and click handling read
         * them to tell which item kind the holder shows.
         */
        var mediaContent: RmcSportNonLinearMediaContent? = null
        var mobileTile: MobileTile? = null

        /**
         * Binds a media content and the view holder
         * @param mediaContent the media content
         */
        internal fun bindMediaContent(mediaContent: RmcSportNonLinearMediaContent) {
            this.mediaContent = mediaContent
            // Clear the other item type in case this holder is reused
            this.mobileTile = null

            val placeHolder = PlaceholderImages.getPlaceholderRes(6)

            // Fill image
            Glide.with(itemView.context)
                .load(mediaContent.landscapeImageUrl)
                .apply(RequestOptions.placeholderOf(placeHolder).error(placeHolder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(thumbnail)

            titleView.text = mediaContent.title
            // Media contents have no subtitle. INVISIBLE keeps the row's space so the card layout
            // stays the same as for tiles.
            subtitleView.visibility = View.INVISIBLE
            // The duration text is always set here, but its visibility is left to onFocusChange.
            durationView.text = TimeFormatter.formatDuration(itemView.context, mediaContent.durationMillis)
        }

        internal fun bindMobileTile(mobileTile: MobileTile) {
            this.mobileTile = mobileTile
            // Clear the other item type in case this holder is reused
            this.mediaContent = null

            val placeHolder = PlaceholderImages.getPlaceholderRes(6)

            // Fill image
            Glide.with(itemView.context)
                .load(mobileTile.getThumbnailImageUrl(itemView.context) ?: mobileTile.getBackgroundImageUrl(itemView.context))
                .apply(RequestOptions.placeholderOf(placeHolder).error(placeHolder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(thumbnail)

            // Fill texts
            titleView.text = mobileTile.title
            // A null or empty subtitle both leave the view INVISIBLE. Only a non-empty string is
            // shown.
            mobileTile.subtitle?.let {
                if (it.isNotEmpty()) {
                    subtitleView.text = it
                    subtitleView.visibility = View.VISIBLE
                } else {
                    subtitleView.visibility = View.INVISIBLE
                }
            } ?: run {
                subtitleView.visibility = View.INVISIBLE
            }

            // Fill duration
            mobileTile.duration?.let {
                // A duration of zero or less, or a null one, hides the view with GONE. A positive
                // value is converted to Long for the formatter.
                if (it > 0) {
                    durationView.text = TimeFormatter.formatDuration(itemView.context, it.toLong())
                    durationView.visibility = View.VISIBLE
                } else {
                    durationView.visibility = View.GONE
                }
            } ?: run {
                durationView.visibility = View.GONE
            }
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(DiscoverAdapter::class.java)
    }
}
