/*
 * Shows one guide row: channel name, logo, a lock icon and a horizontal ProgramsAdapter list whose
 * layout is set up once in init. bind fills the row for a channel and is called again each time
 * the holder is reused, so it resets the name, logo and list visibility first. The logo loads
 * asynchronously through LogoTarget, which hides the text name once a bitmap arrives. updateTime
 * and updateCurrentProgram forward time and selection changes from ChannelGuideAdapter to the
 * programme adapter.
 */
package com.welvelia.androidtv.rmcsport.app.guide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.welvelia.androidtv.rmcsport.R
import app.extension.getWhiteImageUrl

class ChannelViewHolder(itemView: View,
                        private val context: Context,
                        guideListener: ProgramsAdapter.GuideListener?,
                        compact: Boolean) : RecyclerView.ViewHolder(itemView) {

    companion object {
        private val LOG = org.slf4j.LoggerFactory.getLogger(ChannelViewHolder::class.java)
    }

    private val mLogoView: ImageView = itemView.findViewById(R.id.guide_channel_logo)
    /**
     * Assigned in init, which runs after the view fields above are found, so LogoTarget can
     * already reach mChannelNameView.
     */
    private val mLogoTarget: ImageViewTarget<Bitmap>

    private val mChannelLockView: ImageView = itemView.findViewById(R.id.guide_channel_lock)
    private val mChannelNameView: TextView = itemView.findViewById(R.id.guide_channel_name)
    private val mProgramsRecyclerView: RecyclerView
    private val mProgramsAdapter: ProgramsAdapter

    /**
     * Returning false leaves every key event to the RecyclerView's normal handling.
     */
    private fun ignoreKeyEvent(view: View, i: Int, keyEvent: KeyEvent): Boolean {
        return false
    }

    fun updateTime(l: Long) {
        mProgramsAdapter.focusProgramAtTime(l)
    }

    /**
     * currentEpgId must be non-null; the !! throws a NullPointerException otherwise.
     */
    fun updateCurrentProgram(l: Long, currentEpgId: String?) {
        mProgramsAdapter.onSelectedChannelChanged(l, currentEpgId!!)
    }

    fun bind(
        Channel: Channel,
        programs: List<Program>?,
        currentProgram: Int,
        isCurrent: Boolean
    ) {

        mChannelNameView.text = Channel.title
        mChannelNameView.visibility = View.VISIBLE

        // Clears the logo of the channel previously shown in a reused holder before the new load
        // completes.
        mLogoView.setImageDrawable(null)

        // The lock icon appears only for channels whose access is not enabled.
        mChannelLockView.visibility = if (Channel.isAccessEnabled) {
            View.GONE
        } else {
            View.VISIBLE
        }

        Glide.with(context)
            .asBitmap()
            .load(Channel.getWhiteImageUrl())
            .into(mLogoTarget)

        // A null list hides the programmes and leaves the adapter holding its previous data; an
        // empty list is passed on but also hidden.
        if (programs != null) {
            mProgramsAdapter.updatePrograms(Channel, programs)
            if (programs.isNotEmpty()) {
                mProgramsRecyclerView.visibility = View.VISIBLE
            } else {
                mProgramsRecyclerView.visibility = View.GONE
            }
            // A negative index leaves the programme list where updatePrograms put it.
            if (currentProgram >= 0) {
                if (isCurrent) {
                    mProgramsAdapter.focusPositions(currentProgram, currentProgram)
                } else {
                    mProgramsAdapter.scrollToPosition(currentProgram)
                }
            }
        } else {

            mProgramsRecyclerView.visibility = View.GONE
        }
    }

    // Hides the channel name once the logo is loaded
    private inner class LogoTarget(view: ImageView?) :
        ImageViewTarget<Bitmap>(view) {
        private val LOG =
            org.slf4j.LoggerFactory.getLogger(LogoTarget::class.java)

        /**
         * A null bitmap clears the image but leaves the name visible as the fallback.
         */
        override fun setResource(bitmap: Bitmap?) {
            if (bitmap != null) mChannelNameView.visibility = View.GONE
            (view as ImageView).setImageBitmap(bitmap)
        }
    }

    init {
        val feed_grey_matrix =
            ColorMatrix()
        // Zero saturation makes every logo render in greyscale.
        feed_grey_matrix.setSaturation(0.0f)
        mLogoView.colorFilter =
            ColorMatrixColorFilter(feed_grey_matrix)

        mLogoTarget = LogoTarget(mLogoView)

        mProgramsRecyclerView = itemView.findViewById(R.id.guide_channel_programs)
        mProgramsRecyclerView.setOnKeyListener { view: View, i: Int, keyEvent: KeyEvent ->
            ignoreKeyEvent(
                view,
                i,
                keyEvent
            )
        }
        val programsLayoutManager = LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.HORIZONTAL, false
        )
        // Prefetching ten items lets the horizontal list lay out programmes ahead of scrolling.
        programsLayoutManager.isItemPrefetchEnabled = true
        programsLayoutManager.initialPrefetchItemCount = 10
        mProgramsRecyclerView.layoutManager = programsLayoutManager

        mProgramsAdapter =
            ProgramsAdapter(guideListener, compact)
        mProgramsRecyclerView.adapter = mProgramsAdapter
        // With no item animator, programme updates appear immediately, with no change animations.
        mProgramsRecyclerView.itemAnimator = null
    }
}
