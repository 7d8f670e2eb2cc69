/*
 * A custom ConstraintLayout that previews a program: title, subtitle, start and end times, a
 * progress bar and a live badge, plus a default and a focused image. The data comes from either
 * ProgramDetails (bindDetails) or MobileTile (bindTile), and a null input shows the "no program"
 * title and hides the other rows. The three apply*State methods change only text colors, the
 * background and which of the two images is shown. bindTile hides both images, so a state method
 * must be called after it for an image to appear again.
 */
package com.welvelia.androidtv.rmcsport.app.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalrera.android.sport.gaia.model.MobileTile
import com.dalrera.android.sport.gaia.model.ProgramDetails
import com.bumptech.glide.Glide
import com.welvelia.androidtv.rmcsport.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.viewbinding.ProgramPreviewBinding

/**
 * The non-null assertion on context throws if a null Context is passed, even though the parameter
 * type allows null.
 */
class ProgramPreviewView @JvmOverloads constructor(context: Context?, set: AttributeSet? = null, styleAttr: Int = 0) :
    ConstraintLayout(context!!, set, styleAttr) {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(ProgramPreviewView::class.java)
    }

    /**
     * This is a Glide request manager scoped to this view; in this class it is used only by
     * clearImages.
     */
    private val requestManager = Glide.with(this)
    /**
     * inflate attaches the layout to this view as its parent, and the binding is built from that
     * inflated root.
     */
    private val binding = ProgramPreviewBinding.bind(inflate(context, R.layout.program_preview, this))

    init {
        isFocusable = true
        // This starting background lasts only until one of the apply*State methods sets its own.
        setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.baseBlack))
    }

    /**
     * Converts epoch milliseconds to 24-hour "HH:mm" in the device's default locale and time zone,
     * e.g. 0L in a UTC zone gives "00:00". A new formatter is built on every call.
     */
    private fun formatTime(timestamp: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestamp
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(cal.time)
    }


    /**
     * The non-null branch never touches the two image views, so their current visibility stays as
     * it was; only the null branch hides them.
     */
    fun bindDetails(details: ProgramDetails?) {

        if (details != null) {

            // Title
            binding.title.text = details.computeBestTitle()

            // Subtitle
            binding.subtitle.text = details.computeBestSubtitle()
            // The subtitle row is made visible even when the computed subtitle is empty.
            binding.subtitle.visibility = VISIBLE

            // Start date
            binding.startDate.text = formatTime(details.startDateMs)
            binding.startDate.visibility = VISIBLE

            // End date
            binding.endDate.text = formatTime(details.endDateMs)
            binding.endDate.visibility = VISIBLE

            // Progress
            if (details.isInProgress) {
                binding.progress.visibility = VISIBLE
                // The value is set as given, so its meaning as a percentage depends on the bar's
                // max set in the layout.
                binding.progress.progress = details.progressPercentage
            } else {
                binding.progress.visibility = GONE
            }

            // Live
            if (details.isLive) {
                binding.programLive.visibility = VISIBLE
            } else {
                binding.programLive.visibility = GONE
            }

        } else {

            // Title
            binding.title.text = context.getString(R.string.channel_no_program_title)

            // Subtitle
            binding.subtitle.visibility = GONE

            // Start date
            binding.startDate.visibility = GONE

            // End date
            binding.endDate.visibility = GONE

            // Progress
            binding.progress.visibility = GONE

            // Live
            binding.programLive.visibility = GONE

            // Asset
            binding.channelAsset.visibility = GONE

            // Asset Focused
            binding.channelFocusedAsset.visibility = GONE
        }
    }

    /**
     * The non-null branch never updates progress or the live badge, so those keep whatever an
     * earlier bind left.
     */
    fun bindTile(tile: MobileTile?) {

        // Flush current images
        binding.channelAsset.setImageDrawable(null)
        binding.channelFocusedAsset.setImageDrawable(null)

        // Asset
        binding.channelAsset.visibility = GONE

        // Asset Focused
        binding.channelFocusedAsset.visibility = GONE

        if (tile != null) {

            // Title
            val subtitle = tile.subtitle
            // TextUtils.isEmpty is true for both null and "". With a non-empty subtitle the two
            // texts swap: the subtitle becomes the main line and the title moves to the secondary
            // line.
            if (!TextUtils.isEmpty(subtitle)) {
                binding.title.text = subtitle
                binding.subtitle.text = tile.title
                binding.subtitle.visibility = VISIBLE
            } else {
                binding.title.text = tile.title
                binding.subtitle.visibility = GONE
            }

            val startDate = tile.startDate
            // When startDate is null, the date views are left as they were, with their old text
            // and visibility.
            if (startDate != null) {
                val endDate = tile.endDate
                // Dates are shown only when both are positive and the end date is non-null;
                // otherwise this returns with the date views hidden.
                binding.startDate.visibility = GONE
                binding.endDate.visibility = GONE
                // Example: startDate 1000 with endDate 0 returns here with both time views hidden.
                if ((startDate <= 0L || endDate == null || endDate <= 0L)) return

                binding.startDate.text = formatTime(startDate)
                binding.startDate.visibility = VISIBLE

                binding.endDate.text = formatTime(endDate)
                binding.endDate.visibility = VISIBLE
            }
        } else {

            binding.title.text = context.getString(R.string.channel_no_program_title)

            // Subtitle
            binding.subtitle.visibility = GONE

            // Start date
            binding.startDate.visibility = GONE

            // End date
            binding.endDate.visibility = GONE

            // Progress
            binding.progress.visibility = GONE

            // Live
            binding.programLive.visibility = GONE
        }
    }

    /**
     * Glide's clear also cancels any pending load into these views, which setImageDrawable(null)
     * in bindTile does not do.
     */
    fun clearImages() {
        requestManager.clear(binding.channelAsset)
        requestManager.clear(binding.channelFocusedAsset)
    }

    fun applyFocusedState() {
        binding.channelFocusedAsset.visibility = VISIBLE
        // INVISIBLE rather than GONE keeps the hidden image's space in the layout, so swapping
        // states does not shift other views.
        binding.channelAsset.visibility = INVISIBLE

        // change text color
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.baseWhite))
        binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.baseWhite))
        binding.startDate.setTextColor(ContextCompat.getColor(context, R.color.baseWhite))
        binding.endDate.setTextColor(ContextCompat.getColor(context, R.color.baseWhite))

        setBackgroundResource(R.drawable.shape_channel_p1)
    }

    /**
     * Differs from applySelectedState only in the background color it sets.
     */
    fun applyDefaultState() {
        // Asset
        binding.channelFocusedAsset.visibility = INVISIBLE
        binding.channelAsset.visibility = VISIBLE

        // change text color
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.baseGray1))
        binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.baseGray1))
        binding.startDate.setTextColor(ContextCompat.getColor(context, R.color.baseGray1))
        binding.endDate.setTextColor(ContextCompat.getColor(context, R.color.baseGray1))

        setBackgroundColor(ContextCompat.getColor(context, R.color.baseBlack2))
    }

    fun applySelectedState() {
        // Asset
        binding.channelFocusedAsset.visibility = INVISIBLE
        binding.channelAsset.visibility = VISIBLE

        // change text color
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.baseGray1))
        binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.baseGray1))
        binding.startDate.setTextColor(ContextCompat.getColor(context, R.color.baseGray1))
        binding.endDate.setTextColor(ContextCompat.getColor(context, R.color.baseGray1))

        setBackgroundColor(ContextCompat.getColor(context, R.color.baseGray3))
    }
}
